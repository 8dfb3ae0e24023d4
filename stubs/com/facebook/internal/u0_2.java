// Stand-in for the Facebook SDK's utilities (under the names the code uses): l gives the package
// name, w hashes bytes with the algorithm named, in hex (null when there is no such algorithm), f
// gives the strings of a JSON array; only unreached branches of androidx.work.impl.DeferredCallRunnable and
// app.tasks2.DispatchRunnable and facebook.appevents.filter.DeprecatedEventFilter call it.
package com.facebook.internal;

import android.content.Context;

import org.json.JSONArray;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class u0_2 {
    private u0_2() {
    }

    public static String l(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String w(String algorithm, byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            return String.format("%0" + digest.getDigestLength() * 2 + "x", new BigInteger(1, digest.digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** The strings of a JSON array, in order. */
    public static List<String> f(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
