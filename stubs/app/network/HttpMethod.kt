// Stand-ins for an SDK's request method and type (under the names the code uses): the types that
// app.network.NetworkRequest names.
package app.network

enum class HttpMethod

enum class RequestType
