// Stand-in for the input that app.scope.ContextElement's predicates test (under the name the code uses).
package input

open class ContextSource
