/*
 * Final ov subclass whose constructor only hands its map to ov.
 */
package app.ads;

import ads_mobile_sdk.ov;

import java.util.Map;

public final class MapConfigB extends ov {
    public MapConfigB(Map map) {
        super(map);
    }
}
