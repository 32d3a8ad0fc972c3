/*
 * Holds one app entry (id, name, link, icon link and an optional icon bitmap) and moves it between
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. appIcon is never written, so an unparcelled copy has a null bitmap.
 */
package com.mobile.englishinterview.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class AppObj implements Parcelable {
    public Integer appID = -1;
    public String appName;
    public String appLink;
    public String appLinkIcon;
    public Bitmap appIcon;

    public AppObj(Parcel in) {
        appID =in.readInt();
        appName = in.readString();
        appLink = in.readString();
        appLinkIcon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // appID is an Integer that writeInt unboxes, so a null id throws here.
        parcel.writeInt(appID);
        parcel.writeString(appName);
        parcel.writeString(appLink);
        parcel.writeString(appLinkIcon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppObj> CREATOR
            = new Parcelable.Creator<AppObj>() {
        public AppObj createFromParcel(Parcel in) {
            return new AppObj(in);
        }

        public AppObj[] newArray(int size) {
            return new AppObj[size];
        }
    };

    public AppObj(Integer _id, String _name,String _link,String _linkicon){
        this.appID = _id;
        this.appName = _name;
        this.appLink = _link;
        this.appLinkIcon = _linkicon;
    }
    /**
     * Copies the four parcelled fields from obj and leaves appIcon unchanged.
     */
    public void update(AppObj obj){
        this.appID = obj.appID;
        this.appName = obj.appName;
        this.appLink = obj.appLink;
        this.appLinkIcon = obj.appLinkIcon;
    }

    @Override
    public String toString() {
        return appName;
    }
}
