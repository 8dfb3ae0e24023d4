/*
 * Decodes one sample of PGS bitmap subtitle data into a list of image cues. Input whose first byte
 * is the zlib marker is first inflated, then parsed as a run of typed segments. Type 20 fills a
 * color palette, type 21 collects run-length pixel data, type 22 records the plane size and bitmap
 * origin, and type 128 turns the collected state into one bitmap cue and then clears it. The state
 * is held in one PgsCueState that is reset at the start of every call, so a cue can only come from
 * segments within the same sample and needs a type 128 segment after the others.
 */
package app.subtitles;

import android.graphics.Bitmap;

import com.google.android.material.datepicker.n_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

import core.CueListSubtitle;

import subtitle.DecodedSubtitle;
import subtitle.SimpleSubtitleDecoder;
import subtitle.SubtitleCue;

import util.CodecUtils;

public final class PgsSubtitleDecoder extends SimpleSubtitleDecoder {
    /**
     * Created on the first compressed sample and reused by later calls.
     */
    public Inflater inflater;
    /**
     * Reused across calls; holds the sample bytes, and is refilled with the inflated bytes when
     * decompression succeeds.
     */
    public final n_2 rawBuffer = new n_2((byte) 0, 7);
    public final n_2 inflatedBuffer = new n_2((byte) 0, 7);
    /**
     * Gathers palette, size, position and pixel data from successive segments until a type 128
     * segment uses it.
     */
    public final PgsCueState bitmapState = new PgsCueState();

    @Override
    public final DecodedSubtitle decode(byte[] data, int size, boolean endOfStream) {
        n_2 raw = this.rawBuffer;
        raw.D(size, data);
        // A leading 0x78 byte marks zlib-compressed data.
        if (raw.d() > 0 && (((byte[]) raw.d)[raw.b_4] & 0xff) == 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }

            Inflater inflater = this.inflater;
            n_2 inflated = this.inflatedBuffer;
            // On success the inflated output replaces the raw data; when inflate returns false,
            // the original bytes are parsed as they are.
            if (CodecUtils.inflate(raw, inflated, inflater)) {
                byte[] bytes = (byte[]) inflated.d;
                raw.D(inflated.c, bytes);
            }
        }

        // Clearing here means nothing collected in a previous call can reach a cue built in this
        // one.
        PgsCueState state = this.bitmapState;
        state.planeWidth = 0;
        state.planeHeight = 0;
        state.bitmapX = 0;
        state.bitmapY = 0;
        state.bitmapWidth = 0;
        state.bitmapHeight = 0;
        n_2 bitmapData = state.bitmapData;
        bitmapData.C(0);
        state.paletteSet = false;

        List<SubtitleCue> cues = new ArrayList<>();

