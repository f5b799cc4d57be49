/*
 * Shows the full alerts feed, where each alert can be a card or a system notification.
 * getItemViewType turns an alert into a number, chosen by which of its fields is set or by its
 * class, and createItemViewHolder must turn that same number into the matching layout and holder,
 * so the two switches have to be changed together. Binding first handles grouped cruises, then
 * falls back to the base class. A single NoMoreAlerts instance serves as an end-of-list marker:
 * removeAlertOrMarkEnd adds it and addOrUpdate takes it out again. Both rebuild the whole list
 * view afterwards.
 */
package com.t101.android3.recon.adapters.newsfeed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.listCallbacks.AllAlertsNewsfeedListCallback;
import com.t101.android3.recon.exceptions.NewsfeedAlertException;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.ApiCruiseAlert;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiSystemNotification;
import com.t101.android3.recon.model.NoMoreAlerts;
import com.t101.android3.recon.model.OnboaringStatusSystemNotification;
import com.t101.android3.recon.viewHolders.newsfeed.EventAdded;
import com.t101.android3.recon.viewHolders.newsfeed.EventAttendance;
import com.t101.android3.recon.viewHolders.newsfeed.EventPhotos;
import com.t101.android3.recon.viewHolders.newsfeed.FriendRequest;
import com.t101.android3.recon.viewHolders.newsfeed.FriendRequestAccepted;
import com.t101.android3.recon.viewHolders.newsfeed.MemberRecommendations;
import com.t101.android3.recon.viewHolders.newsfeed.MemberSuggestions;
import com.t101.android3.recon.viewHolders.newsfeed.MicroNews;
import com.t101.android3.recon.viewHolders.newsfeed.MultipleCruises;
import com.t101.android3.recon.viewHolders.newsfeed.NewMemberPhotos;
import com.t101.android3.recon.viewHolders.newsfeed.NewsfeedCard;
import com.t101.android3.recon.viewHolders.newsfeed.NoMoreAlertsHolder;
import com.t101.android3.recon.viewHolders.newsfeed.SingleCruise;
import com.t101.android3.recon.viewHolders.newsfeed.SponsoredStory;
import com.t101.android3.recon.viewHolders.newsfeed.T101Story;
import com.t101.android3.recon.viewHolders.newsfeed.WAD;
import com.t101.android3.recon.viewHolders.systemNotifications.NewMember;
import com.t101.android3.recon.viewHolders.systemNotifications.OnboardingStatusViewHolder;
import com.t101.android3.recon.viewHolders.systemNotifications.TextApiCall;
import com.t101.android3.recon.viewHolders.systemNotifications.TextOnly;
import com.t101.android3.recon.viewHolders.systemNotifications.TextWithAction;
import com.t101.android3.recon.viewHolders.systemNotifications.TextWithUrl;

public class AllAlertsAdapter extends NewsfeedAdapter {

    /**
     * One marker object is reused for the whole adapter. getItemViewType maps it to 114, and that
     * type inflates the no-more-alerts layout.
     */
    private final NoMoreAlerts noMoreAlerts = new NoMoreAlerts();

