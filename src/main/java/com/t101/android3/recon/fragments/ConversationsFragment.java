package com.t101.android3.recon.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.ConversationsAdapter;
import com.t101.android3.recon.databinding.FragmentConversationsViewBinding;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.listeners.OnConversationsActionListener;
import com.t101.android3.recon.listeners.T101PushNotificationListener;
import com.t101.android3.recon.model.ApiConversation;
import com.t101.android3.recon.presenters.ConversationsPresenter;
import com.t101.android3.recon.presenters.presenterContracts.IConversationsPresenter;
import com.t101.android3.recon.presenters.presenterContracts.ISwipeToRefreshPresenter;
import com.t101.android3.recon.presenters.viewContracts.ConversationsViewContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Base for conversation lists. onCreate throws unless the presenter is a ConversationsPresenter, and the
 * casts throughout this class rely on that.
 */
public abstract class ConversationsFragment extends T101SwipeToRefreshFragment
        implements T101PushNotificationListener, OnConversationsActionListener
        , ConversationsViewContract, MenuItem.OnMenuItemClickListener {

    private Date latestTimestamp;

    TextView countBadge;

    protected int totalConversations;
    protected int unreadConversations;

    private FragmentConversationsViewBinding binding;

    /**
     * The UUID travels as two long extras. A receiver rebuilds it with new UUID(most, least).
     */
    private Intent buildConversationIntent (UUID id) {

        Intent intent = new Intent();
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // starting a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("com.t101.android3.recon.conversation_id_least_significant_bits", id.getLeastSignificantBits());
        intent.putExtra("com.t101.android3.recon.conversation_id_most_significant_bits", id.getMostSignificantBits());

        return intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ConversationsAdapter createAdapter () {

        if (adapter == null) {

            adapter = new ConversationsAdapter(recyclerView, this, this);
        }

        return (ConversationsAdapter) adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentConversationsViewBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    protected ConversationsPresenter getPresenter () {
        return (ConversationsPresenter) presenter;
    }

    /**
     * Clears the list and shows only the progress indicator until new data arrives.
     */
    public void resetList () {

        createAdapter().reset();

        setEmptyMessageVisible(false);
        setRecyclerViewVisible(false);
        setProgressVisible(true);
    }

    // region scrolling and loading

    @Override
    protected void setupView () {

    }

    @Override
    public void startIntent (Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onScrollEnded () {

        ((ISwipeToRefreshPresenter) presenter).refresh(createAdapter().getItemCount());

    }

    /**
     * Asks the presenter for conversations from the latest date currently in the adapter.
     */
    public void fetchConversations (boolean showingRefresh) {

        setRefreshingOnUiThread(showingRefresh);

        ((ISwipeToRefreshPresenter) presenter).refreshFrom(getLastDate());
    }

    // endregion end scrolling and loading
    //region Unread count manipulation

    /**
     * Stores the new unread count and sends a broadcast that the counts have changed.
     */
    protected void broadcastUnreadCount (int newCount) {

        // Skipped when detached, because the broadcast below needs a context.
        if (getActivity() == null) return;

        T101Application application = T101Application.getInstance();
        // The new count goes into the first of the application's three poll counts. The other
        // two are written back unchanged.
        T101Application.getInstance().setPollCounts(
                newCount
                , application.getNewVisitorCount()
                , application.getFriendRequestCount());

        Intent intent = new Intent();
        // The intent carries no extras. Listeners have to read the stored count themselves.
        intent.setAction("com.t101.android3.recon.actionable_counts_changed");

        //send this out so anyone listening can pick it up
        getContext().sendBroadcast(intent);
    }

    /**
     * Updates the little count label with the current number of messages and unread messages.
     */
    protected void updateCountLabel () {

        Activity activity = getActivity();
        if (activity == null) return;

        final ConversationsFragment outer = this;

        // runOnUiThread lets this be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run () {

                if (countBadge == null) return;

                // Zero, or the -1 default from readArguments, hides the badge.
                if (totalConversations <= 0) {

                    countBadge.setVisibility(View.GONE);

                    return;
                }

                countBadge.setVisibility(View.VISIBLE);

                // For example, a total of 5 with 2 unread nests the MessageCount text for 5 inside
                // MessageCountUnread along with 2.
                if (unreadConversations <= 0) {

                    countBadge.setText(outer.getString(R.string.MessageCount, totalConversations));
                } else {

                    countBadge.setText(outer.getString(R.string.MessageCountUnread
                            , outer.getString(R.string.MessageCount, totalConversations)
                            , unreadConversations));
                }
            }
        });

    }

    //endregion Unread count manipulation
    // region lifecycle methods

    @Override
    public void onPause () {

        super.onPause();

        //ensure we stop getting messages when we are not ready.
        ((T101MainActivity) getActivity()).removePushNotificationListener(this);

        // Clearing the list here means stale items are not shown when the fragment comes back.
        resetList();
    }

    @Override
    public void onResume () {

        super.onResume();

        ((T101MainActivity) getActivity()).addPushNotificationListener(this);

        updateCountLabel();

        // The reset happens before the refresh, so only freshly fetched conversations end up in
        // the list.
        resetList();

        getPresenter().refreshFrom(getLastDate());
    }

    @Override
    public Date getLastDate () {

        // Recomputed from the adapter on every call. This replaces any timestamp restored by
        // readArguments.
        latestTimestamp = createAdapter().getLatestTimestamp();

        return latestTimestamp;
    }

    // endregion lifecycle methods
    // region conversation interaction

    /**
     * Opens the conversation at the given position.
     */
    @Override
    public void onConversationClicked (int position) {

        final ConversationsAdapter adapter = createAdapter();

        // Positions past the end of the list are ignored.
        if (adapter.getItemCount() <= position) return;

        ApiConversation conversation = adapter.getItemAt(position);

        if (conversation == null) return;

        //if it's currently unread, remove 1 from the unread count
        if (conversation.status == ApiConversation.UNREAD) {

            //decrement the unread counter
            final int newCount = adapter.getUnreadCount() - 1;

            adapter.setUnreadCount(newCount);

            broadcastUnreadCount(newCount);
        }

        if (conversation.official) {

            //fire up the official conversation
            openOfficialMessage(conversation);
        } else {

            //open the conversation
            openRecon(conversation, conversation.withProfile.IsNew);
        }
    }

    @Override
    public void onConversationDeleteRequested (final int position) {

        if (getActivity() == null) return;

        //we need the original conversation to pass on
        final ApiConversation conversation = createAdapter().getItemAt(position);

        // The item may be gone by the time the callback runs. In that case no dialog is shown.
        if (conversation == null) return;

        int msg = conversation.official ? R.string.RemoveOfficialMessageText : R.string.RemoveMessagesText;
        View view = DialogHelper.createSimpleDialogViewFromResource(getActivity(), msg);

        DialogHelper.showWrappableConfirmationDialogRes(getActivity()
                , R.string.RemoveMessages
                , view
                , R.string.Yes
                , R.string.No
                , new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick (DialogInterface dialog, int which) {

                        dialog.dismiss();

                        //remove the conversation from the adapter straight away
                        deleteConversation(conversation);

                        //let the presenter know about the removal
                        UUID id = conversation.conversationId;
                        ((IConversationsPresenter) presenter).deleteConversation(id);

                        //now we need to do the unread count stuff again, since it's already deleted
                        // (an unread one leaves the unread count one less, as opening it does)
                        if (conversation.status == ApiConversation.UNREAD) ((ConversationsAdapter) adapter).setUnreadCount(((ConversationsAdapter) adapter).getUnreadCount() - 1);
                        unreadConversations = ((ConversationsAdapter) adapter).getUnreadCount();
                        totalConversations = adapter.getItemCount();

                        //approach depends on whether the list is empty.
                        if (totalConversations > 0) {

                            updateCountLabel();
                        } else {

                            setRecyclerViewVisible(false);
                            setEmptyMessageVisible(true);
                        }

                        //and broadcast the change
                        broadcastUnreadCount(unreadConversations);
                    }
                }, null);
    }

    // endregion end conversation interaction
    // region callbacks fun times

    /**
     * Opens the main recon view with a specific user
     */
    private void openRecon (ApiConversation conversation, boolean isNew) {

        Intent reconIntent = buildConversationIntent(conversation.conversationId);
        reconIntent.putExtra("com.t101.android3.recon.new_recon_member", isNew);
        reconIntent.putExtra("com.t101.android3.recon.message_recipient_id", conversation.withProfile.Id);

        onFeatureResult(402, reconIntent);
    }

    /**
     * Opens a conversation with an official message.
     */
    private void openOfficialMessage (ApiConversation conversation) {

        Intent intent = buildConversationIntent(conversation.conversationId);
        intent.putExtra("FromName", conversation.officialSender);

        T101MainActivity activity = (T101MainActivity) getActivity();

        T101FeatureFactory.openFeature(activity, intent, 403);


    }

    @Override
    public void showConversations (ArrayList<ApiConversation> conversations) {

        // A null or empty batch leaves the adapter untouched.
        if (conversations == null || conversations.isEmpty()) return;

        //add them all in one pass so we only do any notifying once
        createAdapter().updateConversations(conversations);
    }

    // endregion end callbacks fun times

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        countBadge = binding.headerText;

        // Only attaches when the view has no adapter yet, so a recreated view reuses the existing
        // adapter and its items.
        if (recyclerView != null && recyclerView.getAdapter() == null) recyclerView.setAdapter(createAdapter());

    }

    @Override
    public void readArguments (Bundle args) {

        if (args == null) return;

        // -1 marks a count that was not passed in.
        totalConversations = args.getInt("com.t101.android3.recon.conversation_total", -1);
        unreadConversations = args.getInt("com.t101.android3.recon.conversation_total_unread", -1);

        String dateStr = args.getString("com.t101.android3.recon.conversation_latest_timestamp", "");

        // A missing or empty timestamp leaves latestTimestamp unset.
        if (!TextUtils.isEmpty(dateStr)) {

            // Must match the pattern used by setupViews, or a saved timestamp will not parse back.
            final String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.SSSZ";
            SimpleDateFormat format = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.getDefault());

            try {

                latestTimestamp = format.parse(dateStr);
            } catch (Exception e) {

                // A parse failure is only logged, and latestTimestamp keeps its previous value.
                DebugHelper.logErrorException("Unable to parse timestamp", e);
            }
        }
    }

    @Override
    protected void setupViews (Bundle outState) {

        // With no timestamp nothing is written, not even the counts.
        if (latestTimestamp == null) return;

        outState.putInt("com.t101.android3.recon.conversation_total", totalConversations);
        outState.putInt("com.t101.android3.recon.conversation_total_unread", unreadConversations);

        if (latestTimestamp == null) return;

        final String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.SSSZ";
        SimpleDateFormat format = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.getDefault());

        outState.putString("com.t101.android3.recon.conversation_latest_timestamp", format.format(latestTimestamp));

    }

    @Override
    public void startRefresh () {

        fetchConversations(true);

    }

    @Override
    public boolean onMenuItemClick (MenuItem item) {

        int id = item.getItemId();

        // Only the refresh item is handled here. Returning false leaves other items to other
        // handlers.
        if (id != R.id.menu_refresh) return false;

        if (getPresenter() == null) return false;

        // The list is cleared before the reload so old and new items do not mix.
        resetList();

        getPresenter().reload();

        return true;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (!(presenter instanceof ConversationsPresenter)) {

            throw new IllegalStateException(String.format(
                    "%1$s needs a %2$s"
                    , ConversationsFragment.class.getSimpleName()
                    , ConversationsPresenter.class.getSimpleName()));
        }

        // Only called once the presenter type check above has passed.
        setHasOptionsMenu(true);
    }

    private void deleteConversation (ApiConversation conversation) {

        if (getActivity() == null) return;

        adapter.remove(conversation);
    }

    @Override
    public void showEmptyState () {

        setRecyclerViewVisible(false);
        setEmptyMessageVisible(true);
        setProgressVisible(false);
    }

    @Override
    public void hideConversationsLoading () {

        if (getActivity() == null) return;

        ConversationsAdapter adapter = createAdapter();

        adapter.remove(null);

        setProgressVisible(false);

        // The empty message and the list swap depending on whether any items remain.
        boolean hasItems = adapter.getItemCount() > 0;

        setEmptyMessageVisible(!hasItems);
        setRecyclerViewVisible(hasItems);
    }

    @Override
    protected void setRecyclerViewVisible (final boolean visible) {

        Activity activity = getActivity();
        if (activity == null) return;

        // The badge follows the list: shown with it, hidden without it.
        super.setRecyclerViewVisible(visible);

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run () {

                if (countBadge != null) countBadge.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void setEmptyMessageVisible (final boolean visible) {

        Activity activity = getActivity();
        if (activity == null) return;

        super.setEmptyMessageVisible(visible);

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run () {

                // The badge is hidden whenever the empty message is shown.
                if (countBadge != null) countBadge.setVisibility(visible ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void loadItems () {

        // Skipped when the view is not set up yet.
        if (emptyMessage == null) return;

        //let the presenter supply the text
        emptyMessage.setText(((ISwipeToRefreshPresenter) presenter).getTitle());
    }
}
