// Stand-in for the Google Mobile Ads SDK's AdChoices view, which a native ad view holds.
package ads.core

import android.content.Context
import android.widget.FrameLayout

class AdChoicesView(context: Context) : FrameLayout(context)
