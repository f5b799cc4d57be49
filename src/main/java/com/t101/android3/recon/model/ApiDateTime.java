/*
 * Stores a calendar date as day, 1-based month and year, with no time of day, and moves it through
 * a Parcel as three ints. It converts from a Date through the default Calendar and back with
 * toSystemDate. It compares dates through calendars cleared to midnight, so only the day counts.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.t101.android3.recon.helpers.DebugHelper;

import java.util.Calendar;
import java.util.Date;

public class ApiDateTime implements Parcelable {

  public int Day;
  public int Month;
  public int Year;

  public ApiDateTime() {
    // Defaults to today's date in the default time zone.
    this(new Date());
  }

  public ApiDateTime(Date value) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(value);
    Day = cal.get(Calendar.DAY_OF_MONTH);
    Month = cal.get(Calendar.MONTH) + 1; // 0 based month
    Year = cal.get(Calendar.YEAR);
  }

  protected ApiDateTime(Parcel in) {
    Day = in.readInt();
    Month = in.readInt();
    Year = in.readInt();
  }

  public Date toSystemDate() {
    Calendar cal = Calendar.getInstance();
    try {
      // The Calendar is not cleared, so the result keeps the current time of day with this date.
      cal.set(Year, Month - 1, Day);
    } catch (Exception ex) {
      DebugHelper.logErrorException("Unable to set system date for ApiDateTime object", ex);
    }
    return cal.getTime();
  }

  /**
   * Converts back to the 0-based Calendar month; the time of day is midnight.
   */
  private Calendar getCalendar(ApiDateTime otherDate) {
    Calendar otherCal = Calendar.getInstance();
    otherCal.clear();
    otherCal.set(otherDate.Year, otherDate.Month - 1, otherDate.Day);
    return otherCal;
  }

  /**
   * The same day on both sides gives false here and in before, because both calendars sit at
   * midnight.
   */
  public boolean after(ApiDateTime otherDate) {
    Calendar otherCal = getCalendar(otherDate);
    Calendar thisCal = getCalendar(this);

    return thisCal.after(otherCal);
  }

  public boolean before(ApiDateTime otherDate) {
    Calendar otherCal = getCalendar(otherDate);
    Calendar thisCal = getCalendar(this);

    return thisCal.before(otherCal);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(Day);
    dest.writeInt(Month);
    dest.writeInt(Year);
  }

  public static final Creator<ApiDateTime> CREATOR = new Creator<ApiDateTime>() {
    @Override
    public ApiDateTime createFromParcel(Parcel in) {
      return new ApiDateTime(in);
    }

    @Override
    public ApiDateTime[] newArray(int size) {
      return new ApiDateTime[size];
    }
  };
}
