/*
 * Parcelable record shared by several lists, with five constructors that each fill a different
 * subset of fields; title is the only field all five set, and the rest stay null or 0.
 * writeToParcel and the Parcel constructor move all sixteen fields, so an entry sent between
 * components keeps every value, whichever constructor built it.
 */
package com.Fenralin.JibuApp.Common.DB;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class CommonDB implements Parcelable {
    /**
     * Fields without private can be read and written directly by other classes in this package,
     * bypassing the getters.
     */
    String title;
    String showInfo;
    String primaryInfo;
    String idString;
    String time;
    String iconUrl;
    String gender;
    String statusString;
    private String assissantString;
    String showType;
    /**
     * Within this class, only the Parcel constructor assigns vPIndex, vIndex or idInt; otherwise
     * they keep null or 0.
     */
    private String vPIndex;
    private String vIndex;
    int idInt;
    int index;
    private int Count;
    int status;
    /**
     * Leaves status at 0, so an entry built here shows as unselected in videoListAdapter until
     * setStatus is called.
     */
    public CommonDB(String title, String showInfo, String idString, String primaryInfo, String iconUrl, String showType, String statusString, int index) {
        this.title = title;
        this.showInfo = showInfo;
        this.primaryInfo = primaryInfo;
        this.idString = idString;
        this.iconUrl = iconUrl;
        this.index = index;
        this.statusString = statusString;
        this.showType = showType;
    }
    /**
     * Takes the same first five parameters as the constructor above, but index comes before
     * statusString, and it takes the assistant text and time instead of showType.
     */
    public CommonDB(String title, String showInfo, String idString, String primaryInfo, String iconUrl,int index,String statusString, String assissantString,String time) {
        this.title = title;
        this.showInfo = showInfo;
        this.primaryInfo = primaryInfo;
        this.idString = idString;
        this.iconUrl = iconUrl;
        this.index = index;
        this.statusString = statusString;
        this.assissantString = assissantString;
        this.time = time;
    }

    /**
     * The only constructor that takes a status; for example, passing 1 builds an entry that
     * videoListAdapter shows as selected.
     */
    public CommonDB(String title, String primaryInfo, int status) {
        this.title = title;
        this.primaryInfo = primaryInfo;
        this.status = status;
    }

    public CommonDB(String title, String primaryInfo, String gender, String showInfo) {
        this.title = title;
        this.primaryInfo = primaryInfo;
        this.gender = gender;
        this.showInfo = showInfo;
    }

    /**
     * Fills Count, which otherwise only the Parcel constructor sets.
     */
    public CommonDB(String title, String showInfo,String time, int count) {
        this.time = time;
        Count = count;
        this.showInfo = showInfo;
        this.title = title;
    }
    public String getShowType() {
        return showType;
    }
    public int getStatus()
    {
        return status;
    }
    public int getIdInt() {
        return idInt;
    }

    public String getAssissantString() {
        return assissantString;
    }

    public String getStatusString() {
        return statusString;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return Count;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIdString() {
        return idString;
    }

    public String getPrimaryInfo() {
        return primaryInfo;
    }
    public String getShowInfo() {
        return showInfo;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public String getvIndex() {
        return vIndex;
    }

    public String getvPIndex() {
        return vPIndex;
    }
    public String getGender() {
        return gender;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Strings and ints are read back by position, so this write order must match the Parcel
        // constructor exactly; reordering one side alone shifts every later field.
        dest.writeString(title);
        dest.writeString(showInfo);
        dest.writeString(primaryInfo);
        dest.writeString(idString);
        dest.writeString(time);
        dest.writeString(iconUrl);
        dest.writeInt(idInt);
        dest.writeInt(index);
        dest.writeInt(status);
        dest.writeString(gender);
        dest.writeString(statusString);
        dest.writeString(showType);
        dest.writeString(vPIndex);
        dest.writeString(vIndex);
        dest.writeString(assissantString);
        dest.writeInt(Count);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Reads in exactly the order writeToParcel writes, and a null string comes back as null.
     */
    protected CommonDB(Parcel in) {
        title = in.readString();
        showInfo = in.readString();
        primaryInfo = in.readString();
        idString = in.readString();
        time = in.readString();
        iconUrl = in.readString();
        idInt = in.readInt();
        index = in.readInt();
        status = in.readInt();
        gender = in.readString();
        statusString = in.readString();
        showType = in.readString();
        vPIndex = in.readString();
        vIndex = in.readString();
        assissantString = in.readString();
        Count = in.readInt();
    }
    /**
     * Required by Parcelable; CommonList also uses it to rebuild each element of its list.
     */
    public static final Creator<CommonDB> CREATOR = new Creator<CommonDB>() {
        @Override
        public CommonDB createFromParcel(Parcel in) {
            return new CommonDB(in);
        }
        @Override
        public CommonDB[] newArray(int size) {
            return new CommonDB[size];
        }
    };
}
