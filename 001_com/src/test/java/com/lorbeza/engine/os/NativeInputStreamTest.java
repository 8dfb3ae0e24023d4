/*
 * Reads a five-byte stream through NativeInputStream while EngineStandIn answers NativeStream's
 * size, tell, seek and read from a byte array and one shared position. Traced: reading 'h' moves
 * the position to 1, skip(2) to 3, the next read returns only the two bytes left, then read gives
 * -1 and skip gives 0 at the end.
 */
package com.lorbeza.engine.os;

import static org.junit.Assert.assertEquals;

import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameStarter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stream of the engine's, read through NativeInputStream. */
@RunWith(RobolectricTestRunner.class)
public class NativeInputStreamTest {
    @Test
    public void theEnginesBytesAreReadSkippedAndRewound() throws IOException {
        GameStarter.start();
        // The engine's part: a five-byte file and its read position.
        byte[] file = "hello".getBytes(StandardCharsets.US_ASCII);
        long[] position = {0};
        EngineStandIn.answer("NativeStream.size", (long) file.length);
        EngineStandIn.answer("NativeStream.tell", (Function<Object[], Object>) args -> position[0]);
        EngineStandIn.answer("NativeStream.seek", (Function<Object[], Object>) args -> {
            // From SEEK_BEGIN the position becomes the offset; any other origin adds the offset to
            // the current position.
            position[0] = ((Integer) args[1] == NativeStream.SEEK_BEGIN ? 0 : position[0]) + (Long) args[0];
            return null;
        });
        EngineStandIn.answer("NativeStream.read", (Function<Object[], Object>) args -> {
            // Copies at most what is left past the position, so a read of 8 at position 3 copies 2
            // bytes.
            int count = (int) Math.min((Integer) args[2], file.length - position[0]);
            System.arraycopy(file, (int) position[0], (byte[]) args[0], (Integer) args[1], count);
            position[0] += count;
            return count;
        });

        NativeInputStream in = new NativeInputStream(new NativeStream(42L));
        assertEquals(5, in.available());
        assertEquals('h', in.read());
        assertEquals(2, in.skip(2));
        byte[] rest = new byte[8];
        assertEquals(2, in.read(rest, 0, 8));
        assertEquals("lo", new String(rest, 0, 2, StandardCharsets.US_ASCII));
        assertEquals(-1, in.read());
        assertEquals(0, in.skip(3));
        // After reset the whole stream is available again; close then closes the native object
        // exactly once.
        in.reset();
        assertEquals(5, in.available());
        in.close();
        assertEquals(1, EngineStandIn.calls("NativeObject.close").size());
    }
}
