// Stand-ins for the pieces of protobuf-lite (as Tink ships it shaded) that app.common.AppUtils
// uses, under the member names the code uses: ByteString (b_4 the empty one, e a copy of a range),
// InvalidProtocolBufferException and its factories, UnknownFieldSetLite (d stores a field, c makes
// a set), Schema / MessageSchema (f merges, F merges a group, d makes a message, b makes it
// immutable), d_2 the decoder's registers (a int, b long, c object, d nesting depth), d0_2 a
// protobuf list and b0_2 its int list.
package com.google.crypto.tink.shaded.protobuf

import java.io.IOException

class ByteString private constructor(val bytes: ByteArray) {
    companion object {
        @JvmField
        val b_4 = ByteString(ByteArray(0))

        @JvmStatic
        fun e(offset: Int, length: Int, data: ByteArray) = ByteString(data.copyOfRange(offset, offset + length))
    }
}

class InvalidProtocolBufferException(message: String) : IOException(message) {
    companion object {
        @JvmStatic
        fun a() = InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).")

        @JvmStatic
        fun e() = InvalidProtocolBufferException("CodedInputStream encountered an embedded string or message which claimed to have negative size.")

        @JvmStatic
        fun f() = InvalidProtocolBufferException("Failed to parse the message.")

        @JvmStatic
        fun g() = InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.")
    }
}

class UnknownFieldSetLite {
    val fields = mutableListOf<Pair<Int, Any?>>()

    fun d(tag: Int, value: Any?) {
        fields.add(tag to value)
    }

    companion object {
        @JvmStatic
        fun c() = UnknownFieldSetLite()
    }
}

interface Schema {
    fun f(message: Any, data: ByteArray, from: Int, to: Int, registers: d_2)

    fun d(): Any

    fun b(message: Any)
}

abstract class MessageSchema : Schema {
    abstract fun F(message: Any, data: ByteArray, offset: Int, limit: Int, endGroupTag: Int, registers: d_2): Int
}

class d_2 {
    var a = 0
    var b = 0L
    var c: Any? = null
    var d = 0
}

interface d0_2 {
    fun add(element: Any?): Boolean
}

interface b0_2 : d0_2 {
    fun addInt(value: Int)
}
