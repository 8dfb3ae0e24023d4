package app.dispatch4;

import app.dispatch3.w_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a1_2;

import en.z_2;

import app.dispatch4.k_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import m3.o1_2;

public final class SessionConfigsSerializer implements o1_2 {
    public static final SessionConfigsSerializer INSTANCE = new SessionConfigsSerializer();
    /**
     * Returned when nothing is stored yet. All five fields are null.
     */
    public static final k_2 DEFAULT_VALUE = new k_2(null, null, null, null, null);

    @Override
    public final Object getDefaultValue() {
        return DEFAULT_VALUE;
    }

    @Override
    public final Object readFrom(InputStream input, jn.d_2 completion) throws m3.c_2 {
        try {
            zo.c_2 json = zo.c_2.d;
            // The whole stream is read into one string before parsing.
            String inputString = w_2.E(a1_2.B(input));
            k_2 configs = (k_2) json.a((uo.b_2) k_2.Companion.serializer(), inputString);
            return configs;
        } catch (Exception exception) {
            throw new m3.c_2("Cannot parse session configs", exception);
        }
    }

    @Override
    public final Object writeTo(Object value, OutputStream output, jn.d_2 completion) throws IOException {
        // Writes one JSON string. readFrom must use the same json instance and serializer to read
        // it back.
        String s = zo.c_2.d.b((uo.i_2) k_2.Companion.serializer(), (k_2) value);
        byte bytes[] = w_2.F(s);
        output.write(bytes);
        return z_2.a;
    }

}
