/* Stand-in for Baidu's location POI (com.baidu.location.Poi): the app only reads it back from an Intent. */
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class Poi implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Poi> CREATOR = new Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel in) {
            return new Poi();
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };
}
