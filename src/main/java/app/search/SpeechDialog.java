/*
 * A title-less, transparent, full-screen dialog for speech input that shows a result text and an
 * animated voice wave. onCreate inflates the layout, sizes the window, keeps the result TextView,
 * then configures and starts the wave. showHint later writes the hint string into that TextView
 * and closes the dialog.
 */
package app.search;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;


import kotlin.jvm.internal.Intrinsics;
import com.google.heatvod.R;

import me.xfans.lib.voicewaveview.VoiceWaveView;
import me.xfans.lib.voicewaveview.WaveMode;

public final class SpeechDialog extends Dialog {
    public TextView resultText;

    /**
     * resultText is set only in onCreate, so calling this before the dialog is created throws
     * UninitializedPropertyAccessException instead of writing the hint.
     */
    public final void showHint() {
        TextView textView = this.resultText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvResult");
            throw null;
        }
        textView.setText(getContext().getText(R.string.speech_dialog_hint));
        dismiss();
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        // 1 = FEATURE_NO_TITLE
        window.requestFeature(1);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_speech, null);
        Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.\u2026yout.dialog_speech, null)");
        setContentView(view);
        Window backgroundWindow = getWindow();
        Intrinsics.checkNotNull(backgroundWindow);
        // Color 0 is fully transparent, and the -1 by -1 layout below is MATCH_PARENT for both
        // width and height.
        backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
        Window sizedWindow = getWindow();
        Intrinsics.checkNotNull(sizedWindow);
        sizedWindow.setLayout(-1, -1);
        View resultView = view.findViewById(R.id.tv_dialog_speech);
        Intrinsics.checkNotNullExpressionValue(resultView, "view.findViewById(R.id.tv_dialog_speech)");
        this.resultText = (TextView) resultView;
        View waveView = view.findViewById(R.id.voice_wave_dialog_speech);
        Intrinsics.checkNotNullExpressionValue(waveView, "view.findViewById(R.id.voice_wave_dialog_speech)");
        VoiceWaveView voiceWaveView = (VoiceWaveView) waveView;
        WaveMode waveMode = WaveMode.UP_DOWN;
        voiceWaveView.setWaveMode(waveMode);
        // Sets line width 5, spacing 2 and a 500 ms cycle; the duration is read back below when
        // the animator is set up.
        voiceWaveView.setLineWidth(5.0f);
        voiceWaveView.setLineSpace(2.0f);
        voiceWaveView.setDuration(500L);
        // Bar values are filled into three groups in order: two header values, then eleven body
        // values through addBody, then two footer values.
        voiceWaveView.headerWaveList.add(4);
        voiceWaveView.headerWaveList.add(14);
        voiceWaveView.addBody(27);
        voiceWaveView.addBody(17);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(91);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(24);
        voiceWaveView.addBody(8);
        voiceWaveView.addBody(60);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(14);
        voiceWaveView.addBody(8);
        voiceWaveView.footerWaveList.add(4);
        voiceWaveView.footerWaveList.add(2);
        // Start the wave animation if it is not running yet
        if (!voiceWaveView.isStart) {
            // The flag is raised before starting, so a second start is skipped and the update
            // listener is not added twice.
            voiceWaveView.isStart = true;
            WaveMode currentMode = voiceWaveView.waveMode;
            // The branch follows the view's waveMode field. For UP_DOWN, the animator runs for the
            // set duration, reverses on each pass (mode 2 is REVERSE) and repeats without end (-1
            // is INFINITE), redrawing through the view as its update listener.
            if (currentMode == waveMode) {
                ValueAnimator valueAnimator = voiceWaveView.valueAnimator;
                Intrinsics.checkNotNull(valueAnimator, "valueAnimator");
                valueAnimator.setDuration(voiceWaveView.duration);
                ValueAnimator repeatModeAnimator = voiceWaveView.valueAnimator;
                Intrinsics.checkNotNull(repeatModeAnimator, "valueAnimator");
                repeatModeAnimator.setRepeatMode(2);
                ValueAnimator repeatCountAnimator = voiceWaveView.valueAnimator;
                Intrinsics.checkNotNull(repeatCountAnimator, "valueAnimator");
                repeatCountAnimator.setRepeatCount(-1);
                voiceWaveView.valueAnimator.addUpdateListener(voiceWaveView);
                voiceWaveView.valueAnimator.start();
            } else if (currentMode == WaveMode.LEFT_RIGHT) {
                // For LEFT_RIGHT, the view itself is a Runnable posted to its handler instead of
                // being driven by the animator.
                Runnable waveRunnable = voiceWaveView;
                voiceWaveView.getClass();
                voiceWaveView.valHandler.post(waveRunnable);
            }
        }
    }

    public SpeechDialog(Context context) {
        super(context);
        // resultText stays unset until onCreate runs.
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
