/*
 * Shows one official-message conversation, identified by a UUID rebuilt from two long arguments.
 * onViewCreated and onScrollEnded both ask the presenter for messages starting after the adapter's
 * current item count. The presenter answers through showMessages, which sets the sender name and
 * appends to the single lazily created adapter. The options menu offers removal behind a
 * confirmation dialog, and the delete itself is left to the presenter.
 */
package com.t101.android3.recon.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.OfficialMessageAdapter;
import com.t101.android3.recon.common.RecyclerViewFragment;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.model.ApiMessage;
import com.t101.android3.recon.model.ApiMessageList;
import com.t101.android3.recon.model.ApiProfileListItem;
import com.t101.android3.recon.presenters.OfficialMessagePresenter;
import com.t101.android3.recon.presenters.viewContracts.OfficialMessagesViewContract;

import java.util.UUID;

public class OfficialMessageFragment extends RecyclerViewFragment implements OfficialMessagesViewContract {
    /**
     * Rebuilt in readArguments and written back as two longs in setupViews.
     */
    private UUID conversationId;
    private String fromName;

    private void confirmRemove(final UUID conversationId) {
        // Without a view there is nothing to host the dialog, so the request is ignored. The Yes
        // button deletes through the presenter and both buttons dismiss the dialog.
        if (getView() == null)
            return;

        DialogHelper.showConfirmationDialogRes(getContext(),
                R.string.RemoveMessages,
                R.string.RemoveOfficialMessageText,
                R.string.Yes,
                R.string.No,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getPresenter().deleteConversation(conversationId);
                        dialogInterface.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }
        );
    }

    // Falls back to the name passed in the arguments when the sender isn't among the profiles
    private String findSenderName(ApiMessageList list) {
        // Any missing or empty profiles or messages fall back to fromName, which stays null when
        // no "FromName" argument was given.
        if (list == null || list.Profiles == null || list.Profiles.isEmpty() || list.Messages == null || list.Messages.size() == 0) {
            return fromName;
        }

        // Only the first message's sender is looked up.
        ApiMessage message = list.Messages.get(0);
        if (message == null)
            return fromName;

        for (int i = 0; i < list.Profiles.size(); i++) {
            ApiProfileListItem profile = list.Profiles.get(i);

            // The first profile whose Id matches wins; if none matches, fromName is returned.
            if (profile.Id == message.senderId)
                return profile.Name;
        }

        return fromName;
    }

    protected OfficialMessagePresenter getPresenter() {
        return (OfficialMessagePresenter)presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.official_messages, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the remove item is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_remove:
                confirmRemove(conversationId);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onScrollEnded() {
        // The conversation id is set before each refresh. The item count is passed as the offset,
        // so with 20 rows loaded the next request is refresh(20).
        getPresenter().setConversationId(conversationId);
        getPresenter().refresh(createAdapter().getItemCount());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first load starts at the adapter's current count, which is 0 for a new adapter.
        getPresenter().loadMessages(this.conversationId, createAdapter().getItemCount());
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Message);
    }

    @Override
    public void closeScreen() {
        T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
    }

    @Override
    public void readArguments(Bundle arguments) {
        if (arguments == null)
            return;

        try {
            // A missing key defaults that half to 0. The constructor takes the most significant
            // half first, matching the keys written in setupViews.
            long leastSigBits = arguments.getLong("com.t101.android3.recon.conversation_id_least_significant_bits", 0);
            long mostSigBits = arguments.getLong("com.t101.android3.recon.conversation_id_most_significant_bits", 0);

            conversationId = new UUID(mostSigBits, leastSigBits);
            if (arguments.containsKey("FromName"))
                fromName = arguments.getString("FromName");
        } catch(Exception ex) {
            DebugHelper.logErrorException("Unable to show official message", ex);
            T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
        }
    }

    @Override
    protected void setupViews(Bundle state) {
        // Uses the same keys that readArguments reads, so the conversation can be rebuilt from
        // this bundle.
        state.putLong("com.t101.android3.recon.conversation_id_least_significant_bits", conversationId.getLeastSignificantBits());
        state.putLong("com.t101.android3.recon.conversation_id_most_significant_bits", conversationId.getMostSignificantBits());
        state.putSerializable("FromName", fromName);
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(OfficialMessagePresenter.class);
    }

    @Override
    public void showMessages(ApiMessageList messages) {
        // The sender name is set before the new messages are added.
        createAdapter().setSenderName(findSenderName(messages));
        createAdapter().addMessageList(messages);
        refreshList();
    }

    @Override
    public void loadItems() {
        // The empty-state text view may not exist yet, so nothing is set.
        if (emptyMessage == null)
            return;

        emptyMessage.setText(R.string.MessagesListEmpty);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not invoked, so the remove item
        // would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    protected OfficialMessageAdapter createAdapter() {
        // Created once and cached, so every item count and every added message refer to the same
        // adapter.
        if (adapter == null)
            adapter = new OfficialMessageAdapter(recyclerView, this);

        return (OfficialMessageAdapter)adapter;
    }
}
