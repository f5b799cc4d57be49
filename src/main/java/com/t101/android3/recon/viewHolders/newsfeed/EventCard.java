package com.t101.android3.recon.viewHolders.newsfeed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiNewsfeedMetric;

/**
 * Represents an event card.
 */
public abstract class EventCard extends NewsfeedCard {
    public LinearLayout actionButtonPanel;
    public LinearLayout loadingPanel;
    public TextView rsvpStatus;
    public ImageView addButton;
    public ImageView attendingButton;

    EventCard(View itemView, OnNewsfeedCardListener onNewsfeedCardListener) {
        super(itemView, onNewsfeedCardListener);

        // Any of these may be absent from a layout; showLoadingState and bindActions null-check
        // the views they use.
        actionButtonPanel = itemView.findViewById(R.id.actionButtonPanel);
        loadingPanel = itemView.findViewById(R.id.loadingPanel);

        addButton = itemView.findViewById(R.id.buttonAdd);
        attendingButton = itemView.findViewById(R.id.buttonAttending);
        rsvpStatus = itemView.findViewById(R.id.rsvpStatus);
    }

    private void shareCard(String message, int target, String header) {
        // A null or empty message shares the card using target and header. Any other message is
        // shared as a link with the header instead.
        if (message == null || message.isEmpty()) {
            getListener().onEventShared(target, header);
        } else {
            getListener().onNewsfeedLinkShared(message, header);
        }
    }

    protected abstract <T extends ApiNewsfeedBase> int getEventId(T newsfeedBase);

    protected abstract <T extends ApiNewsfeedBase> ApiImage getImage(T newsfeedBase);

    protected abstract <T extends ApiNewsfeedBase> String getName(T newsfeedBase);

    protected abstract <T extends ApiNewsfeedBase> String getContentUrl(T newsfeedBase);

    protected abstract <T extends ApiNewsfeedBase> ApiNewsfeedMetric createMetric(T newsfeedBase, @ApiNewsfeedMetric.NewsfeedMetricType int metricType);

    private void onCardClick(ApiNewsfeedBase component, View view) {
        int eventId = getEventId(component);
        // A whole-card click tracks metric type 2, then opens the event once the listener runs
        // the callback.
        trackAndOpenEvent(eventId, createMetric(component, ApiNewsfeedMetric.CLICK));
    }

    /**
     * Opens the event from the timeline.
     *
     * @param eventId ID of the event selected.
     */
    private void openEvent(int eventId) {
        Intent intent = new Intent();
        // The receiver must read this exact extra key. EventPhotos sends the same key with result
        // code 204.
        intent.putExtra("com.t101.android3.recon.event_id", eventId);
        getListener().onFeatureResult(203, intent);

    }

    protected abstract <T extends ApiNewsfeedBase> boolean isAttending(T newsfeedBase);

    /**
     * OnClick event to toggle the attending status.
     *
     * @param attending  Current attending status of the event.
     * @param eventId     ID of the event being updated.
     * @param contentHash Content hash required for the call to change status.
     * @param view        View element for the pulse to be applied.
     */
    private void onAttendToggle(boolean attending, int eventId, String contentHash, View view) {
        // A member without a published session gets the create-profile dialog, and neither the
        // loading state nor the status change happens.
        if (isUnpublishedSession()) {
            DialogHelper.showCreateProfileDialog(view.getContext()).show();
            return;
        }
        pulseAndShowLoading(view);
        // Passes the inverse of the attending status captured at bind time.
        getListener().onEventAttendanceChanged(!attending, eventId, contentHash);
    }

    /**
     * OnClick event to add the member to the list of attendees.
     *
     * @param eventId     ID of the event being updated.
     * @param contentHash Content hash required for the call to change status.
     * @param view        View element for the pulse to be applied.
     */
    private void onAddClick(int eventId, String contentHash, View view) {
        if (isUnpublishedSession()) {
            DialogHelper.showCreateProfileDialog(view.getContext()).show();
            return;
        }
        pulseAndShowLoading(view);
        // Add always sends true and Not Attending always sends false, regardless of the current
        // status.
        setAttendingAndTrackKpi(eventId, contentHash, true);
    }

    /**
     * OnClick event to remove the member from the list of attendees.
     *
     * @param eventId     ID of the event being updated.
     * @param contentHash Content hash required for the call to change status.
     * @param view        View element for the pulse to be applied.
     */
    private void onNotAttendingClick(int eventId, String contentHash, View view) {
        if (isUnpublishedSession()) {
            DialogHelper.showCreateProfileDialog(view.getContext()).show();
            return;
        }
        pulseAndShowLoading(view);
        setAttendingAndTrackKpi(eventId, contentHash, false);
    }

    private void onShareClick(int eventId, String contentUrl, String name, ApiNewsfeedBase newsfeedBase, View view) {
        // The share button lands here with metric type 3. contentUrl becomes the message, so an
        // empty URL shares the event and a non-empty one shares that link.
        trackAndShare(eventId, contentUrl, name, view, createMetric(newsfeedBase, ApiNewsfeedMetric.SHARE));
    }

