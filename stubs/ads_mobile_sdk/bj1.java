// Stand-in for protobuf's InvalidProtocolBufferException (under the name the code uses).
package ads_mobile_sdk;

import java.io.IOException;

public class bj1 extends IOException {
}
