// Stand-in for the external link handler that the Moloco SDK keeps under this name.
package androidx.emoji2.text

open class n_2
