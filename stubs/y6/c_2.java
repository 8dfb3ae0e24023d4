// Stand-in for the Facebook SDK's model tasks (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package y6;

public enum c_2 {
    MTML_APP_EVENT_PREDICTION
}
