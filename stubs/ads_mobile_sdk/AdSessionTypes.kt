// Stand-ins for Google Mobile Ads SDK classes (under the names the code uses): the base of an ad
// session's configuration, xo_2, which holds what it is made with, and the configurations and
// services it is made with (app.ads.AdSessionConfig names them only).
package ads_mobile_sdk

import app.ads.SessionTracker
import java.util.Optional

open class xo_2(
    val name: String,
    val adConfig: a2_2,
    val commonConfig: xv,
    val networkConfig: kh3,
    val extras: Optional<*>,
    val screenConfig: z2_2,
    val timeSource: ph0,
    val sessionTracker: SessionTracker,
    val clockSource: se2,
    val signalProvider: jz2,
    val protoSerializer: ve2,
    val adSlotConfig: ub.p_2,
)

class xv

class kh3

class z2_2

class se2

class jz2

class ve2
