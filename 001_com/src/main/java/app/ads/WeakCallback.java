/*
 * Weak holder for a referent; get() returns null once it is collected.
 */
package app.ads;

import java.lang.ref.WeakReference;

public final class WeakCallback extends WeakReference {
    public WeakCallback(Object referent) {
        super(referent);
    }
}
