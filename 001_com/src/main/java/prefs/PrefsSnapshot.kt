/*
 * Holds a `SharedPreferences` instance together with an optional set of keys.
 */
package prefs

import android.content.SharedPreferences

class PrefsSnapshot(val prefs: SharedPreferences, val keys: Set<*>?)
