/*
 * Carries the identifier, code and both new-password entries of a password reset, and can be
 * passed between Android components as a Parcel. The private constructor reads the four strings in
 * exactly the order writeToParcel writes them, so any field added or moved must change in both
 * places.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiPasswordReset implements Parcelable {

    /**
     * Android finds this static field by name when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<ApiPasswordReset> CREATOR = new Parcelable.Creator<ApiPasswordReset>() {
        @Override
        public ApiPasswordReset createFromParcel(Parcel in) {
            return new ApiPasswordReset(in);
        }

        @Override
        public ApiPasswordReset[] newArray(int size) {
            return new ApiPasswordReset[size];
        }
    };
    public String EmailAddressOrMemberName;
    public String Code;
    public String NewPassword;
    public String NewPasswordConfirm;

    public ApiPasswordReset() {

    }

    private ApiPasswordReset(Parcel in) {
        EmailAddressOrMemberName = in.readString();
        Code = in.readString();
        NewPassword = in.readString();
        NewPasswordConfirm = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(EmailAddressOrMemberName);
        dest.writeString(Code);
        dest.writeString(NewPassword);
        dest.writeString(NewPasswordConfirm);
    }
}
