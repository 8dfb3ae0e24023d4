/*
 * Holds one shared dn1 that pairs STRING and MESSAGE field types with n33.p().
 */
package app.ads;

import com.google.protobuf.WireFormat.FieldType;
import ads_mobile_sdk.dn1;
import ads_mobile_sdk.n33;

public abstract class StringFieldDefaults {
    public static final dn1 STRING_FIELD_TYPE = new dn1(FieldType.STRING, FieldType.MESSAGE, n33.p());
}
