/*
 * Parcelable message describing a playback state: a status string plus, depending on the
 * constructor used, a play index, a process value with a current time, or a play duration. Fields
 * that the chosen constructor does not set stay null or 0 and are still written to the Parcel, so
 * a reader cannot tell an unset index from index 0.
 */
package com.Fenralin.JibuApp.Common.DB;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PlayInfoDB implements Parcelable {
    private String status;
    private String currTime;
    private String playDuration;
    private int playIndex;
    private int process;

    public PlayInfoDB(String status) {
        this.status = status;
    }

    public PlayInfoDB(String status,int playIndex) {
        this.playIndex = playIndex;
        this.status = status;
    }

    /**
     * The only constructor that sets process and currTime; playIndex and playDuration stay 0 and
     * null.
     */
    public PlayInfoDB(String status, int process, String currTime) {
        this.process = process;
        this.currTime = currTime;
        this.status = status;
    }


    /**
     * The only constructor that sets playDuration.
     */
    public PlayInfoDB(String status, String playDuration) {
        this.status = status;
        this.playDuration = playDuration;
    }

    public String getPlayDuration() {
        return playDuration;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public String getStatus() {
        return status;
    }

    public int getProcess() {
        return process;
    }

    public String getCurrTime() {
        return currTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order here (status, currTime, playIndex, playDuration, process) differs from
        // the declaration order, and the Parcel constructor must read in this same sequence.
        dest.writeString(status);
        dest.writeString(currTime);
        dest.writeInt(playIndex);
        dest.writeString(playDuration);
        dest.writeInt(process);
    }
    /**
     * Reads the fields back by position in the order written above; reading an int where a string
     * was written would shift every later value.
     */
    protected PlayInfoDB(Parcel in) {
        status = in.readString();
        currTime = in.readString();
        playIndex = in.readInt();
        playDuration = in.readString();
        process = in.readInt();
    }
    /**
     * Lets the Android framework rebuild the object from a Parcel, such as one from an Intent
     * extra or a Bundle.
     */
    public static final Creator<PlayInfoDB> CREATOR = new Creator<PlayInfoDB>() {
        @Override
        public PlayInfoDB createFromParcel(Parcel in) {
            return new PlayInfoDB(in);
        }

        @Override
        public PlayInfoDB[] newArray(int size) {
            return new PlayInfoDB[size];
        }
    };
}
