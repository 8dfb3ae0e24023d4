/*
 * Holds one shared dn1 built from STRING and MESSAGE field types and tv0.o().
 */
package app.ads;

import com.google.protobuf.WireFormat.FieldType;
import ads_mobile_sdk.dn1;
import ads_mobile_sdk.tv0;

public abstract class SchemaConstants {
   public static final dn1 STRING_MESSAGE_SCHEMA = new dn1(FieldType.STRING, FieldType.MESSAGE, tv0.o());
}
