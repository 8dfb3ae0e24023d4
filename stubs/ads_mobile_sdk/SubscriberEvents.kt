// Stand-ins for Google Mobile Ads SDK classes (under the names the code uses): the events that
// the SDK's fan-out dispatchers (app.ads AdapterUpdateDispatcher, BundleEventDispatcher,
// ConsentStateDispatcher, EventMapCollector, LifecycleEventDispatcher, SettingsUpdateDispatcher,
// VisibilityChecker) hand each subscriber, with the subscriber's key and what the event carries;
// ads_mobile_sdk.zj is the block that launches one.
package ads_mobile_sdk

import android.os.Bundle
import app.events.EventPayload
import kotlin.coroutines.Continuation
import requests.AdRequestPayload
import ub.f0_2

class q3_2(val key: String, val subscriber: Any?, completion: Continuation<*>?, val data: Bundle)

class lq1(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class mq1(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class nq1(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class qw2(val key: String, val subscriber: Any?, completion: Continuation<*>?, val payload: AdRequestPayload)

class rw2(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class sw2(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class qn1(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class sc1(val key: String, val subscriber: Any?, completion: Continuation<*>?, val request: n13)

class tc1(val key: String, val subscriber: Any?, completion: Continuation<*>?, val data: Map<String, Any>)

class uc1(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class vc1(val key: String, val subscriber: Any?, completion: Continuation<*>?, val message: EventPayload)

class wc1(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class n0_2(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class o0_2(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class p0_2(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class q0_2(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class r0_2(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class s0_2(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class t0_2(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class u0_2(val key: String, val subscriber: Any?, completion: Continuation<*>?)

class fc1(val key: String, val subscriber: Any?, completion: Continuation<*>?, val event: av0, val response: f0_2)

class gc1(val key: String, val subscriber: Any?, completion: Continuation<*>?, val request: n13, val config: a2_2, val response: f0_2)
