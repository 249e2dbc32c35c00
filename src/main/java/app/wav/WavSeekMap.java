/*
 * Seek map for constant-size blocks in a WAV data chunk. It maps a time to a block's byte offset
 * using the sample rate and frames per block, and reports a duration computed from the block
 * count. Offsets and times both come from block indices, so every seek point lands on a block
 * boundary.
 */
package app.wav;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

public final class WavSeekMap implements SeekMap {
    public final WavHeader wavHeader;
    public final int framesPerBlock;
    public final long startOffset;
    /**
     * Whole blocks between start and end; integer division drops a partial trailing block.
     */
    public final long blockCount;
    public final long durationUs;

    public WavSeekMap(WavHeader wavHeader, int framesPerBlock, long startOffset, long dataEndPosition) {
        this.wavHeader = wavHeader;
        this.framesPerBlock = framesPerBlock;
        this.startOffset = startOffset;
        this.blockCount = (dataEndPosition - startOffset) / wavHeader.blockAlign;
        this.durationUs = this.blockToTimeUs(this.blockCount);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // Converts the time to a block index, rounding down: 1500000 us at 44100 Hz with 1 frame
        // per block gives block 66150, which is then clamped to the last block.
        long targetFrame = timeUs * this.wavHeader.sampleRate / (this.framesPerBlock * C.MICROS_PER_SECOND);
        targetFrame = Util.constrainValue(targetFrame, 0L, this.blockCount - 1L);
        long targetOffset = this.startOffset + targetFrame * this.wavHeader.blockAlign;
        long targetTimeUs = this.blockToTimeUs(targetFrame);
        SeekPoint seekPoint = new SeekPoint(targetTimeUs, targetOffset);
        // When the chosen block starts before the requested time and is not the last, the next
        // block is also offered so the player can choose between the two.
        if (!(targetTimeUs >= timeUs) && targetFrame != this.blockCount - 1L) {
            targetFrame += 1L;
            targetOffset = this.startOffset + targetFrame * this.wavHeader.blockAlign;
            targetTimeUs = this.blockToTimeUs(targetFrame);
            SeekPoint nextSeekPoint = new SeekPoint(targetTimeUs, targetOffset);
            return new SeekPoints(seekPoint, nextSeekPoint);
        } else {
            return new SeekPoints(seekPoint);
        }
    }

    public final long blockToTimeUs(long blockIndex) {
        // Block 66150 with 1 frame per block at 44100 Hz maps back to 1500000 us.
        return Util.scaleLargeTimestamp(blockIndex * this.framesPerBlock, C.MICROS_PER_SECOND, this.wavHeader.sampleRate);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
