/*
 * Visitor contract with one visit overload per value type; the overload is picked at compile time
 * from the argument's static type.
 */
package app.ads;

import ads_mobile_sdk.av2;
import ads_mobile_sdk.eq2;
import ads_mobile_sdk.ih1;
import ads_mobile_sdk.j71;
import ads_mobile_sdk.r43;

public interface Visitor {
    Object visit(av2 value);

    Object visit(eq2 value);

    Object visit(ih1 value);

    Object visit(j71 value);

    Object visit(r43 value);

    Object visit(ec.e_2 value);

    Object visit(String value);

    Object visit(boolean value);
}
