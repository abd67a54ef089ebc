package Cj

/**
 * OkHttp's multipart part under the name the portal API's upload takes.
 */
typealias A_2 = okhttp3.MultipartBody.Part
