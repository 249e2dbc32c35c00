package com.bumptech.glide;

import android.widget.ImageView;

import cache.CacheStrategy;
import imageoptions.BaseImageOptions;
import util.DiskCachePolicy;

/**
 * Glide's RequestBuilder under its shrunk name: d diskCacheStrategy, e placeholder, i error,
 * s apply, v into.
 */
public final class n_2 {
    private RequestBuilder<?> builder;

    n_2(RequestBuilder<?> builder) {
        this.builder = builder;
    }

    public n_2 d(DiskCachePolicy policy) {
        builder = builder.diskCacheStrategy(policy.strategy);
        return this;
    }

    public n_2 d(CacheStrategy policy) {
        builder = builder.diskCacheStrategy(policy.strategy);
        return this;
    }

    public n_2 e(int placeholder) {
        builder = builder.placeholder(placeholder);
        return this;
    }

    public n_2 i(int error) {
        builder = builder.error(error);
        return this;
    }

    public n_2 s(BaseImageOptions options) {
        builder = builder.apply(options.options);
        return this;
    }

    public void v(ImageView view) {
        builder.into(view);
    }
}
