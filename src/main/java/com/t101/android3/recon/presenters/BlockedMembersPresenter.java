/*
 * Extends the paged member list for blocked members with three actions: unblock one member, call
 * deleteAllExceptLatest, or clear every block. It keeps a local block count, read from the
 * X-ListCount response header and adjusted by each successful action, and canBlockMore compares
 * that count with the limit from app settings. Each action runs its API call on the IO scheduler
 * and delivers on the Android main thread. Success or failure is passed to the view only while one
 * is attached, and attaching a view cancels any action still pending.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.common.T101SwipeToRefreshContract;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.model.ApiProfileListItem;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.BlockedMembersViewContract;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter to handle events for blocked members
 */
public class BlockedMembersPresenter extends MemberListPresenter {
    /**
     * The block count from the last X-ListCount header; the -1 start value means no count has been
     * read yet, which makes canBlockMore false.
     */
    private int remainingBlocks = -1;

    /**
     * These fields are kept only so that attachView can cancel a request still running for an
     * earlier view.
     */
    private Subscription unblockMemberSubscription;
    private Subscription clearBlockedSubscription;
    private Subscription unblockAllSubscription;

    /**
     * A missing or empty header leaves the count as it was, and so does a non-numeric value, which
     * is logged. For example, "12" sets the count to 12.
     */
    private void parseListCount(String countString){
        if(countString == null || countString.length() == 0){
            return;
        }
        try{
            remainingBlocks = Integer.parseInt(countString);
        }
        catch (NumberFormatException e){
            DebugHelper.logVerboseException("Unable to parse integer for blocking", e);
        }
    }

    // Getters

    /**
     * Retrieves a reference to the view attached to the presenter
     * @return Current view reference
     */
    @Override
    public BlockedMembersViewContract getView() {
        // Narrows the base view type; the cast assumes the attached view implements
        // BlockedMembersViewContract.
        return (BlockedMembersViewContract)super.getView();
    }

    /**
     * Returns a value stating whether or not this user can block more members
     * @return True if the user can block more members, false otherwise
     */
    public boolean canBlockMore(){
        // The lower bound is inclusive and the upper bound exclusive. With a limit of 100, counts 0
        // to 99 allow more blocks; the -1 default and 100 or more do not.
        return remainingBlocks >= 0 && remainingBlocks < getAppSettings().blockMemberLimit;
    }

    /**
     * Unblocks all members.
     */
    public void unblockAll(){
        // On success the count is replaced with a fixed value, and the view is then asked to start
        // refreshing.
        unblockAllSubscription = blockingService
                                    .deleteAllExceptLatest()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        new Action1<ResponseBody>() {
                                                @Override
                                                public void call(ResponseBody response) {
                                                // The base class's view field and the narrowed view
                                                // are both checked; if either is null the handler
                                                // ends without touching the count.
                                                if(view == null){
                                                    return;
                                                }
                                                T101SwipeToRefreshContract contract = getView();
                                                if(contract == null){
                                                    return;
                                                }
                                                remainingBlocks = 0x32;
                                                contract.startRefresh();
                                                }
                                                },
                                            new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable e) {
                                                if(getView() == null){
                                                    return;
                                                }
                                                getView().showError(new RestApiException(e));
                                            }
                                            }
                                    );
    }

    /**
     * Calls the API to clear the blocked members list
     */
    public void clearBlockedList(){
        // Calls the endpoint that deletes every block; on success the view shows its empty state
        // instead of refreshing.
        clearBlockedSubscription = blockingService
                                    .deleteAllBlocks()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            new Action1<ResponseBody>() {
                                                @Override
                                                public void call(ResponseBody response) {
                                                    if(view == null){
                                                        return;
                                                    }
                                                    BlockedMembersViewContract contract = getView();
                                                    if(contract == null){
                                                        return;
                                                    }
                                                    // After clearing, the count is 0, so canBlockMore
                                                    // is true until a new X-ListCount header
                                                    // arrives.
                                                    remainingBlocks = 0;
                                                    contract.showNoBlockedMembers();
                                                }
                                            },
                                            new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    if(getView() == null){
                                                        return;
                                                    }
                                                    getView().showError(new RestApiException(throwable));
                                                }
                                            }
                                    );
    }

    /**
     * Unblocks the member provided.
     * @param memberListItem    Member item to unblock.
     */
    public void unblockMember(final MemberListItem memberListItem){
        // memberListItem must not be null, because its id is read before the request is built.
        unblockMemberSubscription = blockingService
                                    .deleteBlock(memberListItem.getId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        new Action1<ResponseBody>() {
                                            @Override
                                            public void call(ResponseBody response) {
                                                if(view == null){
                                                    return;
                                                }

                                                BlockedMembersViewContract contract = getView();
                                                if(contract == null){
                                                    return;
                                                }

                                                // Decrements the count locally without waiting for a
                                                // new header; from the -1 start value this gives -2,
                                                // which still fails the canBlockMore lower bound.
                                                remainingBlocks--;
                                                contract.removeMember(memberListItem);
                                                }
                                            },
                                            new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable e) {
                                                    if(getView() == null){
                                                        return;
                                                    }
                                                    getView().showError(new RestApiException(e));
                                                }
                                            }
                                    );
    }

    //region Overridden methods

    @Override
    public void attachView(BasicViewContract view) {
        // The base attach runs first, and then any unblock or clear request left over from an
        // earlier view is unsubscribed so that its callbacks are not delivered.
        super.attachView(view);
        unsubscribeQuietly(unblockMemberSubscription);
        unsubscribeQuietly(clearBlockedSubscription);
        unsubscribeQuietly(unblockAllSubscription);
    }

    @Override
    protected Single<Response<ArrayList<ApiProfileListItem>>> requestMembers(int pageNumber) {
        // Takes the page size straight from app settings instead of calling getPageSize().
        return memberListApiService.getBlockedMembers(pageNumber, getAppSettings().pageSize);
    }

    @Override
    protected void onResponseHeaders(Headers headers, boolean isFromCache) {
        if(headers == null || headers.size() == 0){
            return;
        }
        // OkHttp header lookup ignores case, and an absent header returns null, which
        // parseListCount ignores.
        parseListCount(headers.get("X-ListCount"));
    }

    //endregion
}
