/*
 * Runs one of many short coroutine bodies in a single suspend-lambda class, picked by the integer
 * kind, each of which casts a stored target and payload to fixed types and applies one side
 * effect. The effects include updating view state fields, forwarding full-screen and reward
 * callbacks, attaching a banner view, deleting a cache file and placing an AdChoices icon. The
 * constructors store kind, target and payload. For each call, invoke has create build a fresh
 * instance, then runs that instance's invokeSuspend. No branch suspends, and most return Unit. The
 * kind must agree with what target and payload hold, because every branch casts them unchecked, so
 * a mismatch throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package ads.banner

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toolbar
import com.google.gson.JsonObject
import com.ironsource.adapters.admob.rewardedvideo.AdMobRewardedVideoAdShowListener
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ads_mobile_sdk.ae1
import ads_mobile_sdk.ae2
import ads_mobile_sdk.ao_2
import ads_mobile_sdk.av0
import ads_mobile_sdk.b82
import ads_mobile_sdk.bt2
import ads_mobile_sdk.cy0
import ads_mobile_sdk.eo2
import ads_mobile_sdk.ev0
import ads_mobile_sdk.ew1
import ads_mobile_sdk.fw0
import ads_mobile_sdk.g0_2
import ads_mobile_sdk.gp3
import ads_mobile_sdk.gp_2
import ads_mobile_sdk.h33
import ads_mobile_sdk.h52
import ads_mobile_sdk.hh3
import ads_mobile_sdk.hr1
import ads_mobile_sdk.hv0
import ads_mobile_sdk.it1
import ads_mobile_sdk.iw1
import ads_mobile_sdk.j42
import ads_mobile_sdk.k01
import ads_mobile_sdk.mv0
import ads_mobile_sdk.nj3
import ads_mobile_sdk.nz
import ads_mobile_sdk.ou0
import ads_mobile_sdk.ph0
import ads_mobile_sdk.q6_2
import ads_mobile_sdk.rh3
import ads_mobile_sdk.ru0
import ads_mobile_sdk.ry0
import ads_mobile_sdk.sb0
import ads_mobile_sdk.t61
import ads_mobile_sdk.td1
import ads_mobile_sdk.tl
import ads_mobile_sdk.tu0
import ads_mobile_sdk.uo2
import ads_mobile_sdk.uw0
import ads_mobile_sdk.v82
import ads_mobile_sdk.wr3
import ads_mobile_sdk.xh3
import ads_mobile_sdk.xu0
import ads_mobile_sdk.xv
import ads_mobile_sdk.z2_2
import ads_mobile_sdk.zt1
import ads.core.AdChoicesPlacement
import ads.core.AdChoicesView
import ads.core.AdValue
import ads.core.FullScreenContentError
import callbacks.ViewHolderCallback
import app.ads.PassThroughException
import common.RenderOptions
import common.WebViewListener
import injection.AdViewComponent
import rewards.EarnedReward

/**
 * The arity 2 given to SuspendLambda matches Function2: the first argument can become the target,
 * and the second is the completion that receives the result.
 */
