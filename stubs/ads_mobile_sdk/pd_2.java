// Stand-in for the ad SDK's protobuf message (under the names the code uses): a(bytes, registry)
// parses one, w() starts a builder.
package ads_mobile_sdk;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public class pd_2 {
    public long code;

    public static pd_2 a(byte[] bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        if (bytes == null) {
            throw new NullPointerException();
        }
        pd_2 message = new pd_2();
        return message;
    }

    public static Builder w() {
        return new Builder();
    }

    public static class Builder {
        private final pd_2 message = new pd_2();

        public void setCode(long code) {
            message.code = code;
        }

        public Object build() {
            return message;
        }
    }
}
