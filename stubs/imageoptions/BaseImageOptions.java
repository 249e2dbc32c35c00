package imageoptions;

import com.bumptech.glide.request.RequestOptions;

import transform.ImageTransformation;
import transform.ScaleStrategy;

/** Glide's BaseRequestOptions under the name DetailLoader uses. */
public class BaseImageOptions {
    public RequestOptions options = new RequestOptions();

    /** override(width, height): 0 waits for the view's size. */
    public BaseImageOptions size(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    /** The downsample strategy with its transformation: a centre crop. */
    public BaseImageOptions transform(ScaleStrategy strategy, ImageTransformation transformation) {
        options = options.centerCrop();
        return this;
    }
}
