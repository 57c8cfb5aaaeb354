/*
 * Carries a single int through a Parcel. writeToParcel writes it, and CREATOR rebuilds an instance
 * by reading one int back in the same order.
 */
package com.elvonor.jr.giftapp;

import android.os.Parcel;
import android.os.Parcelable;

public class FacebookParcelable implements Parcelable
{
    private int facebookData;

    public static final Parcelable.Creator<FacebookParcelable> CREATOR
            = new Parcelable.Creator<FacebookParcelable>() {
        public FacebookParcelable createFromParcel(Parcel in) {
            return new FacebookParcelable(in);
        }

        public FacebookParcelable[] newArray(int size) {
            return new FacebookParcelable[size];
        }
    };

    /**
     * The constructor is private, so CREATOR is the only way to build one and the value is
     * whatever the parcel holds.
     */
    private FacebookParcelable(Parcel in) {
        facebookData = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(facebookData);
    }
}
