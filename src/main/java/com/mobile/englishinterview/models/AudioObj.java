/*
 * Title and link pair for one audio track, passed between components as a Parcelable. The Parcel
 * constructor reads the two strings in the same order writeToParcel writes them, title first.
 */
package com.mobile.englishinterview.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioObj implements Parcelable {
    public String aTitle;
    public String aLink;

    public AudioObj(Parcel in){
        aTitle = in.readString();
        aLink = in.readString();
    }
    public AudioObj(String name,String link){
        aTitle = name;
        aLink = link;
    }

    public static final Creator<AudioObj> CREATOR = new Creator<AudioObj>() {
        @Override
        public AudioObj createFromParcel(Parcel in) {
            return new AudioObj(in);
        }

        @Override
        public AudioObj[] newArray(int size) {
            return new AudioObj[size];
        }
    };


    @Override
    public String toString() {
        return aTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aTitle);
        dest.writeString(aLink);
    }
}
