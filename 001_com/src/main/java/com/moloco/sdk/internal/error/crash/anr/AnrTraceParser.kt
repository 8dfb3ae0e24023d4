/*
 * Parses a text thread dump into ThreadSnapshot objects in the order the threads appear. Each
 * header line flushes the previous thread with the frames gathered since, and "at" lines become
 * StackFrame entries. A final flush after the last line emits the last thread.
 */
package com.moloco.sdk.internal.error.crash.anr

import kotlin.jvm.internal.Ref

internal class AnrTraceParser {

    fun parseThreads(text: String): ArrayList<ThreadSnapshot> {
        val out = ArrayList<ThreadSnapshot>()
        // These holders are shared with flushThread, which emits the current thread and resets
        // both.
        val current = Ref.ObjectRef<MatchResult?>()
        val frames = Ref.ObjectRef<ArrayList<StackFrame>>()
        frames.element = ArrayList()
        for (raw in text.lineSequence()) {
            val threadMatch = threadHeaderRegex.find(raw)
            if (threadMatch != null) {
                flushThread(current, frames, out)
                current.element = threadMatch
                continue
            }
            // Lines before the first header are ignored.
            if (current.element == null) continue
            val frameMatch = frameRegex.find(raw) ?: continue
            val (className, methodName, sourceInfo) = frameMatch.destructured
            val fileLineMatch = fileLineRegex.find(sourceInfo)
            // "File.java:123" yields the file part; otherwise the raw source info unless it carries no file
            val fileName = if (fileLineMatch != null) {
                fileLineMatch.groupValues[1]
            } else {
                sourceInfo.takeUnless { it.isBlank() || it == "Native Method" || it == "Unknown Source" }
            }
            frames.element.add(
                StackFrame(
                    className = className,
                    methodName = methodName,
                    fileName = fileName,
                    lineNumber = fileLineMatch?.groupValues?.get(2)?.toIntOrNull()?.takeIf { it >= 0 },
                )
            )
        }
        flushThread(current, frames, out)
        return out
    }

    private companion object {
        /**
         * "main" prio=5 tid=1 Blocked gives name main, tid 1 and state Blocked; " daemon" is
         * optional.
         */
        val threadHeaderRegex = "^\"(.+)\"(?: daemon)? prio=\\d+ tid=(\\d+) (\\S+)".toRegex()
        val frameRegex = "^\\s+at\\s+([\\w.$]+)\\.([\\w$<>-]+)\\((.*)\\)\\s*$".toRegex()
        val fileLineRegex = "^(.+):(-?\\d+)$".toRegex()

        fun flushThread(
            header: Ref.ObjectRef<MatchResult?>,
            frames: Ref.ObjectRef<ArrayList<StackFrame>>,
            out: ArrayList<ThreadSnapshot>,
        ) {
            // A thread is added even with no frames, and a tid too long for a Long becomes -1.
            header.element?.let { m ->
                out.add(
                    ThreadSnapshot(
                        name = m.groupValues[1],
                        threadId = m.groupValues[2].toLongOrNull() ?: -1L,
                        state = m.groupValues[3],
                        frames = frames.element,
                    )
                )
            }
            header.element = null
            frames.element = ArrayList()
        }
    }
}
