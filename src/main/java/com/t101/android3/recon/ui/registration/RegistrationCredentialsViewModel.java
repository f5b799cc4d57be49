/*
 * Holds the credentials step's three inputs and a feedback message for each, and can be written to
 * and rebuilt from a Parcel.
 */
package com.t101.android3.recon.ui.registration;

import android.os.Parcel;
import android.os.Parcelable;

public class RegistrationCredentialsViewModel implements Parcelable {
    /**
     * Fields have package access; the fragment reads password directly.
     */
    String email;
    String emailFeedback;
    String password;
    String passwordFeedback;
    String confirmPassword;
    String confirmPasswordFeedback;

    public RegistrationCredentialsViewModel() {
    }

    /**
     * Reads the six strings in the order writeToParcel writes them. Changing one order without the
     * other would swap fields, for example reading an email into emailFeedback.
     */
    protected RegistrationCredentialsViewModel(Parcel in) {
        email = in.readString();
        emailFeedback = in.readString();
        password = in.readString();
        passwordFeedback = in.readString();
        confirmPassword = in.readString();
        confirmPasswordFeedback = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, as when one is read back from a
     * Bundle.
     */
    public static final Creator<RegistrationCredentialsViewModel> CREATOR = new Creator<RegistrationCredentialsViewModel>() {
        @Override
        public RegistrationCredentialsViewModel createFromParcel(Parcel in) {
            return new RegistrationCredentialsViewModel(in);
        }

        @Override
        public RegistrationCredentialsViewModel[] newArray(int size) {
            return new RegistrationCredentialsViewModel[size];
        }
    };

    /**
     * Sets empty strings rather than null; the fragment treats both as no error.
     */
    public void clearFeedback() {
        setEmailFeedback("");
        setPasswordFeedback("");
        setConfirmPasswordFeedback("");
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getConfirmPasswordFeedback() {
        return confirmPasswordFeedback;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailFeedback() {
        return emailFeedback;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordFeedback() {
        return passwordFeedback;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setConfirmPasswordFeedback(String confirmPasswordFeedback) {
        this.confirmPasswordFeedback = confirmPasswordFeedback;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailFeedback(String emailFeedback) {
        this.emailFeedback = emailFeedback;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordFeedback(String passwordFeedback) {
        this.passwordFeedback = passwordFeedback;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(emailFeedback);
        dest.writeString(password);
        dest.writeString(passwordFeedback);
        dest.writeString(confirmPassword);
        dest.writeString(confirmPasswordFeedback);
    }
}
