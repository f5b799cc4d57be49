/*
 * Location node with a parent id, a has-children flag, a count and a name, which Android can
 * parcel. The read order is Id, ParentId, HasChildren, Count, Name. That order differs from the
 * field declarations but matches writeToParcel, which is all the parcel depends on.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiLocationCount implements Parcelable {

    public int Id;
    public int ParentId;
    public String Name;
    public boolean HasChildren;
    public int Count;

    public ApiLocationCount() {
    }

    private ApiLocationCount(Parcel in) {
        Id = in.readInt();
        ParentId = in.readInt();
        // HasChildren passes through writeValue and readValue as a boxed Boolean and is unboxed
        // into the primitive field here.
        HasChildren = (Boolean) in.readValue(null);
        Count = in.readInt();
        Name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeInt(ParentId);
        dest.writeValue(HasChildren);
        dest.writeInt(Count);
        dest.writeString(Name);
    }

    public static final Parcelable.Creator<ApiLocationCount> CREATOR = new Parcelable.Creator<ApiLocationCount>() {
        @Override
        public ApiLocationCount createFromParcel(Parcel in) {
            return new ApiLocationCount(in);
        }

        @Override
        public ApiLocationCount[] newArray(int size) {
            return new ApiLocationCount[size];
        }
    };
}
