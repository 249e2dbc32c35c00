package transform;

/** Glide's CenterCrop transformation under the name DetailLoader uses. */
public class ImageTransformation {
}
