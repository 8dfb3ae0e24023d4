/*
 * Holds one request's parts. Only path, headers, queryParams and body become properties, and the
 * other constructor values are not stored.
 */
package app.network

import java.util.ArrayList

class NetworkRequest(
    val path: String?,
    method: HttpMethod,
    type: RequestType,
    baseUrl: String?,
    val headers: ArrayList<Any>?,
    val queryParams: ArrayList<Any>?,
    encoding: String?,
    userAgent: String?,
    val body: String?,
    ) {
}