class BannerAdTask : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Fixed at construction and copied into every instance create builds, so a task keeps running
     * the same branch of invokeSuspend.
     */
    val kind: Int
    /**
     * Mutable so that create can put the lambda argument here after the payload-only constructor
     * has run.
     */
    var target: Any? = null
    /**
     * Captured once and passed unchanged to every copy create makes; each branch casts it to the
     * type that branch expects.
     */
    val payload: Any?

    constructor(target: Any?, payload: Any?, completion: Continuation<*>?, kind: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Leaves target null; create uses this form for kinds 1, 3, 6, 8, 12, 14, 21 and any unlisted
     * kind, then fills target from the lambda argument.
     */
    constructor(payload: Any?, completion: Continuation<*>?, kind: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Typed for kinds 2, 9, 15 and 16, which all cast target back to ph0, so a wrong target fails
     * when the copy is made rather than later.
     */
    constructor(completion: Continuation<*>?, target: ph0, payload: Any?, kind: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    // Kinds that take the lambda argument as their target get it here; the others reuse the captured one.
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        0, 4, 5, 7, 10, 11, 13, 17, 18, 19, 20 -> BannerAdTask(target, payload, completion, kind)
        // For these kinds a captured target that is not a ph0 throws here.
        2, 9, 15, 16 -> BannerAdTask(completion, target as ph0, payload, kind)
        else -> BannerAdTask(payload, completion, kind).also { it.target = value }
    }

    /**
     * Each call runs on its own new instance, so concurrent invocations never share target or
     * payload. The starting result is always success(Unit).
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as BannerAdTask).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure carried in the result before a branch runs.
        result.getOrThrow()
        return when (kind) {
            12 -> { (target as cy0).b().r = payload as wr3; Unit }
            // When getUrl returns null the branch yields null instead of Unit, and the toolbar
            // subtitle is left unchanged.
            5 -> (target as cy0).getUrl()?.let { (payload as Toolbar).setSubtitle(it); Unit }
            6 -> {
                j42.a(payload as j42, target as SQLiteDatabase)
                Unit
            }
            3 -> {
                val state = (target as cy0).b()
                // setValue takes the state as receiver and ry0.w[3] as the property argument, the
                // shape of a Kotlin delegated-property setter. Kind 21 does the same with w[4] and
                // p.
                state.o.setValue(state, ry0.w[3], (payload as xv).u)
                Unit
            }
            2 -> {
                (target as ph0).a()?.onAdFailedToShowFullScreenContent(payload as FullScreenContentError)
                Unit
            }
            17 -> {
                // Two different paths. When x holds a pending value, it is handed to two new
                // coroutines and then cleared. When x is empty, a single coroutine is started for
                // the renderer itself.
                val renderer = target as uo2
                val pending = renderer.x
                if (pending != null) {
                    // Each scope starts from go.x1_2.b plus this coroutine's context, minus three
                    // keys, so the launched work does not use those elements of the caller's
                    // context.
                    val scope = CoroutineScope(
                        go.x1_2.b.plus(context).minusKey(rh3.b).minusKey(go.z_2.a).minusKey(go.h1_2.a)
                    )
                    scope.launch(block = gp_2(null, pending, payload as RenderOptions) as suspend CoroutineScope.() -> Unit)
                    CoroutineScope(
                        go.x1_2.b.plus(context).minusKey(rh3.b).minusKey(go.z_2.a).minusKey(go.h1_2.a)
                    ).launch(block = nz(pending, null, 13) as suspend CoroutineScope.() -> Unit)
                    // Cleared only after both launches, which already hold their own reference, so
                    // the pending value is consumed once and the next run takes the else path.
                    renderer.x = null
                } else {
                    CoroutineScope(
                        go.x1_2.b.plus(context).minusKey(rh3.b).minusKey(go.z_2.a).minusKey(go.h1_2.a)
                    ).launch(block = eo2(renderer, null, 1) as suspend CoroutineScope.() -> Unit)
                }
                Unit
            }
            // Takes and releases ph0's monitor with an empty block. The only effect is to wait
            // until no other thread holds that lock.
            15 -> { synchronized(target as ph0) {}; Unit }
            19 -> {
                val tracker = (target as b82).f
                val session = payload as q6_2
                // The session is finished through the h52 function. Any Exception is reported
                // under the tag FinishOmidSession, and the branch then yields null. Errors that
                // are not Exceptions propagate.
                val finishSession: () -> Any? = h52(session, 0)
                val reporter = tracker.f
                var outcome: Any? = null
                try {
                    outcome = finishSession()
                } catch (e: Exception) {
                    reporter.a("FinishOmidSession", e as Throwable)
                }
                outcome as Unit?
            }
            13 -> {
                (target as nj3).a(payload as Context)
                Unit
            }
            1 -> {
                (target as cy0).b().q = payload as hr1
                Unit
            }
            // Sets the atomic flag h to true, discarding its old value, then makes the cy0 payload
            // visible.
            4 -> {
                (target as h33).c.h.getAndSet(true)
                (payload as cy0).visibility = View.VISIBLE; Unit
            }
            0 -> {
                val view = target as BannerAdView
                val context = view.getContext()
                val activity = context as? Activity
                // Old children are removed first so that only the new ad's view remains inside the
                // banner.
                view.removeAllViews()
                val bannerAd2 = payload as BannerAd2
                view.bannerAd = bannerAd2
                val ad = bannerAd2 as tl
                // The size has to be assigned before updateMinimumSize, which sizes the view from
                // it.
                view.adSize = ad.b().l()
                view.updateMinimumSize()
                // g0_2 is told about the CREATED state only when the view's context is an
                // Activity. For any other context the step is skipped.
                if (activity != null) {
                    ((ru0.a() as sb0).E.get() as g0_2).a(activity, ads_mobile_sdk.s_2.CREATED)
                }
                val childView = ad.c
                val parentView = childView.getParent()
                // An Android view may have only one parent, and addView throws
                // IllegalStateException for a view that already has one. The child is therefore
                // detached from its old parent first.
                if (parentView is ViewGroup) {
                    val source = ad.getResponseInfo().b()
                    xu0.c("Banner view provided from $source already has a parent view. Removing its old parent.", null)
                    parentView.removeView(childView)
                }
                view.addView(childView)
                Unit
            }
            18 -> {
                // Falls back to an empty string when config is null, the key is absent (get
                // returns null, so asString throws), or the value is not a string.
                val config = target as JsonObject?
                val watermark: String = if (config != null) {
                    try {
                        config.get("watermark_overlay_png_base64").asString
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
                (payload as it1).v = watermark
                Unit
            }
            8 -> { (target as cy0).q = payload as gp3; Unit }
            // Returns the bt2 built from the td1 target and the renderer's frame y instead of
            // Unit.
            14 -> {
                val component = payload as AdViewComponent
                val frame = (component.rendererProvider.get() as uo2).y
                bt2(target as td1, frame, component.rendererProvider.get() as uo2)
            }
            20 -> {
                val parent = target as ViewGroup
                val host = payload as v82
                // The host's view is detached before host.a is called, with M.b() or host.a as the
                // fallback context. Whatever host.a returns becomes the branch's result.
                parent.removeView(host.g())
                val viewContext = host.M.b()
                host.a(viewContext ?: host.a)
            }
            21 -> {
                val state = (target as cy0).b()
                state.p.setValue(state, ry0.w[4], payload as z2_2)
                Unit
            }
            // Hides the validator and detaches it through the app or else the activity window manager.
            10 -> {
                val validator = target as cy0
                validator.visibility = View.GONE
                val host = payload as k01
                // Window manager taken from the host's provider chain. It is preferred over the
                // activity's manager below.
                val appWindowManager: ViewManager? = host.b.a.get() as WindowManager?
                val holder = (host.c.get() as zt1).c.get() as ew1?
                val context = holder?.c()?.getContext()
                val activity = context as? Activity
                val activityWindowManager: ViewManager? = activity?.getSystemService(WindowManager::class.java)
                // A view has a window token only while it is attached to a window. Removal is
                // attempted only then, because removeView on a detached view throws.
                if (validator.getWindowToken() != null) {
                    // The activity's manager is used only when the app manager is null. When both
                    // are null nothing is removed and nothing is logged.
                    if (appWindowManager != null) {
                        appWindowManager.removeView(validator)
                    } else {
                        activityWindowManager?.removeView(validator)
                    }
                } else {
                    xh3.a(6, "Failed to remove validator from WindowManager", null)
                }
                Unit
            }
            16 -> {
                val ph = target as ph0
                // The listener is read under ph0's lock but called after the lock is released, so
                // the reward callback never runs while holding it.
                val listener: AdMobRewardedVideoAdShowListener? = synchronized(ph) { ph.n }
                listener?.onUserEarnedReward(payload as EarnedReward)
                Unit
            }
            // Like kind 2, the paid event is dropped when a() is null.
            9 -> { (target as ph0).a()?.onAdPaid(payload as AdValue); Unit }
            11 -> {
                val cache = (target as ae2).b_4
                val filename = payload as String
                // use closes the trace on both the success path and the exception path.
                val trace = hh3.a(fw0.CUI_NAME_PERSISTENT_CACHE_FILE_DELETE, fn.t_2.a, true)
                trace.use {
                    try {
                        val outcome: Any = run {
                            // cache.b remembers that the directory exists. Once true it is never
                            // checked again, while a false value makes every call look again.
                            if (!cache.b) {
                                cache.b = cache.a.exists()
                                if (!cache.b) {
                                    return@run ev0("Cache directory not found", ae1.INTERNAL_ERROR)
                                }
                            }
                            // A null from cache.b means the name was rejected. Each failure gives
                            // an ev0 with its own message, and a deleted file gives hv0(Unit).
                            val file: File? = cache.b(filename)
                            if (file == null) {
                                ev0("Invalid filename", ae1.INTERNAL_ERROR)
                            } else if (!file.exists()) {
                                ev0("File not found", ae1.INTERNAL_ERROR)
                            } else if (file.delete()) {
                                hv0(Unit)
                            } else {
                                ev0("Failed to delete file", ae1.INTERNAL_ERROR)
                            }
                        }
                        // Results of type av0 are passed to xh3.a before being returned to the
                        // caller.
                        if (outcome is av0) {
                            xh3.a(outcome, false)
                        }
                        outcome
                    } catch (e: Throwable) {
                        // trace.b sees every throwable. A PassThroughException is rethrown
                        // unchanged before trace.a is called. The other types are checked in
                        // order, and the first match decides the wrapper.
                        trace.b(e)
                        if (e is PassThroughException) throw e
                        trace.a(e)
                        if (e is go.h2_2) throw uw0(e)
                        if (e is CancellationException) throw ou0(e)
                        if (e is mv0) throw e
                        throw tu0(e)
                    }
                }
            }
            // Places the AdChoices icon either in the publisher's own container or in an overlay.
            7 -> {
                val renderer = target as iw1
                val config = renderer.h
                // getAsJsonObject throws when the attribution value is not an object, and that
                // case is treated the same as having no attribution.
                val attribution = if (config != null) {
                    try {
                        config.getAsJsonObject("attribution")
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                val holder = payload as ew1
                var publisherContainer: ViewGroup? = null
                if (attribution != null) {
                    // A missing or non-boolean allow_pub_rendering counts as false.
                    val allowPubRendering = try {
                        attribution.get("allow_pub_rendering").asBoolean
                    } catch (e: Exception) {
                        false
                    }
                    if (allowPubRendering) {
                        // The publisher's container is used only when the view registered under
                        // "3011" really is an AdChoicesView.
                        val view = holder.b("3011")
                        if (view is AdChoicesView) {
                            publisherContainer = view
                        }
                    }
                }
                val publisherRendered = publisherContainer != null
                val context = holder.c()?.getContext()
                val assets = renderer.c

                // Without a context no icon is built or placed, but the media handling below still
                // runs.
                if (context != null) {
                    val layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // A ready-made icon view in assets.t is preferred. Its position rules are
                    // applied only when the publisher does not render it and a placement is set.
                    var adChoices: View? = assets.t
                    if (adChoices != null) {
                        if (!publisherRendered) {
                            val placement = assets.u
                            if (placement != null) {
                                when (placement) {
                                    AdChoicesPlacement.TOP_LEFT -> {
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                    }
                                    AdChoicesPlacement.BOTTOM_LEFT -> {
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                    }
                                    AdChoicesPlacement.BOTTOM_RIGHT -> {
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                    }
                                    AdChoicesPlacement.TOP_RIGHT -> {
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                    }
                                    else -> {}
                                }
                                adChoices.setLayoutParams(layoutParams)
                            }
                        }
                    } else {
                        // With no ready view the icon is built from assets.h, positioned from
                        // icon.g, and given its content description. If assets.h is also null, no
                        // icon is shown.
                        val icon = assets.h
                        if (icon == null) {
                            adChoices = null
                        } else {
                            if (!publisherRendered) {
                                when (icon.g) {
                                    AdChoicesPlacement.TOP_LEFT -> {
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                    }
                                    AdChoicesPlacement.BOTTOM_LEFT -> {
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                    }
                                    AdChoicesPlacement.BOTTOM_RIGHT -> {
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                    }
                                    AdChoicesPlacement.TOP_RIGHT -> {
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                    }
                                    else -> {}
                                }
                            }
                            // The layout params carry alignment rules only when not
                            // publisher-rendered. For example, BOTTOM_RIGHT adds
                            // ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT.
                            adChoices = t61(context, icon, layoutParams)
                            // The description is looked up under the gads key, with "Ad Choices
                            // Icon" as the default text.
                            adChoices.setContentDescription(
                                renderer.d.a("gads:ad_choices_content_description", "Ad Choices Icon", ao_2.`a$29`) as String
                            )
                        }
                    }
                    if (adChoices != null) {
                        // The icon is detached from any earlier parent before being added, for the
                        // same single-parent reason as kind 0.
                        val oldParent = adChoices.getParent() as ViewGroup?
                        oldParent?.removeView(adChoices)
                        if (publisherRendered) {
                            // The container is emptied first so that it holds exactly one icon.
                            publisherContainer?.removeAllViews()
                            publisherContainer?.addView(adChoices)
                        } else {
                            // The overlay fills its parent. If holder.d() is null the overlay is
                            // never attached, though the icon is still registered below.
                            val choicesContainer = AdChoicesView(context)
                            choicesContainer.setLayoutParams(
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            )
                            choicesContainer.addView(adChoices)
                            holder.d()?.addView(choicesContainer)
                        }
                        // The icon is registered with the holder under "3012" in both the
                        // publisher and the overlay case.
                        holder.a(adChoices, "3012")
                    }
                }

                // A view under "3010" that is not a ViewGroup is treated as absent.
                val mediaContainerView = holder.b("3010") as? ViewGroup
                // This launch always happens, even when the container is null, and before the
                // synchronous media check below.
                renderer.b.launch(
                    block = gp_2(renderer, mediaContainerView, null, 6) as suspend CoroutineScope.() -> Unit
                )

                if (mediaContainerView != null) {
                    // When renderer.a accepts the container, the web view, if any, gets a
                    // ViewHolderCallback for this holder.
                    if (renderer.a(mediaContainerView)) {
                        val webView = assets.j
                        if (webView != null) {
                            webView.u = ViewHolderCallback(holder, 3)
                        }
                    } else {
                        // Without rendered media, show the placeholder image instead.
                        mediaContainerView.removeAllViews()
                        val holderView = holder.c()
                        if (holderView != null) {
                            val viewContext = holderView.getContext()!!
                            // With no placeholder drawable the container stays empty.
                            val placeholderDrawable: Drawable? = renderer.e.a.f?.a
                            if (placeholderDrawable != null) {
                                val thumbnailView = ImageView(viewContext)
                                thumbnailView.setImageDrawable(placeholderDrawable)
                                val mediaViewScaleType = holder.e()
                                // The holder's media scale type is used when it is set; otherwise
                                // iw1.i is used.
                                thumbnailView.setScaleType(mediaViewScaleType ?: iw1.i)
                                thumbnailView.setLayoutParams(
                                    FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                )
                                mediaContainerView.addView(thumbnailView)
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                (target as cy0).p = payload as WebViewListener
                // Reached for any kind outside 0 to 21: the payload is stored as the cy0 target's
                // WebViewListener p.
                Unit
            }
        }
    }
}
