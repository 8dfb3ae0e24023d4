/*
 * Returns the string produced by the native getNative method, always computing it on the main
 * thread. A caller already on the main thread gets it directly; any other caller posts a
 * FutureTask to the main-thread handler and blocks until the task ends.
 */
package com.lorbeza.engine.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class HttpUserAgent
{
    public static final class GetNative implements Callable<String>
    {
        private GetNative()
        {
        }

        @Override
        public String call()
        {
            return getNative();
        }
    }

    static final Handler s_handler;
    static final Callable<String> s_callable;

    private static native String getNative();

    public static String get() throws InterruptedException, ExecutionException
    {
        // The main thread runs the call directly, because posting to itself and then waiting would
        // never finish. Other threads receive a native failure as an ExecutionException.
        if (Looper.myLooper() == s_handler.getLooper()) {
            return getNative();
        } else {
            FutureTask<String> future = new FutureTask<>(s_callable);

            s_handler.post(future);

            return future.get();
        }
    }

    static {
        s_handler = new Handler(Looper.getMainLooper());
        s_callable = new HttpUserAgent.GetNative();
    }
}
