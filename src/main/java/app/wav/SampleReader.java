/*
 * Reader for a WAV data chunk: startStream takes the chunk's byte bounds, setStartPosition resets
 * timing after a seek, and readSamples returns true once the chunk is consumed.
 */
package app.wav;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public interface SampleReader {

    void startStream(int dataStartPosition, long dataEndPosition);

    void setStartPosition(long startPosition);

    boolean readSamples(ExtractorInput input, long bytesLeft) throws IOException;
}
