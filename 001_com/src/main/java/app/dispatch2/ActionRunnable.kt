/*
 * Runs one timed action chosen by the int type, using an untyped owner, payload and time that each
 * branch casts to the classes it needs. Branch 0 sends an output event through the player's
 * analytics and also notifies listeners when that output is still the player's video output.
 * Branches 1 to 3 pass their values to static helpers. Every other type, including the 4 set by
 * the Context constructor, updates the shared SessionState from how long it has been since the
 * last recorded activity.
 */
package app.dispatch2

import android.content.Context

import com.applovin.impl.n5_2
import com.facebook.internal.h0_2
import com.ironsource.Ma
import com.ironsource.cb
import com.ironsource.m3_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2
import com.unity3d.mediation.LevelPlayAdError

import common.OutputEvent
import platform.DeviceInfo
import sessions.SessionLogger
import sessions.SessionState
import signals.ListenerSignal

// Runs one of several timed actions, selected by type, on the given owner and payload
class ActionRunnable(val owner: Any?, val payload: Any?, val time: Long, val type: Int) : Runnable {

    /**
     * The name is stored as owner and the context as payload, which is the order the else branch
     * casts them back in.
     */
    constructor(context: Context?, name: String?, time: Long) : this(name, context, time, 4)
    /**
     * The error becomes the payload so that branch 3 can pass it as the third argument of cb.j.
     */
    constructor(owner: cb?, time: Long, error: LevelPlayAdError?) : this(owner, error, time, 3)

    override fun run() {
        when (type) {
            0 -> {
                val dispatcher = owner as RendererEventDispatcher
                val apiLevel = DeviceInfo.apiLevel
                val player = dispatcher.listener.player
                val analytics = player.analytics
                val eventTime = analytics.currentEventTime()
                val timestamp = time
                val output = payload
                analytics.sendEvent(eventTime, 26, OutputEvent(eventTime, output, timestamp))
                // This is an identity check, so listeners are signalled only when the reported
                // output is the same object the player currently renders to.
                if (player.videoOutput === output) {
                    val signal = ListenerSignal(28)
                    player.listeners.send(26, signal)
                }
            }

            1 -> {
                n5_2.a(owner as n5_2?, payload as Thread?, time)
            }

            2 -> {
                val info = payload as m3_2.c_2?
                Ma.e(owner as Ma?, info, time)
            }

            3 -> {
                cb.j(owner as cb?, time, payload as LevelPlayAdError?)
            }

            else -> {
                val timestamp = time
                val name = owner as String?
                val context = payload as Context?
                val session = SessionState.current
                // session.c holds the time of the last activity, and lastTime is null when there
                // is no session or c is unset.
                val lastTime: Long? = if (session == null) null else session.c as Long?
                if (SessionState.current == null) {
                    SessionState.current = k_2(timestamp, null)
                    val sourceInfo = SessionState.sourceInfo
                    SessionLogger.logStart(context!!, name, sourceInfo)
                } else if (lastTime != null) {
                    val elapsed = timestamp - lastTime
                    val tag = SessionState.tag
                    val settingsManager = h0_2.a
                    val settings = h0_2.b(com.facebook.w_2.b())
                    // A gap longer than the session timeout (60 seconds by default) starts a new session
                    if (elapsed > (if (settings == null) 60 else settings.b) * 1000) {
                        SessionLogger.logEnd(name, SessionState.current, SessionState.sourceInfo)
                        val sourceInfo = SessionState.sourceInfo
                        SessionLogger.logStart(context!!, name, sourceInfo)
                        SessionState.current = k_2(timestamp, null)
                    } else if (elapsed > 1000L) {
                        val active = SessionState.current
                        if (active != null) {
                            active.a++
                        }
                    }
                }
                // Every path stores this time as the last activity, so the next gap is measured
                // from here.
                val current = SessionState.current
                if (current != null) {
                    current.c = timestamp
                }
                val latest = SessionState.current
                // This reads the current session again, so it may be the session created above.
                if (latest != null) {
                    latest.c()
                }
            }
        }
    }
}
