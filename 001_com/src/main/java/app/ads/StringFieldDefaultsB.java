package app.ads;

import ads_mobile_sdk.cs3;
import ads_mobile_sdk.dn1;

public abstract class StringFieldDefaultsB {
    /**
     * Created once at class load; h6_2.o() is evaluated at that moment.
     */
    public static final dn1 STRING_FIELD_TYPE_B = new dn1(cs3.STRING, cs3.MESSAGE, ads_mobile_sdk.h6_2.o());
}
