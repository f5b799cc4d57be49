package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

/**
 * Date of birth with a 1-based month.
 */
public class ApiDateOfBirth implements Parcelable {

    @SerializedName("DayOfBirth")
    private int dayOfBirth;

    @SerializedName("MonthOfBirth")
    private int monthOfBirth;

    @SerializedName("YearOfBirth")
    private int yearOfBirth;

    public ApiDateOfBirth(Calendar calendar) {
        dayOfBirth = calendar.get(Calendar.DAY_OF_MONTH);
        monthOfBirth = calendar.get(Calendar.MONTH) + 1; // 0 based month
        yearOfBirth = calendar.get(Calendar.YEAR);
    }

    protected ApiDateOfBirth(Parcel in) {
        dayOfBirth = in.readInt();
        monthOfBirth = in.readInt();
        yearOfBirth = in.readInt();
    }

    public int getDayOfBirth() {
        return dayOfBirth;
    }

    public int getMonthOfBirth() {
        return monthOfBirth;
    }

    public int getYearOfBirth() {
        return yearOfBirth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dayOfBirth);
        dest.writeInt(monthOfBirth);
        dest.writeInt(yearOfBirth);
    }

    public static final Creator<ApiDateOfBirth> CREATOR = new Creator<ApiDateOfBirth>() {
        @Override
        public ApiDateOfBirth createFromParcel(Parcel in) {
            return new ApiDateOfBirth(in);
        }

        @Override
        public ApiDateOfBirth[] newArray(int size) {
            return new ApiDateOfBirth[size];
        }
    };
}
