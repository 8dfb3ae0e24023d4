package app.ads

interface SuspendLoader {

    suspend fun fetchAsync(): Any?

    // Returns the first capture group of the fetched value, if it matches.
    suspend fun resolveKey(): String? {
        // A fetched value that is not a String throws ClassCastException. A null value, or one
        // with no match, returns null.
        val raw = fetchAsync() as String?
        if (raw != null) {
            val match = KeyPattern.regex.find(raw)
            if (match != null) {
                return match.groupValues[1]
            }
        }
        return null
    }

    fun fetchKey(): Any? = null
}
