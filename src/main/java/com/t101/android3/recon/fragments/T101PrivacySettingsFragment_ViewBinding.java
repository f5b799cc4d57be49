/*
 * Connects T101PrivacySettingsFragment to the views of its inflated layout. The constructor looks
 * up each view by id in source and stores it into a field of the fragment. For ten of these views
 * it also installs a debounced click listener that forwards to a fragment method. The ten
 * clickable views are kept in fields of this object, so unbind can detach their listeners after it
 * has nulled the fragment's fields. unbind works only once: a second call finds target null and
 * throws.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class T101PrivacySettingsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being filled. It is set in the constructor and cleared by unbind, which treats null
     * as proof of an earlier unbind.
     */
    private T101PrivacySettingsFragment target;

    /**
     * Views that carry a listener. They are kept here because unbind nulls the fragment's matching
     * fields first and still has to remove the listeners from these views.
     */
    private View hideMyProfileSwitchView;
    private View shareMyPublicProfileShareIconView;
    private View enableMyPublicProfileToolTipView;
    private View enableMyPublicProfileSwitchView;
    private View turnOffFriendRequestsSwitchView;
    private View turnOffCruisesSwitchView;
    private View personaliseMyAdsToolTipView;
    private View personaliseMyAdsSwitchView;
    private View downloadMyReconDataView;
    private View viewPrivacyNoticeView;

    /**
     * source should be the root of the fragment's layout, since every lookup searches it. If any
     * required id is missing, the constructor throws partway through and leaves the fields bound
     * before that point already set.
     */
    @UiThread
    public T101PrivacySettingsFragment_ViewBinding(final T101PrivacySettingsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception quoting this description if the id is absent. A
        // layout without this switch therefore stops binding here instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.hideMyProfileSwitch, "field 'hideMyProfileSwitch' and method 'toggleHideMyProfileSwitch'");
        // castView throws if the found view is not a SwitchCompat, again naming the field in the
        // message.
        target.hideMyProfileSwitch = Utils.castView(view, R.id.hideMyProfileSwitch, "field 'hideMyProfileSwitch'", SwitchCompat.class);
        hideMyProfileSwitchView = view;
        // The anonymous listener captures target, so the switch keeps the fragment reachable until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The switch handlers receive the clicked view. The share, tool tip, download and
                // notice handlers below take no argument.
                target.toggleHideMyProfileSwitch(v);
            }
        });
        // Views without a handler are found and cast in one call. No copy is kept here, because
        // unbind only has to null their fragment fields.
        target.hiddenProfileMessage = Utils.findRequiredViewAsType(source, R.id.hiddenProfileMessage, "field 'hiddenProfileMessage'", TextView.class);
        target.enableMyPublicProfileTextView = Utils.findRequiredViewAsType(source, R.id.enableMyPublicProfileTextView, "field 'enableMyPublicProfileTextView'", TextView.class);
        target.publicProfileTextView = Utils.findRequiredViewAsType(source, R.id.publicProfileTextView, "field 'publicProfileTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shareMyPublicProfileShareIcon, "field 'shareMyPublicProfileShareIcon' and method 'shareMyPublicProfile'");
        target.shareMyPublicProfileShareIcon = Utils.castView(view, R.id.shareMyPublicProfileShareIcon, "field 'shareMyPublicProfileShareIcon'", ImageView.class);
        shareMyPublicProfileShareIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareMyPublicProfile();
            }
        });
        view = Utils.findRequiredView(source, R.id.enableMyPublicProfileToolTip, "field 'enableMyPublicProfileToolTip' and method 'showToolTipDialogPublicProfile'");
        // Tool tip views are typed as TextView, so castView rejects a layout that puts another
        // widget at this id.
        target.enableMyPublicProfileToolTip = Utils.castView(view, R.id.enableMyPublicProfileToolTip, "field 'enableMyPublicProfileToolTip'", TextView.class);
        enableMyPublicProfileToolTipView = view;
        // Every DebouncingOnClickListener shares one enabled flag. Taps on two bound views within
        // the same main-thread frame run only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showToolTipDialogPublicProfile();
            }
        });
        view = Utils.findRequiredView(source, R.id.enableMyPublicProfileSwitch, "field 'enableMyPublicProfileSwitch' and method 'toggleEnableMyPublicProfileSwitch'");
        target.enableMyPublicProfileSwitch = Utils.castView(view, R.id.enableMyPublicProfileSwitch, "field 'enableMyPublicProfileSwitch'", SwitchCompat.class);
        enableMyPublicProfileSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toggleEnableMyPublicProfileSwitch(v);
            }
        });
        target.turnOffTextView = Utils.findRequiredViewAsType(source, R.id.turnOffTextView, "field 'turnOffTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.turnOffFriendRequestsSwitch, "field 'turnOffFriendRequestsSwitch' and method 'toggleTurnOffFriendRequestsSwitch'");
        target.turnOffFriendRequestsSwitch = Utils.castView(view, R.id.turnOffFriendRequestsSwitch, "field 'turnOffFriendRequestsSwitch'", SwitchCompat.class);
        turnOffFriendRequestsSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toggleTurnOffFriendRequestsSwitch(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.turnOffCruisesSwitch, "field 'turnOffCruisesSwitch' and method 'toggleTurnOffCruisesSwitch'");
        target.turnOffCruisesSwitch = Utils.castView(view, R.id.turnOffCruisesSwitch, "field 'turnOffCruisesSwitch'", SwitchCompat.class);
        turnOffCruisesSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toggleTurnOffCruisesSwitch(v);
            }
        });
        target.personaliseMyAdsTextView = Utils.findRequiredViewAsType(source, R.id.personaliseMyAdsTextView, "field 'personaliseMyAdsTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.personaliseMyAdsToolTip, "field 'personaliseMyAdsToolTip' and method 'showToolTipDialogMyAds'");
        target.personaliseMyAdsToolTip = Utils.castView(view, R.id.personaliseMyAdsToolTip, "field 'personaliseMyAdsToolTip'", TextView.class);
        personaliseMyAdsToolTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showToolTipDialogMyAds();
            }
        });
        view = Utils.findRequiredView(source, R.id.personaliseMyAdsSwitch, "field 'personaliseMyAdsSwitch' and method 'togglePersonaliseMyAdsSwitch'");
        target.personaliseMyAdsSwitch = Utils.castView(view, R.id.personaliseMyAdsSwitch, "field 'personaliseMyAdsSwitch'", SwitchCompat.class);
        personaliseMyAdsSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.togglePersonaliseMyAdsSwitch(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.downloadMyReconData, "field 'downloadMyReconData' and method 'setDownloadMyReconData'");
        target.downloadMyReconData = Utils.castView(view, R.id.downloadMyReconData, "field 'downloadMyReconData'", TextView.class);
        downloadMyReconDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setDownloadMyReconData();
            }
        });
        view = Utils.findRequiredView(source, R.id.viewPrivacyNotice, "field 'viewPrivacyNotice' and method 'showPrivacyNotice'");
        target.viewPrivacyNotice = Utils.castView(view, R.id.viewPrivacyNotice, "field 'viewPrivacyNotice'", TextView.class);
        viewPrivacyNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPrivacyNotice();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target to a local lets the method clear the field at once and still null the
        // fragment's views through the copy.
        T101PrivacySettingsFragment target = this.target;
        // A repeated unbind stops here with an exception, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the view tree. Any fragment code
        // that reads them after unbind sees null.
        target.hideMyProfileSwitch = null;
        target.hiddenProfileMessage = null;
        target.enableMyPublicProfileTextView = null;
        target.publicProfileTextView = null;
        target.shareMyPublicProfileShareIcon = null;
        target.enableMyPublicProfileToolTip = null;
        target.enableMyPublicProfileSwitch = null;
        target.turnOffTextView = null;
        target.turnOffFriendRequestsSwitch = null;
        target.turnOffCruisesSwitch = null;
        target.personaliseMyAdsTextView = null;
        target.personaliseMyAdsToolTip = null;
        target.personaliseMyAdsSwitch = null;
        target.downloadMyReconData = null;
        target.viewPrivacyNotice = null;

        // Removing each listener breaks the path from view back to fragment held by the captured
        // target. These calls run after this.target is null, so they depend on the stored view
        // fields rather than on the fragment.
        hideMyProfileSwitchView.setOnClickListener(null);
        hideMyProfileSwitchView = null;
        shareMyPublicProfileShareIconView.setOnClickListener(null);
        shareMyPublicProfileShareIconView = null;
        enableMyPublicProfileToolTipView.setOnClickListener(null);
        enableMyPublicProfileToolTipView = null;
        enableMyPublicProfileSwitchView.setOnClickListener(null);
        enableMyPublicProfileSwitchView = null;
        turnOffFriendRequestsSwitchView.setOnClickListener(null);
        turnOffFriendRequestsSwitchView = null;
        turnOffCruisesSwitchView.setOnClickListener(null);
        turnOffCruisesSwitchView = null;
        personaliseMyAdsToolTipView.setOnClickListener(null);
        personaliseMyAdsToolTipView = null;
        personaliseMyAdsSwitchView.setOnClickListener(null);
        personaliseMyAdsSwitchView = null;
        downloadMyReconDataView.setOnClickListener(null);
        downloadMyReconDataView = null;
        viewPrivacyNoticeView.setOnClickListener(null);
        viewPrivacyNoticeView = null;
    }
}
