// Stand-in for Compose UI's modifier local key.
package keys

open class ModifierLocalKey
