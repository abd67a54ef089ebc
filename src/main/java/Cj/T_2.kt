package Cj

/**
 * OkHttp's response body under the name the portal API's calls return.
 */
typealias T_2 = okhttp3.ResponseBody
