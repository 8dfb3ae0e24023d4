/*
 * An Element that exposes itself as its value and, when attached, links to the element the scope
 * already holds for the same key, forming a chain of ancestors.
 */
package app.scope

import keys.ModifierLocalKey
import input.ContextSource
import locals.Element
import locals.Scope
import locals.ScopeAware

class ContextElement(
    val predicate: (ContextSource) -> Boolean,
    override val key: ModifierLocalKey
) : Element, ScopeAware {

    var parent: ContextElement? = null

    override val value: Any
        get() = this


    override fun attach(scope: Scope) {
        parent = scope[key] as ContextElement?
    }

    fun matches(contextSource: ContextSource): Boolean {
        // Checks its own predicate first, then each ancestor in turn; the result is false when
        // none matches.
        if (predicate(contextSource)) return true
        return parent?.matches(contextSource) == true
    }

    fun hasParent(): Boolean {
        return parent != null
    }
}
