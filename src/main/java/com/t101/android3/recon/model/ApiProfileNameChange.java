/*
 * Pairs a profile id with a profile name. The SerializedName keys map the fields to ProfileId and
 * ProfileName in Gson JSON, and the Parcelable methods carry the same pair across Android
 * components.
 */
package com.t101.android3.recon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiProfileNameChange implements Parcelable {
   @SerializedName("ProfileId")
   public int profileId;
   @SerializedName("ProfileName")
   public String profileName;

   public ApiProfileNameChange(int profileId, String profileName) {
      this.profileId = profileId;
      this.profileName = profileName;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The int goes before the string, and the Parcel constructor reads them back in that order;
      // swapping either side would misread the data.
      parcel.writeInt(profileId);
      parcel.writeString(profileName);
   }

   /**
    * Private, so instances are rebuilt from a Parcel only through CREATOR.
    */
   private ApiProfileNameChange(Parcel in) {
      this.profileId = in.readInt();
      this.profileName = in.readString();
   }

   public static final Parcelable.Creator<ApiProfileNameChange> CREATOR = new Parcelable.Creator<ApiProfileNameChange>()
   {
      @Override
      public ApiProfileNameChange createFromParcel(Parcel source) {
         return new ApiProfileNameChange(source);
      }

      @Override
      public ApiProfileNameChange[] newArray(int size) {
         return new ApiProfileNameChange[size];
      }
   };
   
}
