/*
 * DataStore serializer that stores k_2 session configs as JSON text. readFrom reads the whole
 * stream, turns it into a string and parses it with kotlinx Json; writeTo encodes the value to
 * JSON and writes its bytes in one call. Any failure while reading becomes a CorruptionException,
 * and an IOException from the write is rethrown as it is.
 */
package app.dispatch4;

import kotlin.Unit;

import app.dispatch4.k_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

public final class SessionConfigsSerializer implements Serializer {
    public static final SessionConfigsSerializer INSTANCE = new SessionConfigsSerializer();
    /**
     * All five fields are null, and getDefaultValue hands back this one shared instance whenever
     * DataStore has no stored data.
     */
    public static final k_2 DEFAULT_VALUE = new k_2(null, null, null, null, null);

    @Override
    public final Object getDefaultValue() {
        return DEFAULT_VALUE;
    }

    @Override
    public final Object readFrom(InputStream input, kotlin.coroutines.Continuation completion) {
        try {
            Json json = Json.Default;
            // The full stream is read into memory, and decodeToString uses UTF-8, matching the
            // encodeToByteArray call in writeTo.
            String inputString = StringsKt.decodeToString(ByteStreamsKt.readBytes(input));
            k_2 configs = (k_2) json.decodeFromString((DeserializationStrategy) k_2.Companion.serializer(), inputString);
            return configs;
        } catch (Exception exception) {
            // Every exception is wrapped, both read IOExceptions and JSON errors, so unreadable
            // data always surfaces as CorruptionException.
            throw sneakyThrow(new CorruptionException("Cannot parse session configs", exception));
        }
    }

    @Override
    public final Object writeTo(Object value, OutputStream output, kotlin.coroutines.Continuation completion) {
        // Encoding happens outside the try block, so an encoding error escapes unwrapped and only
        // the write's IOException goes through sneakyThrow.
        String s = Json.Default.encodeToString((SerializationStrategy) k_2.Companion.serializer(), (k_2) value);
        byte bytes[] = StringsKt.encodeToByteArray(s);
        try {
            output.write(bytes);
        } catch (IOException exception) {
            throw sneakyThrow(exception);
        }
        return Unit.INSTANCE;
    }

    // Serializer's suspend methods declare no exception to Java; the store still catches the
    // CorruptionException and IOException that they throw.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
