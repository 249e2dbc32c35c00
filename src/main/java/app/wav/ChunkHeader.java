/*
 * Reads an 8-byte RIFF-style chunk header by peeking, which leaves the input's read position where
 * it was. The header is a 4-byte id read big-endian followed by a 4-byte little-endian unsigned
 * size.
 */
package app.wav;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class ChunkHeader {
    public final int id;
    public final long size;

    public ChunkHeader(int id, long size) {
        this.id = id;
        this.size = size;
    }

    public static ChunkHeader peek(ExtractorInput input, ParsableByteArray scratch) throws IOException {
        // scratch must hold at least 8 bytes; its position is reset so both reads start at byte 0.
        input.peekFully(scratch.getData(), 0, 8);
        scratch.setPosition(0);
        int chunkId = scratch.readInt();
        long chunkSize = scratch.readLittleEndianUnsignedInt();
        return new ChunkHeader(chunkId, chunkSize);
    }
}
