/*
 * Turns one event message payload into a Metadata holding a single EventMessage. Two strings and
 * two longs are read in turn from an n_2 built over the buffer, and the bytes of emsgData.d
 * between b_4 and c become the message data.
 */
package metadata;

import buffers.MetadataHeader;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.material.datepicker.n_2;

import decoders.MetadataDecoder;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

/**
 * A {@link MetadataDecoder} for decoding event messages.
 */
public final class EventMessageDecoder extends MetadataDecoder {

  /**
   * Decodes an event message.
   *
   * @return A {@link Metadata} object containing the decoded event.
   */
  @Override
  public final Metadata decode(MetadataHeader inputBuffer, ByteBuffer buffer) {
    // array() needs an array-backed buffer, and the limit, not the capacity, is passed on as the
    // size.
    byte[] data = buffer.array();
    int size = buffer.limit();
    n_2 emsgData = new n_2(size, data);
    String schemeIdUri = Objects.requireNonNull(emsgData.q());
    String value = Objects.requireNonNull(emsgData.q());
    long durationMs = emsgData.p();
    long id = emsgData.p();
    byte[] messageData = Arrays.copyOfRange((byte[]) emsgData.d, emsgData.b_4, emsgData.c);
    return new Metadata(new Metadata.Entry[] {new EventMessage(schemeIdUri, value, durationMs, id, messageData)});
  }

}
