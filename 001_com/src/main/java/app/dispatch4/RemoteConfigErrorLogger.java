package app.dispatch4;

import android.util.Log;

import en.z_2;

public final class RemoteConfigErrorLogger extends ln.j implements tn.g_2 {
    @Override
    public final jn.d_2 create(Object value, jn.d_2 completion) {
        // Each call builds a fresh instance with its own message, so separate invocations never
        // share errorMessage.
        RemoteConfigErrorLogger instance = new RemoteConfigErrorLogger(2, completion);
        instance.errorMessage = value;
        return instance;
    }

    public RemoteConfigErrorLogger(int arity, jn.d_2 completion) {
        super(arity, completion);
    }

    public Object errorMessage;

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // The first argument is cast to String, so a non-String message throws before anything is
        // logged.
        return ((RemoteConfigErrorLogger) create((String) arg0, (jn.d_2) arg1)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        wn.a_2.H($result);
        Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + ((String) this.errorMessage));
        return z_2.a;
    }
}
