// A replacement for the jsonapi2 library (moe.banana.jsonapi2), which no registry here serves.
package moe.banana.jsonapi2

/**
 * The JSON:API document under the name the portal API's calls return.
 */
typealias d_2 = Document
