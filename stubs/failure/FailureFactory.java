// Stand-in for the Kotlin standard library's createFailure (under the name the code uses): a
// Result's failure, made by the real library. It stays because the library keeps createFailure
// internal to Kotlin callers (AttrHelper.kt is Kotlin); Java reaches it.
package failure;

public final class FailureFactory {
    private FailureFactory() {
    }

    public static Object create(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
