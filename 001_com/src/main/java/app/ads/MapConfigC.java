/*
 * Final ov subclass; its map goes to the parent without changes.
 */
package app.ads;

import ads_mobile_sdk.ov;

import java.util.Map;

public final class MapConfigC extends ov {
    public MapConfigC(Map map) {
        super(map);
    }
}
