/*
 * Configures a kotlinx JsonBuilder: both companion instances, whichever caseIndex they hold, set
 * ignoreUnknownKeys to true, so decoding skips fields the target class lacks.
 */
package app.session

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.JsonBuilder

class JsonSettings(argCount: Int, private val caseIndex: Int) : Lambda<Any?>(argCount), (Any?) -> Any? {
    override fun invoke(param: Any?): Any? = when (caseIndex) {
        0 -> {
            val builder = param as JsonBuilder
            builder.ignoreUnknownKeys = true
            Unit
        }
        else -> {
            val builder = param as JsonBuilder
            builder.ignoreUnknownKeys = true
            Unit
        }
    }

    companion object {
        @JvmField
        val DEFAULT_JSON = JsonSettings(1, 0)

        @JvmField
        val LENIENT_JSON = JsonSettings(1, 1)
    }
}
