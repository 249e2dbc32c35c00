/*
 * Maps an animation fraction to a value from a table of evenly spaced samples.
 */
package ui.animation;

import util.ArgChecks;

import android.view.animation.Interpolator;

/** Interpolates linearly between evenly spaced sample values. */
public abstract class TableInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public TableInterpolator(float[] values) {
        this.values = values;
        // Sample i sits at input i * step, so five values give step 0.25 and points 0, 0.25, 0.5,
        // 0.75, 1.
        this.step = 1.0f / (values.length - 1);
    }

    /** {@inheritDoc} */
    @Override
    public final float getInterpolation(float input) {

        // Out-of-range inputs return exactly 0 or 1, not the first or last table value.
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }

        // The min keeps position + 1 inside the array. Example with five values: input 0.6 gives
        // position (int) 2.4 = 2, quantized 0.5, diff 0.1 and weight 0.4, the fraction of the way
        // across the segment between values[2] and values[3] that is passed to ArgChecks.lerp.
        final int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        final float quantized = position * step;
        final float diff = input - quantized;
        final float weight = diff / step;
        return ArgChecks.lerp(values[position + 1], values[position], weight, values[position]);
    }
}
