/*
 * Draws the header, body and footer bars in that order as vertical lines centred in the view, each
 * spanning its value as a percent of the view's height times the animator's value. run moves the
 * first body bar to the end and reposts itself while isStart is true, and detaching from the
 * window stops both the animator and run.
 */
package me.xfans.lib.voicewaveview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.github.xfans:VoiceWaveView (no registry here serves the library): a plain view
 * with the members SpeechDialog calls (the library's bar lists, addBody, isStart, waveMode, valueAnimator,
 * duration and valHandler).
 * It draws the bars as vertical lines scaled by the animator's value.
 */
public class VoiceWaveView extends View implements ValueAnimator.AnimatorUpdateListener, Runnable {
    public final List<Integer> headerWaveList = new ArrayList<>();
    public final List<Integer> bodyWaveList = new ArrayList<>();
    public final List<Integer> footerWaveList = new ArrayList<>();
    public boolean isStart;
    public WaveMode waveMode = WaveMode.UP_DOWN;
    public final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
    public long duration = 200L;
    public final Handler valHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineSpace = 10f;
    private float value = 1f;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(20f);
    }

    public void setWaveMode(WaveMode mode) {
        this.waveMode = mode;
    }

    public void setLineWidth(float width) {
        paint.setStrokeWidth(width);
    }

    public void setLineSpace(float space) {
        this.lineSpace = space;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void addBody(int height) {
        bodyWaveList.add(height);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        value = (Float) animation.getAnimatedValue();
        invalidate();
    }

    /** One step of the LEFT_RIGHT mode: shifts the bars and posts the next step. */
    @Override
    public void run() {
        if (!bodyWaveList.isEmpty()) {
            bodyWaveList.add(bodyWaveList.remove(0));
        }
        invalidate();
        if (isStart) {
            valHandler.postDelayed(this, duration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isStart = false;
        valueAnimator.cancel();
        valHandler.removeCallbacks(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Integer> bars = new ArrayList<>(headerWaveList);
        bars.addAll(bodyWaveList);
        bars.addAll(footerWaveList);
        float step = paint.getStrokeWidth() + lineSpace;
        float left = (getWidth() - step * bars.size()) / 2f;
        float mid = getHeight() / 2f;
        for (int i = 0; i < bars.size(); i++) {
            float half = getHeight() / 2f * bars.get(i) / 100f * value;
            float cx = left + step * i;
            canvas.drawLine(cx, mid - half, cx, mid + half, paint);
        }
    }
}
