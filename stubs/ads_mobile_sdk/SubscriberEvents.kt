// Stand-ins for Google Mobile Ads SDK classes (under the names the code uses): the events that
// the SDK's fan-out dispatchers (app.ads BundleEventDispatcher, ConsentStateDispatcher,
// SettingsUpdateDispatcher, VisibilityChecker) hand each subscriber, with the subscriber's key and
// what the event carries; ads_mobile_sdk.zj is the block that launches one.
package ads_mobile_sdk

import android.os.Bundle
import kotlin.coroutines.Continuation
import requests.AdRequestPayload

class q3_2(val key: String, val subscriber: Any?, completion: Continuation<*>?, val data: Bundle)

class lq1(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class mq1(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class nq1(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class qw2(val key: String, val subscriber: Any?, completion: Continuation<*>?, val payload: AdRequestPayload)

class rw2(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class sw2(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class qn1(val key: String, val subscriber: Any?, completion: Continuation<*>?)
