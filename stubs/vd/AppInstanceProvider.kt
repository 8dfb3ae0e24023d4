// Stand-in for the Firebase app-instance provider under the name the code uses, which the consent
// SDK looks up by reflection. No Firebase app is initialized in this program, so getInstance()
// fails as an uninitialized one does.
package vd

import android.content.Context

class AppInstanceProvider private constructor(val applicationContext: Context) {
    companion object {
        @JvmStatic
        fun getInstance(): AppInstanceProvider = throw IllegalStateException("Default FirebaseApp is not initialized")
    }
}
