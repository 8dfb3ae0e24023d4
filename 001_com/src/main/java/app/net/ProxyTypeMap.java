/*
 * Builds a table from Proxy.Type ordinal to switch case number: DIRECT gives 1, HTTP gives 2, any
 * other type 0; a constant missing at runtime is skipped through NoSuchFieldError.
 */
package app.net;

import java.net.Proxy;

/**
 * Typemap for Proxy.Type.
 */
public abstract class ProxyTypeMap {

    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] ordinals = new int[Proxy.Type.values().length];
        try {
            ordinals[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$java$net$Proxy$Type = ordinals;
    }
}
