// Stand-in for protobuf's Internal.EnumVerifier (under the name the code uses), which app.ads.TypedProvider implements.
package app.ads;

public interface EnumLookup {
    Object fromEnumValue(int value);
}
