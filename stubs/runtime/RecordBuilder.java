// Stand-in for Google transport's EventInternal builder (under the name the code uses).
package runtime;

import java.util.Map;

public class RecordBuilder {
    public Map<String, String> autoMetadata;
    public long eventMillis;
    public long uptimeMillis;
    public String transportName;
    public PayloadBytes encodedPayload;
    public Integer code;
    public Object productId;

    public RecordBuilder build() {
        return this;
    }
}
