/*
 * Creates a view model by running every initializer registered for the requested class with the
 * given extras; the last match's result is returned, and no match throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.c1_2
import androidx.lifecycle.z0_2

class CompositeViewModelFactory(vararg val initializers: ViewModelInitializer) : c1_2
{
    override fun b(modelClass: Class<*>, extras: MutableExtras): z0_2
    {
        var found: z0_2? = null
        for (initializer in initializers)
        {
            if (initializer.clazz == modelClass)
            {
                found = initializer.initializer(extras)
            }
        }
        return found
                ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
