// Stand-in for the Usercentrics consent SDK's granular consent of a mediated SDK (the SDK is not in
// the tree).
package com.usercentrics.sdk.mediation.data

class MediationGranularConsent(val adStorage: Boolean?, val adUserData: Boolean?)
