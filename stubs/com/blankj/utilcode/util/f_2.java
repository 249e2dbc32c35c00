package com.blankj.utilcode.util;

/**
 * Stands for Blankj utilcode's SPUtils under its shrunk name and members (the app's default
 * preference file): a() = SPUtils.getInstance(), c = getString(key), d = getString(key, default),
 * e = put(key, value), f = remove(key).
 */
public final class f_2 {
    public final SPUtils sp;

    public f_2(SPUtils sp) {
        this.sp = sp;
    }

    public static f_2 a() {
        return new f_2(SPUtils.getInstance());
    }

    public String c(String key) {
        return sp.getString(key);
    }

    public String d(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void e(String key, String value) {
        sp.put(key, value);
    }

    public void f(String key) {
        sp.remove(key);
    }
}
