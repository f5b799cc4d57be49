package com.t101.android3.recon.ui.manageProfile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order: bodyType, height, hair, bodyHair, role, ethnicity, safeSex, each paired with its
 * feedback string, then generalFeedback last.
 */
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
     * Resets every feedback string to "" rather than null, including generalFeedback. Callers run
     * it before applying new validation results so that messages from an earlier attempt do not
     * remain.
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

    public void setBodyHair(int i) {
        this.bodyHair = i;
    }

    public void setBodyHairFeedback(String str) {
        this.bodyHairFeedback = str;
    }

    public void setBodyType(int i) {
        this.bodyType = i;
    }

    public void setBodyTypeFeedback(String str) {
        this.bodyTypeFeedback = str;
    }

    public void setEthnicity(int i) {
        this.ethnicity = i;
    }

    public void setEthnicityFeedback(String str) {
        this.ethnicityFeedback = str;
    }

    public void setGeneralFeedback(String str) {
        this.generalFeedback = str;
    }

    public void setHair(int i) {
        this.hair = i;
    }

    public void setHairFeedback(String str) {
        this.hairFeedback = str;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setHeightFeedback(String str) {
        this.heightFeedback = str;
    }

    public void setRole(int i) {
        this.role = i;
    }

    public void setRoleFeedback(String str) {
        this.roleFeedback = str;
    }

    public void setSafeSex(int i) {
        this.safeSex = i;
    }

    public void setSafeSexFeedback(String str) {
        this.safeSexFeedback = str;
    }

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

    public BasicStatsViewModel() {
    }

    /**
     * Reads in the same order writeToParcel writes. A feedback string that was null when written
     * is read back as null.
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
