/*
 * Holds a member's seven basic profile stats as integer codes, each paired with a feedback string,
 * plus one general feedback string, and lets Android components pass them as a Parcelable.
 * EditStatsPresenter fills the codes from the API model, sends them back on save, and fills the
 * feedback when validation fails. writeToParcel and the Parcel constructor must write and read the
 * fields in exactly the same order, because a Parcel carries no field names.
 */
package com.t101.android3.recon.ui.manageProfile;

import android.os.Parcel;
import android.os.Parcelable;

public class BasicStatsViewModel implements Parcelable {
    private int bodyHair;
    private String bodyHairFeedback;
    private int bodyType;
    private String bodyTypeFeedback;
    private int ethnicity;
    private String ethnicityFeedback;
    private String generalFeedback;
    private int hair;
    private String hairFeedback;
    private int height;
    private String heightFeedback;
    private int role;
    private String roleFeedback;
    private int safeSex;
    private String safeSexFeedback;

    /**
     * Resets all eight feedback strings, including the general one, to an empty string rather than
     * null, and leaves the stat codes untouched. EditStatsPresenter calls it before applying new
     * validation results and after a successful save, so messages from an earlier attempt do not
     * survive.
     */
    public void clearFeedback () {
        this.setEthnicityFeedback("");
        this.setSafeSexFeedback("");
        this.setRoleFeedback("");
        this.setHeightFeedback("");
        this.setHairFeedback("");
        this.setBodyTypeFeedback("");
        this.setBodyHairFeedback("");
        this.setGeneralFeedback("");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBodyHair() {
        return this.bodyHair;
    }

    public String getBodyHairFeedback() {
        return this.bodyHairFeedback;
    }

    public int getBodyType() {
        return this.bodyType;
    }

    public String getBodyTypeFeedback() {
        return this.bodyTypeFeedback;
    }

    public int getEthnicity() {
        return this.ethnicity;
    }

    public String getEthnicityFeedback() {
        return this.ethnicityFeedback;
    }

    public int getHair() {
        return this.hair;
    }

    public String getHairFeedback() {
        return this.hairFeedback;
    }

    public int getHeight() {
        return this.height;
    }

    public String getHeightFeedback() {
        return this.heightFeedback;
    }

    public int getRole() {
        return this.role;
    }

    public String getRoleFeedback() {
        return this.roleFeedback;
    }

    public int getSafeSex() {
        return this.safeSex;
    }

    public String getSafeSexFeedback() {
        return this.safeSexFeedback;
    }

    public void setBodyHair(int bodyHair) {
        this.bodyHair = bodyHair;
    }

    public void setBodyHairFeedback(String bodyHairFeedback) {
        this.bodyHairFeedback = bodyHairFeedback;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public void setBodyTypeFeedback(String bodyTypeFeedback) {
        this.bodyTypeFeedback = bodyTypeFeedback;
    }

    public void setEthnicity(int ethnicity) {
        this.ethnicity = ethnicity;
    }

    public void setEthnicityFeedback(String ethnicityFeedback) {
        this.ethnicityFeedback = ethnicityFeedback;
    }

    public void setGeneralFeedback(String generalFeedback) {
        this.generalFeedback = generalFeedback;
    }

    public void setHair(int hair) {
        this.hair = hair;
    }

    public void setHairFeedback(String hairFeedback) {
        this.hairFeedback = hairFeedback;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHeightFeedback(String heightFeedback) {
        this.heightFeedback = heightFeedback;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoleFeedback(String roleFeedback) {
        this.roleFeedback = roleFeedback;
    }

    public void setSafeSex(int safeSex) {
        this.safeSex = safeSex;
    }

    public void setSafeSexFeedback(String safeSexFeedback) {
        this.safeSexFeedback = safeSexFeedback;
    }

    /**
     * Writes 15 values in a fixed order: seven int and feedback pairs starting with bodyType, then
     * generalFeedback last. Reordering any line here without the same change in the Parcel
     * constructor shifts every later read, for example a string would be read where an int was
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.bodyType);
        dest.writeString(this.bodyTypeFeedback);
        dest.writeInt(this.height);
        dest.writeString(this.heightFeedback);
        dest.writeInt(this.hair);
        dest.writeString(this.hairFeedback);
        dest.writeInt(this.bodyHair);
        dest.writeString(this.bodyHairFeedback);
        dest.writeInt(this.role);
        dest.writeString(this.roleFeedback);
        dest.writeInt(this.ethnicity);
        dest.writeString(this.ethnicityFeedback);
        dest.writeInt(this.safeSex);
        dest.writeString(this.safeSexFeedback);
        dest.writeString(this.generalFeedback);
    }

    /**
     * Leaves every stat at 0 and every feedback string null until the setters or the parcel
     * constructor fill them.
     */
    public BasicStatsViewModel() {
    }

    /**
     * Reads the values back in the order writeToParcel wrote them: bodyType, bodyTypeFeedback,
     * height, heightFeedback and so on, ending with generalFeedback.
     */
    public BasicStatsViewModel(Parcel in) {
        this();
        this.bodyType = in.readInt();
        this.bodyTypeFeedback = in.readString();
        this.height = in.readInt();
        this.heightFeedback = in.readString();
        this.hair = in.readInt();
        this.hairFeedback = in.readString();
        this.bodyHair = in.readInt();
        this.bodyHairFeedback = in.readString();
        this.role = in.readInt();
        this.roleFeedback = in.readString();
        this.ethnicity = in.readInt();
        this.ethnicityFeedback = in.readString();
        this.safeSex = in.readInt();
        this.safeSexFeedback = in.readString();
        this.generalFeedback = in.readString();
    }

    /**
     * Required by Parcelable so that Intent extras and Bundles can rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<BasicStatsViewModel> CREATOR = new Parcelable.Creator<BasicStatsViewModel>() {
        @Override
        public BasicStatsViewModel createFromParcel(Parcel source) {
            return new BasicStatsViewModel(source);
        }

        @Override
        public BasicStatsViewModel[] newArray(int size) {
            return new BasicStatsViewModel[size];
        }
    };
}
