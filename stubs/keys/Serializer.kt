// Stand-in for Compose UI's modifier local key (under the name the code uses).
package keys

open class Serializer
