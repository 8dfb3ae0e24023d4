// Stand-in for the byte sink of an I/O library the game carried, under the name the code uses: a
// sink writes through its buffer, which flush empties into it; EMPTY takes nothing.
package io

interface Sink {
    val buffer: Buffer

    class Buffer(private val target: (ByteArray) -> Unit) {
        private val bytes = java.io.ByteArrayOutputStream()

        val size: Long
            get() = bytes.size().toLong()

        fun write(data: ByteArray) {
            bytes.write(data)
        }

        fun flush() {
            target(bytes.toByteArray())
            bytes.reset()
        }
    }

    companion object {
        @JvmField
        val EMPTY: Sink = object : Sink {
            override val buffer = Buffer { }
        }
    }
}
