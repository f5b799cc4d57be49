package com.t101.android3.recon.presenters.settings;

/**
 * Each privacy flag has a getter and setter pair; profile hidden and visible are separate flags.
 */
public interface IPrivacySettingsPresenter {

    boolean isProfileHidden();

    void setProfileHidden(boolean hidden);

    boolean isMessagesAllowed();

    void setMessagesAllowed(boolean messagesAllowed);

    boolean isSearchable();

    void setSearchable(boolean searchable);

    boolean isShowOnlineStatus();

    void setShowOnlineStatus(boolean showOnlineStatus);

    boolean isVisible();

    void setVisible(boolean visible);

}
