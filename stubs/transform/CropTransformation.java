package transform;

/** Glide's CenterCrop transformation under the name DetailActivity uses. */
public class CropTransformation {
}
