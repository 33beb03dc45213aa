/*
 * Parcelable wrapper that carries a list of CommonDB entries as one object. It writes them with
 * writeTypedList and rebuilds them through CommonDB.CREATOR into a new ArrayList, and a null list
 * is read back as null.
 */
package com.Fenralin.JibuApp.Common.DB;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class CommonList implements Parcelable {
    private List<CommonDB> commonDBList;
    /**
     * Keeps the given list itself, so later changes by the caller show up here until the object is
     * written to a Parcel.
     */
    public CommonList(List<CommonDB> commonDBList){
        this.commonDBList = commonDBList;
    }
    /**
     * Pairs with writeTypedList below; each element is rebuilt by CommonDB's Parcel constructor.
     */
    protected CommonList(Parcel in) {
        commonDBList = in.createTypedArrayList(CommonDB.CREATOR);
    }

    public static final Creator<CommonList> CREATOR = new Creator<CommonList>() {
        @Override
        public CommonList createFromParcel(Parcel in) {
            return new CommonList(in);
        }

        @Override
        public CommonList[] newArray(int size) {
            return new CommonList[size];
        }
    };

    public void setCommonDBList(List<CommonDB> commonDBList) {
        this.commonDBList = commonDBList;
    }

    public List<CommonDB> getCommonDBList() {
        return commonDBList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeTypedList(commonDBList);
    }
}
