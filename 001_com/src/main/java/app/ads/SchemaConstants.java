package app.ads;

import ads_mobile_sdk.cs3;
import ads_mobile_sdk.dn1;
import ads_mobile_sdk.tv0;

public abstract class SchemaConstants {
   /**
    * Built once when the class loads and shared by every caller.
    */
   public static final dn1 STRING_MESSAGE_SCHEMA = new dn1(cs3.STRING, cs3.MESSAGE, tv0.o());
}
