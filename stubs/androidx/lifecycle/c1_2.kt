// Stand-ins for androidx.lifecycle's view model parts (served only as AARs; under the names the
// code uses): the factory (c1_2) and ViewModel (z0_2).
package androidx.lifecycle

import app.viewmodel.MutableExtras

interface c1_2 {
    fun b(modelClass: Class<*>, extras: MutableExtras): z0_2
}

abstract class z0_2
