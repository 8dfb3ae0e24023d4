// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): an adapter's status,
// its state, the adapter and how long its initialization took.
package ads_mobile_sdk

import adapters.Adapter
import kotlin.time.Duration

class ma_2(val a: va_2?, val b: Adapter?, val c: Duration)
