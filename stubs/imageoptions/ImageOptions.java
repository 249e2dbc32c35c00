package imageoptions;

/** Glide's RequestOptions under the name DetailLoader uses. */
public class ImageOptions extends BaseImageOptions {
}
