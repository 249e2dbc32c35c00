package com.google.android.exoplayer2.ext.ffmpeg;

import android.os.Handler;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;

/**
 * Stand-in for ExoPlayer's extension-ffmpeg audio renderer (not served by any registry here, and it
 * needs native FFmpeg): a renderer that supports no format, so the player falls back to the
 * MediaCodec audio renderer that DefaultRenderersFactory adds after it.
 */
public final class FfmpegAudioRenderer extends BaseRenderer {

    public FfmpegAudioRenderer() {
        super(C.TRACK_TYPE_AUDIO);
    }

    /** The constructor DefaultRenderersFactory looks up by reflection in extension mode PREFER. */
    public FfmpegAudioRenderer(Handler eventHandler, AudioRendererEventListener eventListener, AudioSink audioSink) {
        this();
    }

    @Override
    public String getName() {
        return "FfmpegAudioRenderer";
    }

    @Override
    public int supportsFormat(Format format) {
        return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_TYPE);
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isEnded() {
        return true;
    }
}
