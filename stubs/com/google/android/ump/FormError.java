// Stand-in for the User Messaging Platform's FormError (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.google.android.ump;

public class FormError {
}
