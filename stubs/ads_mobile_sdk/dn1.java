// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the metadata of a protobuf map
// field, its key and value types and the value's default.
package ads_mobile_sdk;

import com.google.protobuf.WireFormat;

public class dn1 {
    public final WireFormat.FieldType keyType;
    public final WireFormat.FieldType valueType;
    public final Object defaultValue;

    public dn1(WireFormat.FieldType keyType, WireFormat.FieldType valueType, Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
