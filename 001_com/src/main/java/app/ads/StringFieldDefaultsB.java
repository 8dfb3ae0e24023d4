/*
 * Holds one shared dn1 that pairs STRING and MESSAGE field types with h6_2.o().
 */
package app.ads;

import com.google.protobuf.WireFormat.FieldType;
import ads_mobile_sdk.dn1;

public abstract class StringFieldDefaultsB {
    public static final dn1 STRING_FIELD_TYPE_B = new dn1(FieldType.STRING, FieldType.MESSAGE, ads_mobile_sdk.h6_2.o());
}
