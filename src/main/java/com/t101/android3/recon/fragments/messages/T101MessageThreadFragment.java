/*
 * Shows one conversation in a reversed RecyclerView, loading messages page by page from the
 * presenter by recipient id and offset, and polling while the fragment is resumed. The menu offers
 * refresh, report, delete and profile actions. showMessageList passes each result to the host
 * activity, updates the sender profiles and conversation id, and appends the messages. On the
 * first result it scrolls to position 0 and starts polling. Between onResume and onPause the
 * fragment listens to the editor, and each sent message is appended with the list scrolled to
 * position 0.
 */
package com.t101.android3.recon.fragments.messages;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101LinearLayoutManager;
import com.t101.android3.recon.T101MessageThreadActivity;
import com.t101.android3.recon.adapters.T101MessageAdapter;
import com.t101.android3.recon.common.RecyclerViewFragment;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.model.ApiMessage;
import com.t101.android3.recon.model.ApiMessageList;
import com.t101.android3.recon.model.ApiProfileListItem;
import com.t101.android3.recon.model.viewObjects.MessageSenderProfile;
import com.t101.android3.recon.presenters.messages.T101MessageThreadPresenter;
import com.t101.android3.recon.presenters.viewContracts.messages.T101MessageThreadViewContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class T101MessageThreadFragment extends RecyclerViewFragment implements T101MessageThreadViewContract, T101MessageThreadActivity.T101MessageEditorListener {

    /**
     * Set when the first load starts in onCreate and cleared by the first showMessageList that
     * finds the list, so later pages and refreshes do not jump.
     */
    private boolean pendingScroll;
    private UUID conversationId;
    private int recipientId;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.activity_message_thread, menu);

    }

    private void reportConversation()
    {
        ((T101MessageThreadActivity) getActivity()).openReportScreen( getRecipientId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_refresh:
                // Refresh goes through resetList(null), which resets the adapter and reloads
                // from offset 0.
                resetList(null);
                return true;
            case R.id.menu_report:
                reportConversation();
                return true;
            case R.id.menu_remove:
                confirmRemoveMessages();
                return true;
            case R.id.menu_profile:
                openProfile(getRecipientId());
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void openProfile(int profileId)
    {
        ((T101MessageThreadActivity) getActivity()).openProfile(profileId);
    }

    private void confirmRemoveMessages()
    {
        View dialogView = DialogHelper.createSimpleDialogViewFromResource(getActivity(), R.string.RemoveMessagesText);

        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming deletes the thread through deleteConversation, then hides the list
                // and progress and shows the empty text.
                dialog.dismiss();
                deleteConversation();
                setRecyclerViewVisible(false);
                setProgressVisible(false);
                setEmptyMessageVisible(true);
            }
        };

        DialogHelper.showWrappableConfirmationDialogRes(getContext(), R.string.RemoveMessages, dialogView, R.string.Yes, R.string.No, confirmListener, null);
    }

    @Override
    protected T101MessageAdapter createAdapter()
    {
        // Returns the inherited adapter field rather than building one, so every call in this
        // class works on the same instance.
        return (T101MessageAdapter) adapter;
    }

    @Override
    protected void setupView() {

    }

    @Override
    public T101LinearLayoutManager createLayoutManager()
    {
        T101LinearLayoutManager layoutManager = new T101LinearLayoutManager(getContext());

        // With a reversed layout stacked from the end, position 0 is drawn at the bottom, which is
        // why scrollToPosition(0) is used to reach the bottom of the thread.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);

        return layoutManager;
    }

    @Override
    public void onBackPressedHandled()
    {
        super.onBackPressedHandled();
    }

    @Override
    public void readArguments(Bundle arguments) {
        if(arguments == null)
            return;

        setRecipientId(arguments.getInt("com.t101.android3.recon.message_recipient_id", -1));
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        savedInstanceState.putInt("com.t101.android3.recon.message_recipient_id", getRecipientId());

    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(T101MessageThreadPresenter.class);
    }

    private static ArrayList<MessageSenderProfile> toSenderProfiles(List<ApiProfileListItem> profiles)
    {
        ArrayList<MessageSenderProfile> items = new ArrayList<>();

        // A null or empty list gives an empty result, so setSenderProfiles never receives null.
        if(profiles == null || profiles.isEmpty())
            return items;

        Iterator<ApiProfileListItem> iterator = profiles.iterator();

        while(iterator.hasNext()) {
            ApiProfileListItem item = iterator.next();

            items.add( new MessageSenderProfile(item));
        }

        return items;
    }


    @Override
    public UUID getConversationId()
    {
        return this.conversationId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The first page, at offset 0, is requested before the view exists.
        getPresenter().loadMessages(getRecipientId(), 0);
        pendingScroll = true;
    }

    private void deleteConversation()
    {
        // Until a loaded list has set the conversation id, delete does nothing, although the
        // dialog still switches to the empty state.
        if (getConversationId() == null)
            return;

        getPresenter().deleteThread(getConversationId());
    }

    @Override
    public void resetList(String message)
    {

        super.resetList(message);

        // After the base reset, the adapter is emptied and reloaded from offset 0. pendingScroll
        // stays false, so a refresh does not scroll automatically.
        createAdapter().reset();
        getPresenter().loadMessages(getRecipientId(), 0);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Polling runs only while resumed and is cancelled in onPause; the first loaded page also
        // starts it.
        getPresenter().startPolling();

        ((T101MessageThreadActivity) getActivity()).addEditorListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        getPresenter().cancelPolling();

        ((T101MessageThreadActivity) getActivity()).removeEditorListener(this);
    }

    @Override
    public void showMessageList(ApiMessageList list) {
        T101MessageThreadActivity host = (T101MessageThreadActivity)getActivity();

        if(host == null)
            return;

        // The host is notified before the null check, so it receives the result even when it is
        // null.
        host.notifyThreadMessages(list);

        if(list == null)
            return;

        createAdapter().setSenderProfiles(toSenderProfiles(list.Profiles));

        setConversationId( list.ConversationId);

        // Messages must be non-null. An empty page adds nothing but the list is still refreshed.
        if(!list.Messages.isEmpty()) {
            createAdapter().addMessages(list.Messages);
        }

        refreshList();

        if(pendingScroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);

            pendingScroll = false;

            getPresenter().startPolling();
        }
    }

    @Override
    public void loadItems() {
        if(emptyMessage == null)
            return;

        emptyMessage.setText(R.string.ConversationWithoutMessages);
    }

    @Override
    public void onScrollEnded() {
        // Without a valid recipient id (readArguments defaults to -1), reaching the end leaves the
        // screen instead of loading.
        if( getRecipientId() <= 0) {
            navigateMainActivity();
            return;
        }

        // The next page's offset is the adapter's current item count; with 20 items loaded, the
        // request uses offset 20.
        getPresenter().loadMessages(getRecipientId(), createAdapter().getItemCount());
    }

    @Override
    public void onEditorUpdated()
    {
        if(recyclerView == null)
            return;

        recyclerView.scrollToPosition(0);
    }

    @Override
    public void scrollToBottom() {
        // Scrolling to the bottom is the same action as reacting to an editor update.
        onEditorUpdated();
    }

    public void setConversationId(UUID conversationId) {
        this.conversationId = conversationId;
    }

    public int getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(int recipientId) {
        this.recipientId = recipientId;
    }

    protected T101MessageThreadPresenter getPresenter()
    {
        return (T101MessageThreadPresenter) presenter;
    }

    @Override
    public Date getTimestamp() {
        // The adapter supplies the latest timestamp among the recipient's messages.
        return createAdapter().getLastTimestampForSender(getRecipientId());
    }

    @Override
    public void onMessageSent(ApiMessage message) {
        // The sent message is handed over as a one-element list, then the list is moved the same
        // way as when the editor is updated.
        createAdapter().addMessages( Collections.singletonList( message));
        onEditorUpdated();
    }
}
