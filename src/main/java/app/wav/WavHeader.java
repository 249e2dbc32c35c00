/*
 * Immutable values from a WAV format chunk; audioFormat is accepted but not stored, so readers see
 * only channels, sample rate, block alignment, bit depth and extra bytes.
 */
package app.wav;

public final class WavHeader {
    public final int channels;
    public final int sampleRate;
    public final int blockAlign;
    public final int bitsPerSample;
    /**
     * Stored as passed, without a copy.
     */
    public final byte[] extraData;

    public WavHeader(int audioFormat, int channels, int sampleRate, int blockAlign, int bitsPerSample, byte[] extraData) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.blockAlign = blockAlign;
        this.bitsPerSample = bitsPerSample;
        this.extraData = extraData;
    }
}
