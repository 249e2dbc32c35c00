package request;

import com.bumptech.glide.request.RequestOptions;

import transform.CropTransformation;
import transform.ScaleStrategy;

/** Glide's RequestOptions under the name DetailActivity uses: size is override, the crop transform centerCrop. */
public class ImageRequestOptions extends RequestOptions {
    public ImageRequestOptions size(int width, int height) {
        return (ImageRequestOptions) override(width, height);
    }

    public ImageRequestOptions transform(ScaleStrategy strategy, CropTransformation transformation) {
        return (ImageRequestOptions) centerCrop();
    }
}
