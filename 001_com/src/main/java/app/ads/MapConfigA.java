/*
 * Final ov subclass built from a map it passes unchanged to ov.
 */
package app.ads;

import ads_mobile_sdk.ov;

import java.util.Map;

public final class MapConfigA extends ov {
    public MapConfigA(Map map) {
        super(map);
    }
}
