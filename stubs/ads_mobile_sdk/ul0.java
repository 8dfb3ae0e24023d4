// Stand-in for protobuf's extension registry (under the name the code uses).
package ads_mobile_sdk;

public class ul0 {
    private static final ul0 EMPTY = new ul0();

    public static ul0 a() {
        return EMPTY;
    }
}
