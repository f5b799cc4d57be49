/*
 * Lists blocked members and lets the user unblock one, by tapping a card and confirming, or many
 * at once, through two overflow menu items. Each action is handed to BlockedMembersPresenter,
 * which reports back through the view contract: removeMember drops an item and
 * showNoBlockedMembers empties the list. onPrepareOptionsMenu asks the presenter whether more
 * members can be blocked and shows exactly one of the two bulk items to match. Each resume clears
 * the adapter and starts loading again.
 */
package com.t101.android3.recon.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.BlockedMembersAdapter;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.listeners.OnBlockedProfileCardListener;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.presenters.BlockedMembersPresenter;
import com.t101.android3.recon.presenters.viewContracts.BlockedMembersViewContract;

public class BlockedMembersFragment extends MembersFragment implements OnBlockedProfileCardListener, BlockedMembersViewContract {

    private MenuItem unblockAllItem;
    private MenuItem unblockMultipleItem;

    /**
     * Added in group 1008 at order 2 with the same item id as the unblock-all item; the fields
     * keep a reference to each item.
     */
    private MenuItem addUnblockMultipleItem(Menu menu) {

        if (menu == null) {
            return null;
        }

        return menu.add(1008, R.id.menu_unblock_all, 2, getString(R.string.UnblockMultipleMembers)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index picked from the UnblockOptions array: 0 calls
                        // clearBlockedList, 1 calls unblockAll, and any other index does nothing.
                        switch (which) {
                            case 0:
                                getPresenter().clearBlockedList();
                                break;
                            case 1:
                                getPresenter().unblockAll();
                                break;
                        }
                    }
                };
                DialogHelper.showOptionsDialog(getContext(), R.string.UnblockMultipleMembers, getResources().getStringArray(R.array.UnblockOptions), listener);
                // Consumes the click so no other menu handling runs.
                return true;
            }
        });
    }

    private MenuItem addUnblockAllItem(Menu menu) {
        if (menu == null) {
            return null;
        }

        // Group 1009 at order 1, so it sits above the multi-unblock item. Confirming calls
        // clearBlockedList, the same call as option 0 of the other item.
        return menu.add(1009, R.id.menu_unblock_all, 1, getString(R.string.UnblockAllMembers)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                View view = DialogHelper.createSimpleDialogViewFromResource(getActivity(), R.string.UnblockAllMembersConfirmation);


                DialogHelper.showWrappableConfirmationDialogRes(getActivity(), R.string.UnblockMember, view, R.string.Yes, R.string.No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().clearBlockedList();
                    }
                }, null);

                return true;
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Both items are kept so updateMenuItems can switch their visibility later; unblock-all is
        // forced into the overflow menu.
        unblockAllItem = addUnblockAllItem(menu);
        unblockAllItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        unblockMultipleItem = addUnblockMultipleItem(menu);
    }

    /**
     * After the last item is removed the empty message is shown. A non-empty list leaves the
     * message as it was.
     */
    @Override
    public void removeMember(MemberListItem item) {
        createAdapter().remove(item);
        if (createAdapter().getItemCount() == 0) {
            super.setEmptyMessageVisible(true);
        }
    }

    @Override
    public void onBlockedProfileClicked(final MemberListItem item) {
        // Without an attached activity no dialog can be shown, so the tap is ignored.
        if (getActivity() == null) {
            return;
        }

        View view = DialogHelper.createSimpleDialogViewFromResource(getActivity(), R.string.UnblockMemberConfirmation);

        DialogHelper.showWrappableConfirmationDialogRes(getActivity(), R.string.UnblockMember, view, R.string.Yes, R.string.No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPresenter().unblockMember(item);
            }
        }, null);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

    }

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    protected BlockedMembersAdapter createAdapter() {
        // Created once with the fragment passed as both of its callback arguments, then reused.
        if (adapter == null) {
            adapter = new BlockedMembersAdapter(recyclerView, this, this);
        }
        return (BlockedMembersAdapter) adapter;
    }

    @Override
    protected BlockedMembersPresenter getPresenter() {
        return (BlockedMembersPresenter) presenter;
    }

    /**
     * Shows exactly one bulk item: canBlockMore true shows unblock-all and hides the multi item,
     * false does the reverse. Does nothing before the menu has been built.
     */
    public void updateMenuItems(boolean canBlockMore) {
        if (unblockAllItem != null && unblockMultipleItem != null) {
            unblockMultipleItem.setVisible(!canBlockMore);
            unblockAllItem.setVisible(canBlockMore);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs on every menu preparation, so item visibility follows the presenter's current
        // state.
        updateMenuItems(getPresenter().canBlockMore());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen resets the list and loads it again.
        resetList(null);
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.BlockedList);
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(BlockedMembersPresenter.class);
    }

    @Override
    public void resetList(String message) {
        super.resetList(message);
        if (createAdapter() != null) {
            // The adapter is emptied before onScrollEnded, so loading starts from an empty list.
            createAdapter().reset();
        }
        onScrollEnded();
    }

    @Override
    public void showNoBlockedMembers() {
        // Clears any rows still shown before showing the empty message.
        createAdapter().reset();
        super.setEmptyMessageVisible(true);
    }

    @Override
    public void loadItems() {
        // Only sets the empty message text; no items are fetched here.
        emptyMessage.setText(R.string.NoBlockedMembers);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the unblock items are added.
        setHasOptionsMenu(true);
    }
}
