/*
 * Rebuilds parcelled beans by kind. Kind 17 gives Movie, and any other kind gives UpdateRootBean.
 */
package com.cybenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app's Parcelable creators: kind 17 makes Movie, kind 18 UpdateRootBean.
 */
public final class ParcelCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The kind is checked on every call, so kind 18 and kind 0 both read an UpdateRootBean.
        return kind == 17 ? new Movie(parcel) : new UpdateRootBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 17 ? new Movie[size] : new UpdateRootBean[size];
    }
}
