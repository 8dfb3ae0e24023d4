// Stand-in for the Google Mobile Ads SDK's Gson adapter of request error codes: a code is written
// as its name.
package ads.core;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RequestErrorCodeTypeAdapter extends TypeAdapter<RequestErrorCode> {
    @Override
    public void write(JsonWriter out, RequestErrorCode code) throws IOException {
        if (code == null) {
            out.nullValue();
        } else {
            out.value(code.name());
        }
    }

    @Override
    public RequestErrorCode read(JsonReader in) throws IOException {
        return RequestErrorCode.valueOf(in.nextString());
    }
}