    /**
     * Tracks the metric, then opens the event.
     *
     * @param eventId ID of the event selected.
     * @param metric  Event metric to be tracked.
     */
    private void trackAndOpenEvent(int eventId, ApiNewsfeedMetric metric) {
        getListener().onNewsfeedMetricTracked(metric, () -> openEvent(eventId));
    }

    private <T extends ApiNewsfeedBase> void bindActions(T newsfeedBase, String contentHash) {
        // These values are captured once per bind, so the listeners below act on the state from
        // the last bind until the card is bound again.
        final int eventId = getEventId(newsfeedBase);
        final boolean eventAttending = isAttending(newsfeedBase);
        final String contentUrl = getContentUrl(newsfeedBase);
        final String name = getName(newsfeedBase);

        rsvpStatus.setText(eventAttending ? R.string.IAmAttending : R.string.AddMe);
        rsvpStatus.setOnClickListener(view -> onAttendToggle(eventAttending, eventId, contentHash, view));

        addButton.setOnClickListener(view -> onAddClick(eventId, contentHash, view));
        // The add and attending buttons always have opposite visibility: only one shows for a
        // given status.
        addButton.setVisibility(eventAttending ? View.GONE : View.VISIBLE);

        attendingButton.setOnClickListener(view -> onNotAttendingClick(eventId, contentHash, view));
        attendingButton.setVisibility(eventAttending ? View.VISIBLE : View.GONE);

        // This check comes last, so a layout without a share button still gets the RSVP controls.
        if (shareButton == null) {
            return;
        }
        shareButton.setOnClickListener(view -> onShareClick(eventId, contentUrl, name, newsfeedBase, view));
    }

    /**
     * The loading panel and the action panel are mutually exclusive. In this class only bind hides
     * the loading panel again after a click.
     */
    private void showLoadingState(boolean show) {
        if (loadingPanel != null) {
            loadingPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        if (actionButtonPanel != null) {
            actionButtonPanel.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    private void pulseAndShowLoading(View view) {
        animatePulse(view);
        showLoadingState(true);
    }

    /**
     * Sends the attendance KPI event when recording either an Attending or Not Attending.
     *
     * @param eventId      ID of the event being being attended.
     * @param contentHash  Content hash of the attendance event.
     * @param addToAgenda  Is false if the user has left the agenda or the
     *                     event is unknown and has not been added to the agenda.
     */
    private void setAttendingAndTrackKpi(int eventId, String contentHash, boolean addToAgenda) {
        getListener().onEventAttendanceChanged(addToAgenda, eventId, contentHash);
        // The KPI is sent for both add and remove, right after the status change is requested.
        T101Application.getInstance().trackEventFull(getListener().getAppSettings(), T101Application.getInstance().getString(R.string.Kpis), T101Application.getInstance().getString(R.string.KpiNewsfeedEventAttending), T101Application.getInstance().getString(R.string.KpiNewsfeedEventAttendingDesc));
    }

    protected OnNewsfeedCardListener getListener() {
        return (OnNewsfeedCardListener) super.getListener();
    }

    private boolean isUnpublishedSession() {
        return (!T101Application.getInstance().isPublishedSession());
    }

    protected abstract <T extends ApiNewsfeedBase> boolean isPastEvent(T newsfeedBase);

    @Override
    protected abstract <T extends ApiNewsfeedBase> boolean canBind(T newsfeedBase);

    @Override
    public <T extends ApiNewsfeedBase> void bind(T newsfeedBase) {
        super.bind(newsfeedBase);

        if (!canBind(newsfeedBase)) {
            return;
        }

        if (descriptionText != null) {
            descriptionText.setOnClickListener(createClickListener(newsfeedBase));
        }

        // Clears any loading state left by a tap on a previously bound item.
        showLoadingState(false);
        actionButtonPanel.setVisibility(View.VISIBLE);

        loadImageInto(largeImage, getImage(newsfeedBase));

        if (largeImage != null) {
            largeImage.setOnClickListener(createClickListener(newsfeedBase));
        }
        // Past events hide the action buttons.
        if (isPastEvent(newsfeedBase)) {
            actionButtonPanel.setVisibility(View.GONE);
            return;
        }

        // The item Id is passed as the content hash for attendance changes.
        bindActions(newsfeedBase, newsfeedBase.Id);
    }

    /**
     * Generate a click listener to respond to whole card clicks.
     *
     * @param newsfeedBase Object containing the details of the card.
     * @param <T>          Must be the newsfeed base or inherit it.
     * @return OnClickListener for the card.
     */
    <T extends ApiNewsfeedBase> View.OnClickListener createClickListener(T newsfeedBase) {
        return (View view) -> onCardClick(newsfeedBase, view);
    }

    /**
     * Perform notification to the activity and apply the pulse.
     *
     * @param target  Target for which event was called.
     * @param message Message text for the event.
     * @param header  Header text for the event.
     * @param sender  View element for the pulse to be applied.
     * @param metric  ApiNewsfeedMetric Type
     */
    protected void trackAndShare(int target, String message, String header, View sender, ApiNewsfeedMetric metric) {
        // The pulse runs immediately, while the share or report waits until the listener runs the
        // callback after tracking.
        getListener().onNewsfeedMetricTracked(metric, () -> shareCard(message, target, header));
        animatePulse(sender);
    }
}