        while (raw.d() >= 3) {
            int position = raw.c;
            int type = raw.v();
            int length = raw.A();
            // nextPosition is where the following segment starts: the body start plus the declared
            // length.
            int nextPosition = raw.b_4 + length;
            SubtitleCue cue = null;

            // When nextPosition passes the value saved in position, no handler runs for this
            // segment and it yields no cue.
            if (nextPosition > position) {
                raw.H(position);
            } else {
                int[] palette = state.palette;

                switch (type) {
                    case 20:
                        // The body is two leading bytes followed by five-byte entries; for
                        // example, length 17 passes the check and gives 17 / 5 = 3 entries.
                        if (length % 5 == 2) {
                            raw.I(2);
                            Arrays.fill(palette, 0);

                            int entries = length / 5;
                            for (int i = 0; i < entries; i++) {
                                int index = raw.v();
                                int y = raw.v();
                                int cr = raw.v();
                                int cb = raw.v();
                                int alpha = raw.v();

                                double luma = (double) y;
                                double crOffset = (double) (cr - 128);
                                double cbOffset = (double) (cb - 128);

                                // BT.601 YCbCr to RGB conversion, clamped to 0..255; for example,
                                // y=100 and cr=200 give crOffset 72 and r = 1.402 * 72 + 100 =
                                // 200.9, truncated to 200.
                                int r = CodecUtils.clamp((int) (1.402d * crOffset + luma), 0, 255);
                                int g = CodecUtils.clamp((int) ((luma - (cbOffset * 0.34414d)) - (0.71414d * crOffset)), 0, 255);
                                int b = CodecUtils.clamp((int) (luma + (cbOffset * 1.772d)), 0, 255);

                                // Packs the entry as ARGB; alpha 255 with r=g=b=128 gives
                                // 0xFF808080.
                                palette[index] = (alpha << 24) | (r << 16) | (g << 8) | b;
                            }

                            state.paletteSet = true;
                        }
                        break;

                    case 21:
                        if (length >= 4) {
                            raw.I(3);
                            // With the flag set, seven more bytes after the four already counted
                            // carry the data length and the bitmap size before any pixel bytes.
                            boolean smallBitmap = (raw.v() & 0x80) != 0;
                            int stripLength = length - 4;

                            if (smallBitmap) {
                                if (stripLength < 7) {
                                    break;
                                }
                                int bitmapDataLength = raw.x();
                                if (bitmapDataLength < 4) {
                                    break;
                                }
                                state.bitmapWidth = raw.A();
                                state.bitmapHeight = raw.A();

                                // The buffer is sized to the declared data length minus the four
                                // bytes used for width and height.
                                bitmapData.C(bitmapDataLength - 4);

                                // For example, length 1011 leaves 1011 - 11 = 1000 pixel bytes in
                                // this segment.
                                stripLength = length - 11;
                            }

                            int writePosition = bitmapData.b_4;
                            int writeLimit = bitmapData.c;
                            // Pixel bytes are appended at writePosition and capped at the
                            // remaining capacity, so data split over several type 21 segments
                            // builds up in order and any surplus is dropped.
                            if (writePosition < writeLimit && stripLength > 0) {
                                int remainingCapacity = writeLimit - writePosition;
                                int readLength = Math.min(stripLength, remainingCapacity);

                                raw.h(writePosition, readLength, (byte[]) bitmapData.d);
                                bitmapData.H(writePosition + readLength);
                            }
                        }
                        break;

                    case 22:
                        // Only bodies of at least 19 bytes are read; the 11 bytes between the
                        // plane size and the bitmap origin are skipped.
                        if (length >= 19) {
                            state.planeWidth = raw.A();
                            state.planeHeight = raw.A();
                            raw.I(11);
                            state.bitmapX = raw.A();
                            state.bitmapY = raw.A();
                        }
                        break;

                    case 128:
                        // A cue is built only when plane and bitmap sizes are nonzero, the pixel
                        // buffer is non-empty and completely filled by strips, a palette was
                        // loaded, and width times height fits in an int.
                        if (state.planeWidth != 0 && state.planeHeight != 0 && state.bitmapWidth != 0 && state.bitmapHeight != 0
                                && bitmapData.c != 0 && bitmapData.b_4 == bitmapData.c && state.paletteSet
                                && (long) state.bitmapWidth * state.bitmapHeight <= Integer.MAX_VALUE) {
                            bitmapData.H(0);

                            int pixelCount = state.bitmapWidth * state.bitmapHeight;
                            int[] pixels = new int[pixelCount];

                            int pixelIndex = 0;
                            while (pixelIndex < pixelCount) {
                                int paletteIndex = bitmapData.v();
                                int runLength;
                                int color;

                                // A nonzero byte is a single pixel of that palette color.
                                if (paletteIndex != 0) {
                                    runLength = 1;
                                    color = palette[paletteIndex];
                                } else {
                                    int colorFlagOrRunLength = bitmapData.v();
                                    // A zero byte followed by another zero writes no pixels;
                                    // decoding moves on without advancing pixelIndex.
                                    if (colorFlagOrRunLength == 0) {
                                        continue;
                                    }

                                    // Bit 0x40 selects a 14-bit run made from the low six bits and
                                    // the next byte; for example, 0xC1 then 0x2C gives (1 << 8) |
                                    // 0x2C = 300.
                                    if ((colorFlagOrRunLength & 0x40) == 0) {
                                        runLength = colorFlagOrRunLength & 0x3f;
                                    } else {
                                        int extraRunLength = bitmapData.v();
                                        runLength = ((colorFlagOrRunLength & 0x3f) << 8) | extraRunLength;
                                    }

                                    // Without bit 0x80 the run is color 0; with it, the next byte
                                    // picks the palette entry, so 0x00 0xC1 0x2C 0x05 fills 300
                                    // pixels with palette[5].
                                    if ((colorFlagOrRunLength & 0x80) == 0) {
                                        color = 0;
                                    } else {
                                        int pal = bitmapData.v();
                                        color = palette[pal];
                                    }
                                }

                                // A run that would go past the bitmap is cut off at pixelCount, so
                                // extra data cannot overflow the pixel array.
                                int end = Math.min(pixelIndex + runLength, pixelCount);
                                Arrays.fill(pixels, pixelIndex, end, color);
                                pixelIndex = end;
                            }

                            Bitmap bitmap = Bitmap.createBitmap(
                                    pixels,
                                    state.bitmapWidth,
                                    state.bitmapHeight,
                                    Bitmap.Config.ARGB_8888
                            );

                            float x = (float) state.bitmapX;
                            float y = (float) state.bitmapY;
                            float width = (float) state.planeWidth;
                            float height = (float) state.planeHeight;
                            // Position and size become fractions of the plane; for example, plane
                            // 1920x1080 with bitmapX 480, bitmapY 810 and width 960 gives 0.25,
                            // 0.75 and 0.5.
                            float positionFraction = x / width;
                            float lineFraction = y / height;
                            float widthFraction = (float) state.bitmapWidth / width;
                            float bitmapHeight = (float) state.bitmapHeight / height;

                            cue = new SubtitleCue(
                                    null,
                                    null,
                                    null,
                                    bitmap,
                                    lineFraction,
                                    0,
                                    0,
                                    positionFraction,
                                    0,
                                    Integer.MIN_VALUE,
                                    -3.4028235E38f,
                                    widthFraction,
                                    bitmapHeight,
                                    false,
                                    -16777216,
                                    Integer.MIN_VALUE,
                                    0.0f
                            );
                        }

                        // Reset the cue state after an end segment.
                        state.planeWidth = 0;
                        state.planeHeight = 0;
                        state.bitmapX = 0;
                        state.bitmapY = 0;
                        state.bitmapWidth = 0;
                        state.bitmapHeight = 0;
                        bitmapData.C(0);
                        state.paletteSet = false;
                        break;
                }

                // Resuming at nextPosition steps past whatever a handler left unread, including
                // the bodies of segment types with no case.
                raw.H(nextPosition);
            }

            // Only a type 128 segment with complete state sets cue, so other segments add nothing
            // to the list.
            if (cue != null) {
                cues.add(cue);
            }
        }

        // The cue list is wrapped as unmodifiable before it is returned.
        return new CueListSubtitle(
                Collections.unmodifiableList(cues),
                3
        );
    }
}
