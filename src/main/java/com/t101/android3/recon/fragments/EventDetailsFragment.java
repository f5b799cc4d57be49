/*
 * Shows one event's details, links and attendance state, backed by EventDetailsPresenter.
 * readArguments resolves the event id from the arguments or from the parent
 * EventDetailsPagerFragment, and onViewCreated asks the presenter to load that event. The
 * presenter answers through showEvent, showLoadError, setAttending and showJoinError. The attend
 * checkbox sends an RSVP only for signed-in users and updates its label before the server replies;
 * a confirmed change notifies the parent pager and shows a snackbar. Links open either another
 * event screen or an external URL, and the share button sends a URL built from the event id.
 */
package com.t101.android3.recon.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.common.T101ViewFragment;
import com.t101.android3.recon.databinding.FragmentEventDetailBinding;
import com.t101.android3.recon.enums.LinkType;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.fragments.pagers.EventDetailsPagerFragment;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.model.ApiEvent;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiLink;
import com.t101.android3.recon.presenters.EventDetailsPresenter;
import com.t101.android3.recon.presenters.viewContracts.EventDetailsViewContract;

import java.util.List;

public class EventDetailsFragment extends T101ViewFragment implements EventDetailsViewContract {
    private int eventId;
    /**
     * Last event passed to showEvent; it stays null until one loads, and while null onShareClicked
     * does nothing.
     */
    ApiEvent event;

    private FragmentEventDetailBinding binding;

    LinearLayout linksContainer;
    LinearLayout linksSection;

    TextView nameView;
    TextView locationView;
    TextView dateView;

    CheckBox attendCheckBox;

    TextView descriptionView;
    ImageView thumbnailView;

    private boolean isSignedIn() {
        return T101Application.getInstance().isSignedIn();
    }

    private View.OnClickListener createLinkClickListener(ApiLink link) {
        return v -> openLink(link, v);
    }

