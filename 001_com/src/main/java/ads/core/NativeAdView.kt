package ads.core

import ads_mobile_sdk.ao_2
import ads_mobile_sdk.ew1
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference

/** Sets the content views that represent the message, brand, and attribution on a native ad. */
public abstract class NativeAdView : FrameLayout {

  /** Overlay layout that is always kept as the front-most child of this view. */
  private val contentLayout: FrameLayout
  private val nativeAdContainer: ew1

  public constructor(context: Context) : super(context)

  /** Returns the container that tracks the asset views of this [NativeAdView]. */
  public val nativeAdViewContainer: ew1
    get() = nativeAdContainer

  /** The [AdChoicesView] of this [NativeAdView], or null if there is none. */
  public var adChoicesView: AdChoicesView?
    get() {
      // The getter checks the type, so a non-AdChoicesView stored under this key reads back as
      // null.
      val view = nativeAdContainer.b("3011")
      if (view is AdChoicesView) {
        return view
      }
      return null
    }
    set(view) {
      nativeAdContainer.a(view, "3011")
    }

  /** The tappable [View] that represents the call to action button. */
  public var callToActionView: View?
    get() = nativeAdContainer.b("3002")
    set(view) {
      nativeAdContainer.a(view, "3002")
    }

  /** The [View] that represents the headline. */
  public var headlineView: View?
    get() = nativeAdContainer.b("3001")
    set(view) {
      nativeAdContainer.a(view, "3001")
    }

  /** The [View] that represents the ad's icon. */
  public var iconView: View?
    get() = nativeAdContainer.b("3003")
    set(view) {
      nativeAdContainer.a(view, "3003")
    }

  /** The [View] that represents the ad's star rating. */
  public var starRatingView: View?
    get() = nativeAdContainer.b("3009")
    set(view) {
      nativeAdContainer.a(view, "3009")
    }

  /**
   * Touches are only observed here, never consumed: returning false leaves them for the children.
   * The work runs under the container's lock and is skipped while container.d is true.
   */
  final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    val container = nativeAdContainer
    synchronized(container) {
      if (!container.d.get()) {
        val internalAd = container.i
        if (internalAd != null) {
          val touchTracker = internalAd.e
          if (touchTracker != null) {
            // This flag defaults to false, so touch reporting on intercept stays off unless
            // enabled.
            if (internalAd.t.a(
                "gads:report_touch_event_on_intercept_touch:enabled",
                false,
                ao_2.`a$7`,
            ) as Boolean) {
              touchTracker.a(container.b, ev)
            }
            val currentAd = container.i
            if (currentAd != null) {
              // This flag defaults to true, so forwarding runs unless turned off.
              if (currentAd.t.a(
                  "gads:native_ad_view:on_intercept_touch_event:enabled",
                  true,
                  ao_2.`a$7`,
              ) as Boolean) {
                val latestAd = container.i
                if (latestAd != null) {
                  latestAd.u?.a(ev)
                }
                // Forwarding happens only when touchTracker.e() is nonzero; the WeakReference lets
                // the tracker point at this view without keeping it alive.
                if (touchTracker.e() != 0) {
                  touchTracker.f = WeakReference(this)
                  container.g?.onTouchEvent(ev)
                }
              }
            }
          }
        }
      }
    }
    return false
  }

  /**
   * Every add re-raises contentLayout so it stays the front-most child, above the asset views.
   */
  final override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    super.addView(child, index, params)
    super.bringChildToFront(contentLayout)
  }

  /**
   * Whatever child is raised, contentLayout is raised again afterwards so it still ends up in
   * front.
   */
  final override fun bringChildToFront(child: View) {
    super.bringChildToFront(child)
    if (contentLayout != child) {
      super.bringChildToFront(contentLayout)
    }
  }

  /**
   * Clearing all children re-attaches contentLayout, so the overlay is never lost.
   */
  final override fun removeAllViews() {
    super.removeAllViews()
    super.addView(contentLayout)
  }

  /**
   * contentLayout cannot be removed this way; the call is ignored.
   */
  final override fun removeView(view: View) {
    if (contentLayout == view) {
      return
    }
    super.removeView(view)
  }

  public constructor(
      context: Context,
      attrs: AttributeSet,
  ) : super(context, attrs)

  /**
   * MATCH_PARENT on both axes makes the overlay cover the whole ad view.
   */
  init {
    val layout = FrameLayout(context)
    layout.setLayoutParams(
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    )
    addView(layout)
    contentLayout = layout
    nativeAdContainer = ew1(this, contentLayout)
  }
}
