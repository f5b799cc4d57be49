/*
 * Pairs two strings that can be parcelled and sorted, and offers static helpers over arrays of
 * pairs. compareTo orders numerically by Key when both keys parse as ints, otherwise by Value.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import rx.Observable;

/**
 * Container for a single Key/Value element.
 */
public class KeyValuePair implements Parcelable, Comparable<KeyValuePair> {
  public String Key;
  public String Value;

  public KeyValuePair() {
  }

  protected KeyValuePair(Parcel in) {
    Key = in.readString();
    Value = in.readString();
  }

  public KeyValuePair(final String key, final String value) {
    Key = key;
    Value = value;
  }

  /**
   * An index past the end yields an empty string; a negative index still throws
   * ArrayIndexOutOfBoundsException.
   */
  public static String getValue(KeyValuePair[] list, int index) {
    if (index >= list.length) return "";
    return list[index].Value;
  }

  public static String[] getValues(KeyValuePair[] list) {
    // The array is sized to the input, so toArray fills it in place and keeps input order; for an
    // empty input it returns an empty array.
    String[] arrValue = new String[list.length];
    ArrayList<String> strValues = new ArrayList<>();
    // Observable.from emits the array synchronously on subscribe, so strValues is complete before
    // the next line runs.
    Observable.from(list).subscribe(keyValuePair -> strValues.add(keyValuePair.Value));
    strValues.toArray(arrValue);
    return arrValue;
  }

  @Override
  public int compareTo(KeyValuePair o) {
    // Numeric keys compare as ints, so "9" sorts before "10". If either key is null or not an int,
    // parsing throws and the Values are compared as strings instead.
    try {
      final int thisTime = Integer.parseInt(Key);
      final int otherTime = Integer.parseInt(o.Key);
      return Integer.valueOf(thisTime).compareTo(otherTime);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return this.Value.compareTo(o.Value);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(Key);
    dest.writeString(Value);
  }

  public static final Creator<KeyValuePair> CREATOR = new Creator<KeyValuePair>() {
    @Override
    public KeyValuePair createFromParcel(Parcel in) {
      return new KeyValuePair(in);
    }

    @Override
    public KeyValuePair[] newArray(int size) {
      return new KeyValuePair[size];
    }
  };
}
