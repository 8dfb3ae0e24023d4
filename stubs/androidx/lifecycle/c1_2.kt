// Stand-ins for androidx.lifecycle's view model parts (served only as AARs; under the names the
// code uses): the factory (c1_2), ViewModel (z0_2), the saved-state handles' view model (u0_2), and
// the initializer of one view model class.
package androidx.lifecycle

import app.viewmodel.MutableExtras

interface c1_2 {
    fun b(modelClass: Class<*>, extras: MutableExtras): z0_2
}

abstract class z0_2

class u0_2 : z0_2()
