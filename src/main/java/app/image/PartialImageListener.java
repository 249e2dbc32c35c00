package app.image;

import android.graphics.ImageDecoder;

/**
 * Stateless. The handler argument is not kept, and every partial-image error aborts decoding.
 */
public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    public PartialImageListener(ImageDecodeHandler handler) {
    }

    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException root) {
        // Returning false aborts decoding of incomplete images instead of showing a partial one.
        return false;
    }
}
