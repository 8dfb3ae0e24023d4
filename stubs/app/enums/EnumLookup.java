// Stand-in for protobuf's Internal.EnumLiteMap (under the name the code uses), which app.ads.ConfigHolder implements.
package app.enums;

public interface EnumLookup {
    Object getEnumValue(int number);
}
