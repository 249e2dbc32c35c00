/*
 * Carries eleven values, mostly strings plus three nullable Integers, and lets Android pass them
 * between components in a Parcel. writeToParcel and the Parcel constructor must handle the fields
 * in the same order: Code, Msg, UpdateStatus, VersionCode, VersionName, UploadTime, ModifyContent,
 * DownloadUrl, ApkSize, ApkMd5, pn. Each Integer is written as a presence byte, followed by the
 * int only when it is present, so null survives the round trip. The getters and setters do no
 * checking and accept null.
 */
package com.cybenix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateRootBean implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<UpdateRootBean> CREATOR = new ParcelCreator(18);

    private String ApkMd5;

    private Integer ApkSize;

    private Integer Code;

    private String DownloadUrl;

    private String ModifyContent;

    private String Msg;

    private String UpdateStatus;

    private String UploadTime;

    private Integer VersionCode;

    private String VersionName;

    private String pn;

    /**
     * Reads back what writeToParcel wrote, and any nonzero marker byte counts as present. For
     * example, a null ApkSize was written as the single byte 0, so this branch sets null and reads
     * no int, which leaves the next readString aligned on ApkMd5. A new field must be added at the
     * same position here and in writeToParcel, or every later read shifts.
     */
    public UpdateRootBean(Parcel parcel) {
        if (parcel.readByte() == 0) {
            this.Code = null;
        } else {
            this.Code = parcel.readInt();
        }
        this.Msg = parcel.readString();
        this.UpdateStatus = parcel.readString();
        if (parcel.readByte() == 0) {
            this.VersionCode = null;
        } else {
            this.VersionCode = parcel.readInt();
        }
        this.VersionName = parcel.readString();
        this.UploadTime = parcel.readString();
        this.ModifyContent = parcel.readString();
        this.DownloadUrl = parcel.readString();
        if (parcel.readByte() == 0) {
            this.ApkSize = null;
        } else {
            this.ApkSize = parcel.readInt();
        }
        this.ApkMd5 = parcel.readString();
        this.pn = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Code 200 writes byte 1 and then int 200, while a null Code writes only byte 0. Unboxing
        // Code without this check would throw on null.
        if (this.Code == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.Code);
        }
        parcel.writeString(this.Msg);
        parcel.writeString(this.UpdateStatus);
        if (this.VersionCode == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.VersionCode);
        }
        parcel.writeString(this.VersionName);
        parcel.writeString(this.UploadTime);
        parcel.writeString(this.ModifyContent);
        parcel.writeString(this.DownloadUrl);
        if (this.ApkSize == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.ApkSize);
        }
        parcel.writeString(this.ApkMd5);
        parcel.writeString(this.pn);
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getApkMd5() {
        return this.ApkMd5;
    }

    public Integer getApkSize() {
        return this.ApkSize;
    }

    public Integer getCode() {
        return this.Code;
    }

    public String getDownloadUrl() {
        return this.DownloadUrl;
    }

    public String getModifyContent() {
        return this.ModifyContent;
    }

    public String getMsg() {
        return this.Msg;
    }

    public String getPn() {
        return this.pn;
    }

    public String getUpdateStatus() {
        return this.UpdateStatus;
    }

    public String getUploadTime() {
        return this.UploadTime;
    }

    public Integer getVersionCode() {
        return this.VersionCode;
    }

    public String getVersionName() {
        return this.VersionName;
    }

    public void setApkMd5(String str) {
        this.ApkMd5 = str;
    }

    public void setApkSize(Integer num) {
        this.ApkSize = num;
    }

    public void setCode(Integer num) {
        this.Code = num;
    }

    public void setDownloadUrl(String str) {
        this.DownloadUrl = str;
    }

    public void setModifyContent(String str) {
        this.ModifyContent = str;
    }

    public void setMsg(String str) {
        this.Msg = str;
    }

    public void setPn(String str) {
        this.pn = str;
    }

    public void setUpdateStatus(String str) {
        this.UpdateStatus = str;
    }

    public void setUploadTime(String str) {
        this.UploadTime = str;
    }

    public void setVersionCode(Integer num) {
        this.VersionCode = num;
    }

    public void setVersionName(String str) {
        this.VersionName = str;
    }
}
