// Stand-in for kotlinx.coroutines' last-resort exception handler: the thread's own.
package coroutines;

public class ExceptionHandling {
    public static void handleUncaught(Object context, Throwable throwable) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, throwable);
    }
}
