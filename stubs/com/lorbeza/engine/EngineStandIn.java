// Stand-in for the native game engine, Java side. The engine itself is a host program that is not
// rebuilt: stubs/engine builds a small C library exporting every native method the Java code
// declares, and each of them calls EngineStandIn.call. The call is recorded (and logged under the
// tag "EngineStandIn") so that a run can read it back; the native returns what a run has set with
// answer(...), else a plain default (0, false, null). It decides nothing for the game.
package com.lorbeza.engine;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class EngineStandIn {
    public static final String TAG = "EngineStandIn";

    /** One native call: "Class.method" (the class without its package), receiver and arguments. */
    public static final class Call {
        public final String name;
        public final Object receiver;
        public final Object[] args;

        Call(String name, Object receiver, Object[] args) {
            this.name = name;
            this.receiver = receiver;
            this.args = args;
        }

        public Object arg(int i) {
            return args[i];
        }

        @Override
        public String toString() {
            return name + Arrays.deepToString(args);
        }
    }

    private static final List<Call> s_calls = new ArrayList<>();
    private static final Map<String, Object> s_answers = new ConcurrentHashMap<>();

    private EngineStandIn() {
    }

    /** What the native "Class.method" returns from now on, as the engine would. */
    public static void answer(String name, Object value) {
        s_answers.put(name, value);
    }

    /** The same, where the answer depends on the call's arguments. */
    public static void answer(String name, Function<Object[], Object> answer) {
        s_answers.put(name, answer);
    }

    public static synchronized List<Call> calls() {
        return new ArrayList<>(s_calls);
    }

    public static synchronized List<Call> calls(String name) {
        List<Call> found = new ArrayList<>();
        for (Call call : s_calls) {
            if (call.name.equals(name)) {
                found.add(call);
            }
        }
        return found;
    }

    public static synchronized void reset() {
        s_calls.clear();
        s_answers.clear();
    }

    // Called by every exported native (stubs/engine/engine.c).
    static Object call(Object receiver, String owner, String method, Object[] args) {
        String name = owner.substring(owner.lastIndexOf('.') + 1) + "." + method;
        Call call = new Call(name, receiver, args);
        synchronized (EngineStandIn.class) {
            s_calls.add(call);
        }
        Log.i(TAG, call.toString());
        Object answer = s_answers.get(name);
        return answer instanceof Function ? ((Function<Object[], Object>) answer).apply(args) : answer;
    }
}
