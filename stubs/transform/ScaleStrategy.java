package transform;

/** Glide's DownsampleStrategy under the name DetailLoader uses (the centre-crop one). */
public final class ScaleStrategy {
    public static final ScaleStrategy DEFAULT_STRATEGY = new ScaleStrategy();
    public static final ScaleStrategy CROP = DEFAULT_STRATEGY;
}
