package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenix.bean.Movie;
import com.cybenix.bean.UpdateRootBean;

/**
 * The app's Parcelable creators: kind 17 makes Movie, kind 18 UpdateRootBean.
 */
public final class a_2 implements Parcelable.Creator {
    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return kind == 17 ? new Movie(parcel) : new UpdateRootBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 17 ? new Movie[size] : new UpdateRootBean[size];
    }
}
