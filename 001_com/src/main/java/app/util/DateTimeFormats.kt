package app.util

import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The log time format, the same as AppLogger's before API 26: UTC, "yyyy-MM-dd HH:mm:ss". */
object DateTimeFormats {
    fun zone(): ZoneId = ZoneOffset.UTC

    fun formatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
}
