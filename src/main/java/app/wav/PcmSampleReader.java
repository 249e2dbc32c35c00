/*
 * SampleReader for uncompressed PCM in a WAV data chunk. The constructor checks the header's block
 * alignment and builds the track Format. startStream publishes a WavSeekMap and that format, and
 * setStartPosition resets the per-seek counters. readSamples is called repeatedly to copy bytes
 * into the TrackOutput and emit them as samples of whole frames, with timestamps counted from
 * framesWritten.
 */
package app.wav;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class PcmSampleReader implements SampleReader {
    public final ExtractorOutput output;
    public final TrackOutput trackOutput;
    public final WavHeader wavHeader;
    public final Format format;
    /**
     * Largest number of bytes buffered in the TrackOutput before a sample is emitted: about a
     * tenth of a second of audio, and never less than one frame.
     */
    public final int maxInputSize;
    /**
     * Timestamp in microseconds of the first frame read after the latest setStartPosition.
     */
    public long startPosition;
    /**
     * Bytes already handed to trackOutput but not yet covered by sample metadata.
     */
    public int bufferedBytes;
    /**
     * Frames emitted since setStartPosition; it sets the timestamp of the next sample.
     */
    public long framesWritten;

    public PcmSampleReader(ExtractorOutput output, TrackOutput trackOutput, WavHeader wavHeader, String mimeType, int pcmEncoding) throws ParserException {
        this.output = output;
        this.trackOutput = trackOutput;
        this.wavHeader = wavHeader;
        // One frame holds one sample per channel, so 16-bit stereo gives 16 * 2 / 8 = 4 bytes; a
        // header declaring any other blockAlign is rejected.
        int expectedBlockSize = wavHeader.bitsPerSample * wavHeader.channels / 8;
        if (wavHeader.blockAlign != expectedBlockSize) {
            int actualBlockSize = wavHeader.blockAlign;
            throw ParserException.createForMalformedContainer("Expected block size: " + expectedBlockSize + "; got: " + actualBlockSize, null);
        } else {
            // Bytes per second times 8: at 44100 Hz with 4-byte frames that is 1411200, used as
            // both average and peak because PCM runs at a constant rate.
            int averageBitrate = wavHeader.sampleRate * expectedBlockSize * 8;
            // At 44100 Hz with 4-byte frames this is 44100 * 4 / 10 = 17640 bytes; below 10 Hz the
            // division would fall under one frame, so the max keeps at least one frame.
            this.maxInputSize = Math.max(expectedBlockSize, wavHeader.sampleRate * expectedBlockSize / 10);
            this.format = new Format.Builder().setSampleMimeType(mimeType).setAverageBitrate(averageBitrate).setPeakBitrate(averageBitrate).setMaxInputSize(this.maxInputSize).setChannelCount(wavHeader.channels).setSampleRate(wavHeader.sampleRate).setPcmEncoding(pcmEncoding).build();
        }
    }

    @Override
    public final void startStream(int dataStartPosition, long dataEndPosition) {
        // framesPerBlock is 1 because each PCM block is exactly one frame.
        WavSeekMap seekMap = new WavSeekMap(this.wavHeader, 1, dataStartPosition, dataEndPosition);
        this.output.seekMap(seekMap);
        this.trackOutput.format(this.format);
    }

    @Override
    public final void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
        // Counters restart, so the next sample's timestamp is startPosition plus the frames read
        // after this call.
        this.bufferedBytes = 0;
        this.framesWritten = 0L;
    }

    @Override
    public final boolean readSamples(ExtractorInput input, long dataEndPosition) throws IOException {
        // Treated as the bytes still left in the data chunk, as the interface names it; this local
        // copy is counted down only within this call.
        long bytesLeft = dataEndPosition;

        while(true) {
            // Fill phase: reading goes on until maxInputSize bytes are buffered or the data runs
            // out. Passing allowEndOfInput true makes a -1 at end of input end the chunk instead
            // of throwing.
            if (bytesLeft > 0L && this.bufferedBytes < this.maxInputSize) {
                // With a max of 17640, 1000 bytes buffered and 500000 left, this reads at most
                // 16640 bytes.
                int bytesToRead = (int)Math.min(this.maxInputSize - this.bufferedBytes, bytesLeft);
                int bytesRead = this.trackOutput.sampleData(input, bytesToRead, true);
                if (bytesRead == -1) {
                    bytesLeft = 0L;
                } else {
                    this.bufferedBytes += bytesRead;
                    bytesLeft -= bytesRead;
                    continue;
                }
            }

            // Emit all complete frames as one sample and keep the remainder buffered
            int blockAlign = this.wavHeader.blockAlign;
            // Only whole frames are emitted: 17641 buffered bytes with 4-byte frames give 4410
            // frames (17640 bytes) and leave 1 byte pending.
            int pendingFrames = this.bufferedBytes / blockAlign;
            if (pendingFrames > 0) {
                // The timestamp counts frames at the sample rate, so 4410 frames already written
                // at 44100 Hz add 100000 us.
                long timeUs = this.startPosition + Util.scaleLargeTimestamp(this.framesWritten, C.MICROS_PER_SECOND, this.wavHeader.sampleRate);
                int buffered = this.bufferedBytes;
                int size = pendingFrames * blockAlign;
                // offset is the number of trailing bytes after this sample that stay in the
                // TrackOutput for the next one.
                int offset = buffered - size;
                this.trackOutput.sampleMetadata(timeUs, C.BUFFER_FLAG_KEY_FRAME, size, offset, null);
                this.framesWritten += pendingFrames;
                this.bufferedBytes = offset;
            }

            // True tells the caller the data chunk is finished, false asks for another call; each
            // call emits at most one sample.
            return bytesLeft <= 0L;
        }
    }
}
