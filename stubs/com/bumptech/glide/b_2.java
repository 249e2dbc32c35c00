package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

/**
 * Stands for Glide's entry under its shrunk name: b_2.c(context) is Glide.get(context), whose
 * retriever's c(activity) / b(context) is Glide.with(...).
 */
public final class b_2 {
    public static Retriever c(Context context) {
        return new Retriever();
    }

    public static final class Retriever {
        public Manager c(Activity activity) {
            return new Manager(Glide.with(activity));
        }

        public Manager b(Context context) {
            return new Manager(Glide.with(context));
        }
    }

    /** RequestManager: m(url) is load(url). */
    public static final class Manager {
        private final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        public n_2 m(String url) {
            return new n_2(manager.load(url));
        }
    }
}
