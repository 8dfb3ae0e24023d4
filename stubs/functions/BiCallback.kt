// The Kotlin standard library's two-argument function type, under the name the code uses.
package functions

typealias BiCallback = (Any?, Any?) -> Any?
