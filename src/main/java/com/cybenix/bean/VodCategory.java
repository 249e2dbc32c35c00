/*
 * A genre record that ObjectBox stores and activities pass to each other as a Parcelable. CREATOR
 * rebuilds each instance through the Parcel constructor.
 */
package com.cybenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;

/**
 * A genre of one source type. Field names are the stored property names in MyObjectBox.
 * Put as extra "load_datas_1" for DetailActivity, so it is Parcelable.
 */
@Entity
public class VodCategory implements Parcelable {
    private long id;
    private String name;
    private int type;

    /**
     * Leaves id at 0, name null and type 0.
     */
    public VodCategory() {
    }

    /**
     * id stays 0, which ObjectBox treats as a new object and assigns an id to on put.
     */
    public VodCategory(String name, int type) {
        this.name = name;
        this.type = type;
    }

    protected VodCategory(Parcel in) {
        id = in.readLong();
        name = in.readString();
        type = in.readInt();
    }

    /**
     * The order is long id, string name, int type. The Parcel constructor must read the fields in
     * exactly this order, or the fields come back shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VodCategory> CREATOR = new Parcelable.Creator<VodCategory>() {
        @Override
        public VodCategory createFromParcel(Parcel in) {
            return new VodCategory(in);
        }

        @Override
        public VodCategory[] newArray(int size) {
            return new VodCategory[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Views that show objects through toString display the genre name. A null name gives null.
     */
    @Override
    public String toString() {
        return name;
    }
}
