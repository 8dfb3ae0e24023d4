package com.lorbeza.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the engine stand-in has received. */
public final class EngineCalls {
    private EngineCalls() {
    }

    /** The arguments of each call of the native "Class.method", in call order. */
    public static List<List<Object>> calls(String name) {
        List<List<Object>> found = new ArrayList<>();
        for (EngineStandIn.Call call : EngineStandIn.calls(name)) {
            found.add(Arrays.asList(call.args));
        }
        return found;
    }
}