    /**
     * Links flagged as adult content are blocked with a dialog when the app disallows such
     * content; all others open through ACTION_VIEW.
     */
    private void openLink(ApiLink link, View v) {
        if (!T101Application.isAdultContentAllowed() && link.AdultContent) {
            DialogHelper.showErrorDialogRes(R.string.EventDetails, R.string.AdultContentMessage, getActivity(), null);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.Url));
            startActivity(intent);
        }
    }

    /**
     * A user who is not signed in sees the create-profile dialog and the box is unchecked again,
     * so no RSVP is sent. A signed-in user's RSVP carries the new checked state, and the label
     * changes at once.
     */
    private void onAttendChanged(View view) {
        if (!isSignedIn()) {
            DialogHelper.showCreateProfileDialog(view.getContext()).show();
            ((CheckBox) view).setChecked(false);
        } else {
            rsvpEvent(eventId, ((CheckBox) view).isChecked());
            updateAttendText(((CheckBox) view).isChecked());
        }
    }

    private void addLinkView(LayoutInflater layoutInflater, ApiLink link) {
        // Inflate new view
        View view = layoutInflater.inflate(R.layout.event_link_item, linksContainer, false);

        // Get link text view
        TextView tv = view.findViewById(R.id.textLink);

        // Link text is parsed as HTML, so markup in it is rendered.
        tv.setText(Html.fromHtml(link.Text));

        bindLinkClick(link, tv);

        linksContainer.addView(view);
    }

    private void bindEvent(ApiEvent event) {
        if (event == null) {
            return;
        }

        descriptionView.setText(CommonHelpers.fromHtml(event.description));
        nameView.setText(CommonHelpers.fromHtml(event.Name));
        locationView.setText(event.Location);
        dateView.setText(CommonHelpers.formatEventDates(event));
        attendCheckBox.setChecked(event.attending);

        updateAttendText(event.attending);
    }

    /**
     * Each call appends rows and never removes rows already in linksContainer; the section header
     * is revealed only when there is at least one link.
     */
    private void addLinks(List<ApiLink> links) {
        if ((links == null) || (links.isEmpty())) {
            return;
        }

        if (linksSection.getVisibility() == View.GONE) {
            linksSection.setVisibility(View.VISIBLE);
        }

        final LayoutInflater layoutInflater =
                (LayoutInflater) getActivity().getSystemService(T101MainActivity.LAYOUT_INFLATER_SERVICE);

        for (final ApiLink link : links) {
            addLinkView(layoutInflater, link);
        }
    }

    private void bindLinkClick(final ApiLink link, TextView textView) {
        // EventLink opens the event screen (feature 203) with the linked id, and ExternalLink goes
        // through openLink. Any other type leaves the text without a click handler.
        if (LinkType.getFromCode(link.LinkType).equals(LinkType.EventLink)) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("com.t101.android3.recon.event_id", link.LinkToId);

                    T101FeatureFactory.openFeature((T101MainActivity) getActivity(), intent, 203);
                }
            });
        } else if (LinkType.getFromCode(link.LinkType).equals(LinkType.ExternalLink)) {
            textView.setOnClickListener(createLinkClickListener(link));
        }
    }

    private void loadThumbnail(ApiEvent event) {
        try {
            // Reserves the placeholder drawable's height before the image loads; any failure here
            // is printed and swallowed.
            thumbnailView.setMinimumHeight(getResources().getDrawable(R.drawable.no_photo_thumbnail).getMinimumHeight());
            ApiImage thumbnail = event.Thumbnail;

            if (thumbnail == null) {
                ImageNetworkHelper.showPlaceholder(thumbnailView);
            } else {
                ImageNetworkHelper.loadThumbnail(thumbnailView, thumbnail.Url, 1, 0, thumbnail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAttendText(boolean isAttending) {
        attendCheckBox.setText(isAttending ? R.string.IAmAttending : R.string.AddMe);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentEventDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading starts here, and results arrive through showEvent, which uses the view fields
        // assigned below.
        getPresenter().attachView(this);
        getPresenter().loadEvent(eventId);

        linksContainer = binding.eventLinksWrapper;
        linksSection = binding.relatedLinksTitleWrapper;

        nameView = binding.eventTitleText;
        locationView = binding.eventLocationText;
        dateView = binding.eventDateText;
        attendCheckBox = binding.eventAttendingBox;

        descriptionView = binding.eventDescriptionText;
        thumbnailView = binding.thumbnailImage;

        binding.shareButton.setOnClickListener(this::onShareClicked);

        // Adds 10dp plus 2 pixels of left padding, truncated to int; at density 2.0 that is 22
        // pixels.
        float scale = getResources().getDisplayMetrics().density;
        attendCheckBox.setPadding(attendCheckBox.getPaddingLeft() + (int) (10 * scale + 2.0f),
                attendCheckBox.getPaddingTop(), attendCheckBox.getPaddingRight(),
                attendCheckBox.getPaddingBottom());

        attendCheckBox.setOnClickListener(this::onAttendChanged);
    }

    @Override
    public void setupView() {
        setScreenTitle(R.string.EventDetails);
    }

    @Override
    public void readArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }

        // -1 marks a missing id.
        eventId = arguments.getInt("com.t101.android3.recon.event_id", -1);

        // A positive id from the arguments wins. Otherwise, when hosted by an
        // EventDetailsPagerFragment, the pager's id replaces it; outside a pager the argument
        // value, or -1, stays.
        if (!(getParentFragment() instanceof EventDetailsPagerFragment)) {
            return;
        }

        if (eventId > 0) {
            return;
        }

        eventId = ((EventDetailsPagerFragment) getParentFragment()).getEventId();
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Writes the current event id into the passed bundle.
        savedInstanceState.putInt("com.t101.android3.recon.event_id", eventId);
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(EventDetailsPresenter.class);
    }


    @Override
    public void showEvent(ApiEvent event) {
        // Results that arrive after the view is gone, or a null event, are ignored.
        if ((getView() == null) || (event == null)) {
            return;
        }

        this.event = event;

        loadThumbnail(this.event);
        bindEvent(this.event);
        addLinks(this.event.links);
    }

    @Override
    public void showLoadError(RestApiException error) {
        Context context = getActivity();

        if ((context == null) || (getView() == null)) {
            return;
        }

        CommonHelpers.showSnackbar(getView(),
                context.getString(R.string.GeneralError), Snackbar.LENGTH_LONG);
    }

    @Override
    public void showJoinError(RestApiException error) {
        FragmentActivity activity = getActivity();
        if (((activity == null) || (getView() == null))) {
            return;
        }

        DialogHelper.showErrorDialogAndExit(activity, error, true);
    }

    protected EventDetailsPresenter getPresenter() {
        return (EventDetailsPresenter) presenter;
    }

    @Override
    public void setAttending(int eventId, boolean attending) {
        // Analytics is recorded before the view check, so it is tracked even if the screen has
        // closed.
        T101Application.getInstance().trackEvent(getAppSettings(),
                attending ? "AttendingEvent" : "NotAttendingEvent");

        if ((getActivity() == null) || (getView() == null)) {
            return;
        }

        // The parent must be an EventDetailsPagerFragment when non-null; it is told the attendance
        // changed.
        EventDetailsPagerFragment f = (EventDetailsPagerFragment) getParentFragment();

        if (f != null) {
            f.notifyAttendanceChanged();
        }

        CommonHelpers.showSnackbar(getView(), getString(R.string.SavedChanges), Snackbar.LENGTH_LONG);
    }

    public void onShareClicked(View view) {
        // Sharing needs a loaded event with a non-empty name, which is passed to
        // CommonHelpers.share along with the link.
        if ((event == null) || TextUtils.isEmpty(event.Name)) {
            return;
        }

        Resources resources = T101Application.getInstance().getAppContext().getResources();
        // String.format puts eventId into the UrlEventDefault pattern.
        String link = String.format(resources.getString(R.string.UrlEventDefault), eventId);

        CommonHelpers.share(getActivity(), link, event.Name);
    }

    public void rsvpEvent(int eventId, boolean attending) {
        // The RSVP goes out only while the activity and view exist, and the presenter reports back
        // through the view contract.
        if ((getActivity() == null) || (getView() == null)) {
            return;
        }

        getPresenter().rsvpEvent(eventId, attending);
    }
}