    public AllAlertsAdapter(RecyclerView recyclerView, OnScrollListener scrollListener, OnNewsfeedCardListener listener) {
        super(recyclerView, scrollListener, listener);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Grouped cruises use bindCruises rather than the generic bind. If bindCruises throws, the
        // error is only logged and the holder is passed on to the base binding.
        if (holder instanceof MultipleCruises) {
            try {
                ((MultipleCruises) holder).bindCruises(getItemAt(position));
                return;
            } catch (NewsfeedAlertException e) {
                DebugHelper.logError(e.getMessage());
            }
        }
        super.bindItemViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // This is the card shell. The card-style cases below fill it with their own content layout
        // before wrapping it in a holder.
        ViewGroup container = NewsfeedCard.inflateCard(parent);

        switch (viewType) {

            case 105:
                NewsfeedCard.inflateContent(container, R.layout.newsfeed_single_cruise_item);
                return new SingleCruise(container, getCardListener(), 0);

            case 106:

                // A grouped cruise is inflated straight from its own layout instead of into the
                // card shell. attachToRoot is false so that RecyclerView can attach the view
                // itself.
                ViewGroup stubContainer = (ViewGroup) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.newsfeed_grouped_cruise_item, parent, false /* attachToRoot */);

                return new MultipleCruises(stubContainer, getCardListener());

            case 107:
                NewsfeedCard.inflateContent(container, R.layout.newsfeed_friend_request_item);
                return new FriendRequest(container, getCardListener());

            case 108:
                NewsfeedCard.inflateContent(container, R.layout.newsfeed_news_story);
                RecyclerView.ViewHolder newsStory = new T101Story(container, getCardListener());
                // A holder marked this way is not handed back by RecyclerView for reuse at other
                // positions.
                newsStory.setIsRecyclable(false);
                return newsStory;

            case 109:
                NewsfeedCard.inflateContent(container, R.layout.newsfeed_event_added);
                return new EventAdded(container, getCardListener());

            case 119:
                NewsfeedCard.inflateContent(container, R.layout.newsfeed_world_aids_day);
                return new WAD(container, getCardListener());

            case 113:
                NewsfeedCard.inflateContent(container, R.layout.newsfeed_event_attendance);
                return new EventAttendance(container, getCardListener());

            case 104:
                NewsfeedCard.inflateContent(container, R.layout.newsfeed_member_thumbnail_collection);
                // Cases 104, 100, 102 and 103 all inflate the same thumbnail collection layout,
                // and only the holder class tells them apart.
                return new EventPhotos(container, getCardListener());

            case 100:
                NewsfeedCard.inflateContent(container, R.layout.newsfeed_member_thumbnail_collection);
                return new MemberSuggestions(container, getCardListener());

            case 102:
                NewsfeedCard.inflateContent(container, R.layout.newsfeed_member_thumbnail_collection);
                return new MemberRecommendations(container, getCardListener());

            case 103:
                NewsfeedCard.inflateContent(container, R.layout.newsfeed_member_thumbnail_collection);
                RecyclerView.ViewHolder memberStoriesVh = new NewMemberPhotos(container, getCardListener());
                // Like the news story, this holder is kept out of RecyclerView reuse.
                memberStoriesVh.setIsRecyclable(false);
                return memberStoriesVh;

            case 110:
                NewsfeedCard.inflateContent(container, R.layout.newsfeed_micro_news_alert);
                RecyclerView.ViewHolder microNews = new MicroNews(container, getCardListener());
                microNews.setIsRecyclable(false);
                return microNews;

            case 111:
                NewsfeedCard.inflateContent(container, R.layout.newsfeed_news_story);
                return new SponsoredStory(container, getCardListener());

            case 120:
                NewsfeedCard.inflateContent(container, R.layout.newsfeed_friend_request_item);
                return new FriendRequestAccepted(container, getCardListener());

            case 112:
                // System notification types skip the card shell and inflate their layout directly.
                // Types 115, 116 and 117 share the action-button layout but get different holders.
                return new NewMember(inflateLayout(parent, R.layout.system_notification_new_member), getCardListener());

            case 115:
                return new TextApiCall(inflateLayout(parent, R.layout.system_notification_with_action_button), getCardListener());

            case 116:
                return new TextWithAction(inflateLayout(parent, R.layout.system_notification_with_action_button), getCardListener());

            case 117:
                return new TextWithUrl(inflateLayout(parent, R.layout.system_notification_with_action_button), getCardListener());

            case 118:
                return new TextOnly(inflateLayout(parent, R.layout.system_notification_text_only), getCardListener());

            case 114:
                // The end marker gets a plain holder with no card listener.
                return new NoMoreAlertsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.newsfeed_no_more_alerts, parent, false));

            case 121:
                return new OnboardingStatusViewHolder(inflateLayout(parent, R.layout.system_notification_onboarding_status), getCardListener());


        }
        // Any view type without a case reaches this line and gets null, for example 0, which
        // getItemViewType returns for null or unmatched alerts.
        return null;
    }

    @Override
    public void addOrUpdate(ApiNewsfeedBase alert) {
        // The base class applies the alert first. A null alert then also takes the end marker out
        // of the list.
        super.addOrUpdate(alert);

        items.beginBatchedUpdates();
        if (alert == null)
            items.remove(noMoreAlerts);
        items.endBatchedUpdates();

        // The batched change is followed by a refresh of every row, not only the changed ones.
        notifyDataSetChanged();
    }

    protected OnNewsfeedCardListener getCardListener() {
        // The cast holds for adapters built with this class's constructor, because it only accepts
        // an OnNewsfeedCardListener.
        return (OnNewsfeedCardListener) profileListener;
    }

    @Override
    protected AllAlertsNewsfeedListCallback createCallback() {
        // Replaces the base NewsfeedListCallback with this feed's own callback type, built around
        // this adapter.
        return new AllAlertsNewsfeedListCallback(this);
    }

    /**
     * Removes the given alert. Passing null instead marks the end of the feed by adding the
     * marker, but only when the list already holds items. With three alerts and null, the remove
     * call is made with null and the marker is added, giving four items, one of view type 114. On
     * an empty list, null adds nothing, so no end card appears.
     */
    public void removeAlertOrMarkEnd(ApiNewsfeedBase alert) {

        items.beginBatchedUpdates();
        items.remove(alert);
        if (alert == null && items.size() > 0) {
            items.add(noMoreAlerts);
        }

        items.endBatchedUpdates();

        notifyDataSetChanged();
    }

    /**
     * Passes the first system notification found to removeAlertOrMarkEnd, which removes it from the list.
     * Without one null is passed, and removeAlertOrMarkEnd adds the sentinel to a non-empty list.
     */
    public void removeFirstSystemNotification() {

        ApiNewsfeedBase alert = null;

        // The scan runs from index 0 upward, so only the earliest system notification in list
        // order is removed.
        for (int i = 0; i < items.size(); i++) {
            ApiNewsfeedBase item = items.get(i);
            if (item != null && item instanceof ApiSystemNotification) {
                //Found first system notification
                alert = item;
                break;
            }
        }

        removeAlertOrMarkEnd(alert);
    }

    @Override
    public int getItemViewType(int position) {

        // The checks below run in a fixed order, and the first match wins. An alert with both
        // Cruise and FriendRequest set is therefore shown as a cruise.
        ApiNewsfeedBase alert = getItemAt(position);

        if (alert == null)
            return 0;

        ApiCruiseAlert cruise = alert.Cruise;

        if (cruise != null) {
            // The grouped cruise type is chosen only for more than one visitor. With CruisedBy
            // holding two entries the result is 106, and with one entry it is 105.
            if (cruise.CruisedBy.size() > 1)
                return 106;
            else
                return 105;

        } else if (alert.FriendRequest != null) {
            return 107;

        } else if (alert.News != null) {
            return 108;

        } else if (alert.CheckOutTheseMembers != null) {
            return 100;

        } else if (alert.EventAdded != null) {
            return 109;

        } else if (alert.WadDonation != null) {
            return 119;

        } else if (alert.EventAttendance != null) {
            return 113;

        } else if (alert.EventPhotoUpload != null) {
            return 104;

        } else if (alert.RecommendedForYou != null) {
            return 102;

        } else if (alert.MemberPhotoUpload != null) {
            return 103;

        } else if (alert.MicroNews != null) {
            return 110;

        } else if (alert.SponsoredLink != null) {
            return 111;

        } else if (alert.FriendRequestAccepted != null) {
            return 120;

        } else if (alert instanceof NoMoreAlerts) {
            return 114;
        } else if (alert instanceof OnboaringStatusSystemNotification) {
            return 121;
        } else if (alert instanceof ApiSystemNotification) {
            return getSystemViewType(((ApiSystemNotification) alert).category);
        } else {
            return 0;
        }

    }

    // Maps a system notification category to its view type
    private int getSystemViewType(int category) {
        // Category 1 maps to 112, 2 to 115, 4 to 116 and 5 to 117. Any other value, such as 3 or
        // 0, falls to the text-only type 118.
        switch (category) {
            case 1: return 112;
            case 2: return 115;
            case 4: return 116;
            case 5: return 117;
            default: return 118;
        }
    }

}
