package me.xfans.lib.voicewaveview;

/**
 * Stand-in for com.github.xfans:VoiceWaveView's WaveMode (no registry here serves the library).
 */
public enum WaveMode {
    UP_DOWN,
    LEFT_RIGHT
}
