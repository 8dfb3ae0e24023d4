// Stand-in for androidx.lifecycle's ViewModelInitializer (under the name the code uses): a view
// model class and how to make one.
package app.viewmodel

import androidx.lifecycle.z0_2

class ViewModelInitializer(val clazz: Class<*>, val initializer: (BaseExtras) -> z0_2)
