/*
 * Shows a conversation's messages in a footer-capable RecyclerView list ordered by
 * ApiMessageListCallback, and requests more messages when the user scrolls up. getItemViewType
 * sorts rows into four types, and createItemViewHolder builds the matching holder: type 0 for the
 * null progress placeholder, 204 for messages without content, 203 for the current user's messages
 * and 202 for everyone else's. bindItemViewHolder pairs each message with a profile from the list
 * passed to setSenderProfiles and decides on a timestamp by looking at the following message. The
 * scroll listener uses the inherited awaitingPage and loadedCount fields so that onScrollEnded
 * fires once per page.
 */
package com.t101.android3.recon.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.adapters.listCallbacks.ApiMessageListCallback;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.model.ApiMessage;
import com.t101.android3.recon.model.viewObjects.MessageSenderProfile;
import com.t101.android3.recon.presenters.viewContracts.T101MessagesViewContract;
import com.t101.android3.recon.viewHolders.InvalidDataViewHolder;
import com.t101.android3.recon.viewHolders.T101MessageViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class T101MessageAdapter extends BaseRecyclerViewWithFooterAdapter<ApiMessage>
{
    /**
     * Held weakly, so get() in createItemViewHolder can return null once the contract is
     * collected, and that null is passed to the holder.
     */
    private final WeakReference<T101MessagesViewContract> viewContract;
    private List<MessageSenderProfile> senderProfiles;
    /**
     * Read once at construction. Messages whose senderId equals this value get view type 203.
     */
    private final int currentSenderId;

    public T101MessageAdapter(T101MessagesViewContract viewContract,
                              RecyclerView recyclerView,
                              OnScrollListener onScrollListener) {
        super(ApiMessage.class, recyclerView, onScrollListener);
        this.viewContract = new WeakReference<>(viewContract);
        senderProfiles = new ArrayList<>();
        currentSenderId = T101Application.getInstance().getProfileId();
    }

    @Override
    public RecyclerView.OnScrollListener createScrollListener(final OnScrollListener listener,
                                                              RecyclerView.LayoutManager layoutManager) {
        // Every scroll event is forwarded to the listener first. Paging logic runs only for upward
        // scrolls, where dy is negative.
        return new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                listener.onListScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                listener.onListScrolled(recyclerView, dx, dy);

                if (dy < 0) {
                    //loading more messages when scrolling up
                    LinearLayoutManager verticalMgr = (LinearLayoutManager)layoutManager;

                    int firstVisibleItem = verticalMgr.findFirstVisibleItemPosition();
                    int totalItemCount  = verticalMgr.getItemCount();

                    int visibleItemCount = verticalMgr.getChildCount();

                    // The first time totalItemCount passes loadedCount, awaitingPage is cleared
                    // and loadedCount records that position. This arms the load below.
                    if (awaitingPage && totalItemCount > loadedCount) {
                        awaitingPage = false;
                        loadedCount = totalItemCount;
                    }

                    // For example, with the first visible item at 12, 8 visible children and 20
                    // items in total, 12 + 8 >= 20 so loadMore is true. With the first visible
                    // item at 5, the sum is 13 and nothing loads.
                    boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

                    // The load fires once per arming: a null item is added, awaitingPage is set
                    // again, and onScrollEnded runs. getItemViewType maps the null item to type 0,
                    // which is built as the footer.
                    if (!awaitingPage && loadMore) {
                        addOrUpdate(null);
                        // The count taken here includes the null placeholder. The next page is
                        // armed only when the item count grows past this number.
                        loadedCount = getItemCount();
                        awaitingPage = true;
                        listener.onScrollEnded();
                    }
                }
            }
        };
    }

    /**
     * Looks for an exact profile id first. If none matches, the first profile with id 0 is used.
     * If neither exists the result is null, and bindItemViewHolder then leaves the row unbound.
     */
    private static MessageSenderProfile findSenderProfile(List<MessageSenderProfile> profiles, final int senderId)
    {
        for(MessageSenderProfile senderProfile : profiles)
        {
            if(senderProfile.getProfileId() == senderId)
            {
                return senderProfile;
            }
        }

        //look for the first 'blank' sender profile
        //as a fallback
        for(MessageSenderProfile senderProfile : profiles)
        {
            if(senderProfile.getProfileId() == 0)
            {
                return senderProfile;
            }
        }

        return null;
    }

    /**
     * A null last date always counts as a gap. Whole minutes are truncated, so 10 min 59 s gives
     * 10 and is not a gap, while 11 min is. Because of Math.abs, the order of the two dates does
     * not matter.
     */
    private static boolean isGapBetween(Date current, Date last)
    {
        if(last==null)
        {
            return true;
        }

        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(current);

        Calendar lastCal = Calendar.getInstance();
        lastCal.setTime(last);

        long currentTime = currentCal.getTimeInMillis();
        long lastTime = lastCal.getTimeInMillis();
        long diffTime = Math.abs(currentTime - lastTime);
        long mins = TimeUnit.MILLISECONDS.toMinutes(diffTime);

        return mins > 10;
    }

    /**
     * The checks run in order. The last item always shows a timestamp, and so does position 0. Any
     * other row compares its time with the following row, not the preceding one, and a null
     * placeholder after it means no timestamp. For example, 10:00 followed by 10:15 is 15 minutes,
     * which is over 10, so the timestamp is shown.
     */
    private boolean shouldShowTimestamp(int position, ApiMessage message)
    {
        //show timestamps for bottom / last message
        if(getItemCount()>0 && message == getItemAt(getItemCount()-1))
        {
            return true;
        }

        int prevIndex = position - 1;
        if(prevIndex<0)
        {
            return true;
        }

        int nextIndex = position + 1;
        if(nextIndex >= getItemCount())
        {
            return false;
        }

        ApiMessage nextMessage = getItemAt(nextIndex);
        if(nextMessage==null)
        {
            return false;
        }

        return isGapBetween(message.timestamp, nextMessage.timestamp);
    }

    @Override
    protected SortedListAdapterCallback<ApiMessage> createCallback()
    {
        return new ApiMessageListCallback(this);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ApiMessage message = getItemAt(position);
        if(message==null)
        {
            //we can't show something w/o a message
            //the view holder will be empty
            return;
        }

        boolean showTimestamp = shouldShowTimestamp(position, message);

        MessageSenderProfile senderProfile = findSenderProfile(senderProfiles, message.senderId);
        if(senderProfile==null)
        {
            //we should have a sender profile so that we can
            //render who is sending the message
            //don't show a 'partial' messages
            return;
        }

        if(!T101MessageViewHolder.hasContent(message))
        {
            //nothing to do here we can't render a message
            //with no content
            return;
        }

        // A null message, a missing profile or a message without content all return earlier. That
        // means 204 rows, held by InvalidDataViewHolder, never reach this cast.
        T101MessageViewHolder vh = (T101MessageViewHolder)holder;
        vh.bind(senderProfile.getThumbnailUrl(), senderProfile.getUsername(), message, showTimestamp, senderProfile.getImageClassification());
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType)
        {
            case 0:
            {
                // This is the base class's progress holder for the null placeholder that paging
                // adds.
                return createProgressViewHolder(parent, viewType);
            }
            case 202:
            {
                return new T101MessageViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.t101_message_with_member, parent, false), this.viewContract.get());
            }
            case 204:
            {
                return new InvalidDataViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.invalid_data, parent, false));
            }
            // Type 203, the current user's own messages, reaches this default branch and uses the
            // session holder layout.
            default:
            {
                return new T101MessageViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.t101_message_session_holder, parent, false),
                        this.viewContract.get());
            }
        }
    }

    /**
     * All messages are added inside one batch. notifyDataSetChanged then rebinds every row, which
     * re-runs shouldShowTimestamp, whose result depends on each row's neighbour.
     */
    public void addMessages(List<ApiMessage> messages)
    {
        items.beginBatchedUpdates();
        for(ApiMessage apiMessage : messages)
        {
            items.add(apiMessage);
        }
        items.endBatchedUpdates();

        notifyDataSetChanged();
    }

    /**
     * Walks from the end to the start and overwrites on each match, so the value returned comes
     * from the lowest matching index. For example, sender 5 at indexes 2 and 7 returns index 2's
     * timestamp. Null items and items without a timestamp are skipped, and null is returned if
     * nothing matches.
     */
    public Date getLastTimestampForSender(int senderId)
    {
        Date lastTimestamp = null;
        int itemCount = getItemCount();
        if(itemCount<=0)
        {
            return lastTimestamp;
        }

        for(int i=items.size()-1;i>=0;i--)
        {
            ApiMessage message = items.get(i);
            if(message!=null && message.timestamp !=null)
            {
                if(message.senderId == senderId)
                {
                    lastTimestamp = message.timestamp;
                }
            }
        }

        return lastTimestamp;
    }

    public void setSenderProfiles(List<MessageSenderProfile> list)
    {
        // Stored by reference with no notification, so the new profiles show only when rows next
        // bind.
        this.senderProfiles = list;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        ApiMessage message = getItemAt(position);
        if(message==null)
        {
            return 0;
        }

        if(!T101MessageViewHolder.hasContent(message))
        {
            //essentially skip this message
            return 204;
        }

        if(message.senderId == this.currentSenderId)
        {
            return 203;
        }

        return 202;
    }
}
