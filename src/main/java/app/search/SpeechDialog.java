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

/**
 * Full-screen, transparent dialog with an animated voice wave and a result text line.
 */
public final class SpeechDialog extends Dialog {
    public TextView resultText;

    public final void showHint() {
        TextView textView = this.resultText;
        if (textView == null) {
            // Reached only before onCreate has run; the method throws here instead of setting
            // text.
            Intrinsics.throwUninitializedPropertyAccessException("mTvResult");
            throw null;
        }
        textView.setText(getContext().getText(R.string.speech_dialog_hint));
        // Writes the hint and closes the dialog in one call. The text stays in place if this same
        // instance is shown again.
        dismiss();
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        // 1 = FEATURE_NO_TITLE
        window.requestFeature(1);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_speech, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.\u2026yout.dialog_speech, null)");
        setContentView(inflate);
        Window window2 = getWindow();
        Intrinsics.checkNotNull(window2);
        // Colour 0 is fully transparent, so only the inflated layout is drawn.
        window2.setBackgroundDrawable(new ColorDrawable(0));
        Window window3 = getWindow();
        Intrinsics.checkNotNull(window3);
        // -1 is MATCH_PARENT for both width and height.
        window3.setLayout(-1, -1);
        View findViewById = inflate.findViewById(R.id.tv_dialog_speech);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_dialog_speech)");
        this.resultText = (TextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.voice_wave_dialog_speech);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.voice_wave_dialog_speech)");
        VoiceWaveView voiceWaveView = (VoiceWaveView) findViewById2;
        WaveMode waveMode = WaveMode.UP_DOWN;
        voiceWaveView.setWaveMode(waveMode);
        voiceWaveView.setLineWidth(5.0f);
        voiceWaveView.setLineSpace(2.0f);
        voiceWaveView.setDuration(500L);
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
            voiceWaveView.isStart = true;
            WaveMode waveMode2 = voiceWaveView.waveMode;
            // UP_DOWN bounces forever: repeat mode 2 is REVERSE and count -1 is INFINITE.
            if (waveMode2 == waveMode) {
                ValueAnimator valueAnimator = voiceWaveView.valueAnimator;
                Intrinsics.checkNotNull(valueAnimator, "valueAnimator");
                valueAnimator.setDuration(voiceWaveView.duration);
                ValueAnimator valueAnimator2 = voiceWaveView.valueAnimator;
                Intrinsics.checkNotNull(valueAnimator2, "valueAnimator");
                valueAnimator2.setRepeatMode(2);
                ValueAnimator valueAnimator3 = voiceWaveView.valueAnimator;
                Intrinsics.checkNotNull(valueAnimator3, "valueAnimator");
                valueAnimator3.setRepeatCount(-1);
                voiceWaveView.valueAnimator.addUpdateListener(voiceWaveView);
                voiceWaveView.valueAnimator.start();
            } else if (waveMode2 == WaveMode.LEFT_RIGHT) {
                Runnable e_2Var = voiceWaveView;
                voiceWaveView.getClass();
                voiceWaveView.valHandler.post(e_2Var);
            }
        }
    }

    /**
     * Layout and window setup wait for onCreate, which runs on the first show.
     */
    public SpeechDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
