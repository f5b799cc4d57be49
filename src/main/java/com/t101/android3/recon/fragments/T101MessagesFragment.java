/*
 * Shows one message thread as a reversed list, lets the user type and send text with optional
 * photo attachments, and reacts to callbacks from T101MessagesPresenter through the view contract.
 * The conversation UUID (as two long halves), recipient id, draft text and flags arrive as
 * arguments. onCreate hands the ids to the presenter and asks for the first page, and onResume
 * pushes them again. Callbacks such as showMessages, showSenders, addMessage and showRequestError
 * fill the adapter, toggle the input controls and close the sending dialog. Pending photo ids live
 * on T101MainActivity, so a selection made in the gallery feature is sent once this fragment
 * resumes.
 */
package com.t101.android3.recon.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101LinearLayoutManager;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.T101MessageAdapter;
import com.t101.android3.recon.common.RecyclerViewFragment;
import com.t101.android3.recon.databinding.FragmentNewT101MessagesViewBinding;
import com.t101.android3.recon.enums.GalleryType;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.fragmentArgs.GalleryFullScreenArgs;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.helpers.ImageHelper;
import com.t101.android3.recon.model.ApiMessage;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.KeyValuePair;
import com.t101.android3.recon.model.viewObjects.MessageSenderProfile;
import com.t101.android3.recon.presenters.T101MessagesPresenter;
import com.t101.android3.recon.presenters.presenterContracts.IT101Presenter;
import com.t101.android3.recon.presenters.viewContracts.T101MessagesViewContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class T101MessagesFragment extends RecyclerViewFragment implements T101MessagesViewContract
{
    /**
     * Read from the KpiSource argument with default 0; trackSendKpis checks it to decide whether a
     * second event is logged.
     */
    private int kpiSource;
    /**
     * When true, showMessages scrolls to position 0. It is set when the adapter is first created,
     * after a send and on resetList, and cleared by any scroll reported to onListScrolled.
     */
    private boolean scrollToBottom;

    /**
     * Starts from the argument, then showSenders overwrites it with isNew of the last sender other
     * than the current user; showNewMemberWarning shows or hides the warning from it.
     */
    private boolean newMember;
    private boolean awaitingGallery;
    /**
     * Null until the thread is known; auto refresh only starts once it is non-null, and
     * isNewConversation needs it null.
     */
    private UUID conversationId;
    /**
     * Zero when the argument is missing; showSenders may replace it with the other participant's
     * profile id.
     */
    private int recipientId;
    private String initialContents;
    private int maxLength;

    /**
     * Non-null only while the progress dialog is showing; dismissSendingDialog nulls it.
     */
    private ProgressDialog sendingDialog;

    /**
     * Lets showSenders skip the current user's own profile when checking visibility and new-member
     * state.
     */
    private int ownProfileId;

    private FragmentNewT101MessagesViewBinding binding;
    /**
     * These view references are copied from the binding in onViewCreated and are null before that.
     */
    TextView newMemberWarning;
    EditText messageInput;
    ImageView sendButton;
    ImageView attachButton;
    TextView charCounter;
    Guideline guideline;

    @Override
    public void readArguments(Bundle args)
    {
        // With no bundle every field keeps its current value, so a first call leaves
        // conversationId null and recipientId 0, which isNewConversation treats as a new thread.
        if (args == null)
        {
            return;
        }

        conversationId = null;

        kpiSource = args.getInt("KpiSource", 0);
        newMember = args.getBoolean("com.t101.android3.recon.new_recon_member", false);

        ownProfileId = T101Application.getInstance().getProfileId();
        initialContents = args.getString("com.t101.android3.recon.message_contents", "");

        // Bundle has no UUID type, so the id travels as two longs and is rebuilt only when both
        // halves are present. Example: msb 1 and lsb 2 give 00000000-0000-0001-0000-000000000002.
        if (args.containsKey("com.t101.android3.recon.conversation_id_least_significant_bits") &&
            args.containsKey("com.t101.android3.recon.conversation_id_most_significant_bits"))
        {
            long lsb = args.getLong("com.t101.android3.recon.conversation_id_least_significant_bits");
            long msb = args.getLong("com.t101.android3.recon.conversation_id_most_significant_bits");

            conversationId = new UUID(msb, lsb);
        }

        // getInt without a default yields 0 when the key is missing.
        recipientId = args.getInt("com.t101.android3.recon.message_recipient_id");
    }

    @Override
    public void loadItems()
    {
        // Only the empty-state text is set here; the first page is requested in onCreate.
        emptyMessage.setText(R.string.ConversationWithoutMessages);
    }

    @Override
    public void onCreate(
        Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Read once here for the character counter; updateSendButton reads the same resource again
        // itself.
        maxLength = getContext().getResources().getInteger(R.integer.MessageMaxLength);
        awaitingGallery = false;

        // Pushes whatever ids readArguments stored, and stops any running poll; refreshList starts
        // polling again once a page has arrived and conversationId is known.
        getPresenter().setConversationId(conversationId);
        getPresenter().stopAutoRefresh();
        getPresenter().setUserId(recipientId);

        // Offset 0 asks for the newest page; onScrollEnded later uses the adapter's item count as
        // the next offset.
        getPresenter().loadMessages(0);
    }

    private boolean isNewConversation()
    {
        // Both must be missing: a recipient id alone or a conversation id alone counts as an
        // existing thread.
        return (recipientId <= 0) && (conversationId == null);
    }

    private List<UUID> getSelectedImageIds()
    {
        // The photo selection lives on the activity, so it is still there after the gallery
        // feature returns. The list can be null, which hasAttachments and onResume check.
        return (((T101MainActivity) getActivity()).photoIds);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState)
    {
        binding = FragmentNewT101MessagesViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private boolean hasAttachments()
    {
        // Null and an empty list both mean no attachments.
        return getSelectedImageIds() != null && !getSelectedImageIds().isEmpty();
    }

    @Override
    protected void setupView()
    {
        setScreenTitle(R.string.Message);
    }

    public void onAttachPhotoClick(View view)
    {
        // The keyboard is closed before the gallery feature opens over this screen.
        CommonHelpers.clearFocusAndHideKeyboard(getActivity());

        Intent intent = new Intent();
        intent.putExtra(
            "PhotoAttachments",
            GalleryType.MessageAttachments.toCode());
        T101FeatureFactory.openFeature(
            (T101MainActivity) getActivity(),
            intent,
            604);
        // Set after opening the gallery so the next onResume skips showNewMemberWarning, initInput and
        // the date refresh. onResume clears it again.
        awaitingGallery = true;
    }

    @Override
    protected T101MessageAdapter createAdapter()
    {
        // The adapter is created once and then reused, so createAdapter() also serves as the
        // getter. Setting scrollToBottom on first creation makes the first loaded page land on
        // position 0.
        if(adapter == null)
        {
            adapter = new T101MessageAdapter(this, recyclerView, this);
            scrollToBottom = true;
        }
        return (T101MessageAdapter) adapter;
    }


    @Override
    public void retrySendMessage()
    {
        // Resends with whatever text and pending photos are current now, not the values of the
        // failed attempt.
        sendMessage();
    }

    @Override
    public T101LinearLayoutManager createLayoutManager()
    {
        // Reverse layout puts adapter position 0 at the bottom, which is why this class scrolls to
        // position 0 to show the latest entry; stackFromEnd keeps a short thread anchored at the
        // bottom.
        T101LinearLayoutManager linearLayoutManager = new T101LinearLayoutManager(getContext());

        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);

        return linearLayoutManager;
    }

    @Override
    public void openProfile(int profileId)
    {
        // The keyboard is hidden before the profile feature opens.
        hideKeyboard();

        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.profile_id", profileId);

        T101FeatureFactory.openFeature(
            (T101MainActivity) getActivity(),
            intent,
            105);
    }

    @Override
    public void onListScrolled(
        RecyclerView view,
        int dx,
        int dy)
    {
        super.onListScrolled(view, dx, dy);
        // Any reported scroll clears the flag, so pages that arrive later do not jump the list
        // back to position 0.
        scrollToBottom = false;
    }

    @Override
    public void onScrollEnded()
    {
        // The count of items already shown is the offset of the next page; with 20 messages
        // loaded, the presenter is asked for messages from offset 20.
        int offset = createAdapter().getItemCount();
        getPresenter().loadMessages(offset);
    }

    protected T101MessagesPresenter getPresenter()
    {
        IT101Presenter presenter = this.presenter;

        // setupPresenters registers T101MessagesPresenter; any other presenter type, or none,
        // makes every presenter call here throw IllegalStateException.
        if (presenter == null || !(presenter instanceof T101MessagesPresenter))
        {
            throw new IllegalStateException(String.format("%1$s needs a %2$s",
                T101MessagesFragment.class.getSimpleName(),
                T101MessagesPresenter.class.getSimpleName()));
        }

        return (T101MessagesPresenter) presenter;
    }

    @Override
    public void refreshList()
    {
        super.refreshList();

        setProgressVisible(false);
        // The empty text and the list are shown exclusively: 0 items shows only the empty message,
        // otherwise only the list.
        boolean hasMessages = createAdapter().getItemCount() > 0;
        setEmptyMessageVisible(!hasMessages);
        setRecyclerViewVisible(hasMessages);

        // Polling starts only once a conversation id exists and no poll is already running, at the
        // interval from messageThreadPollFrequency.
        if(!getPresenter().isAutoRefreshing() && conversationId != null)
        {
            getPresenter().startAutoRefresh(getAppSettings().messageThreadPollFrequency);
        }
    }

    @Override
    public void setConversationId(UUID conversationId)
    {
        // Stored for onResume, refreshList and the saved state.
        this.conversationId = conversationId;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // The dialog is closed and polling stopped so neither keeps running while the screen is
        // paused.
        dismissSendingDialog();
        getPresenter().stopAutoRefresh();
        getPresenter().attachView(this);
    }

    @Override
    public void onCreateOptionsMenu(
        Menu menu,
        MenuInflater inflater)
    {
        inflater.inflate(
            R.menu.activity_message_thread,
            menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            // Profile, report and remove all act on the current recipientId, which showSenders may
            // have changed.
            case R.id.menu_profile:
                openProfile(recipientId);
                return true;
            case R.id.menu_refresh:
                // Passing null to resetList clears and reloads the thread.
                resetList(null);
                return true;
            case R.id.menu_remove:
                confirmRemoveMessages();
                return true;
            case R.id.menu_report:
                openReportProfile(recipientId);
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    public void hideKeyboard()
    {
        // Each missing piece (activity, focused view, window token, input service) ends the method
        // without hiding anything.
        if (getActivity() == null)
        {
            return;
        }

        View focus = getActivity().getCurrentFocus();
        if (focus == null)
        {
            return;
        }

        IBinder token = focus.getWindowToken();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (imm == null || token == null)
        {
            return;
        }

        imm.hideSoftInputFromWindow(token, 0);
    }

    @Override
    public String getFragmentClassName(Bundle args)
    {
        // Builds a name per recipient, so threads with different recipients get distinct names;
        // recipient 42 gives the class name followed by "_42", and no arguments give "_0".
        int recipientId = args == null
            ? 0
            : args.getInt("com.t101.android3.recon.message_recipient_id", 0);

        return String.format(
            Locale.getDefault(),
            "%1$s_%2$s",
            getClass().getName(),
            String.valueOf(recipientId)
        );
    }

    @Override
    public void showSenders(ArrayList<MessageSenderProfile> senders)
    {
        // Callbacks arriving after the view is gone are ignored.
        if(getView() == null)
        {
            return;
        }

        createAdapter().setSenderProfiles(senders);

        // Each sender other than the current user is examined: a hidden one disables input, send
        // and attach, and the last one examined decides newMember and recipientId.
        for(MessageSenderProfile sender : senders)
        {
            if(sender.getProfileId() == ownProfileId)
            {
                continue;
            }

            if(!sender.isVisible())
            {
                if (messageInput != null)
                {
                    messageInput.setEnabled(false);
                }
                if (sendButton != null)
                {
                    sendButton.setEnabled(false);
                }
                if (attachButton != null)
                {
                    attachButton.setEnabled(false);
                }
            }

            newMember = sender.isNew();
            // recipientId follows the other participant, so later sends, timestamps and menu
            // actions target that profile.
            if (sender.getProfileId() != recipientId)
            {
                recipientId = sender.getProfileId();
            }
        }

        // The warning is only shown here; hiding it is left to onResume and showNewMemberWarning.
        if(newMember)
        {
            showNewMemberWarning();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        newMemberWarning = binding.newMemberWarning;
        messageInput = binding.messageContent;
        sendButton = binding.sendButton;
        attachButton = binding.attachPhotoButton;
        charCounter = binding.remainingMessageCharCount;
        guideline = binding.messageContentGuideline;

        // Send and attach taps go to the same handlers the rest of the class calls directly.
        sendButton.setOnClickListener(this::onSendClick);
        binding.attachPhotoButton.setOnClickListener(this::onAttachPhotoClick);

        // A draft from the arguments or saved state is put back, and the send button is updated to
        // match its length.
        if (!TextUtils.isEmpty(initialContents) && messageInput != null)
        {
            messageInput.setText(initialContents);
            updateSendButton(messageInput.getText());
        }

        if(getActivity() == null)
        {
            return;
        }

        // Adjust-resize keeps the input above the soft keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Ids are pushed again because showSenders or setConversationId may have changed recipientId
        // or conversationId since onCreate.
        getPresenter().setUserId(recipientId);
        getPresenter().setConversationId(conversationId);
        setNavigationMode(0);

        // The warning is hidden first; showNewMemberWarning shows it again only when newMember is
        // true.
        if (newMemberWarning != null)
        {
            newMemberWarning.setVisibility(View.GONE);
        }

        // When returning from the gallery, the warning, input setup and date refresh are skipped.
        if(!awaitingGallery)
        {
            showNewMemberWarning();
            initInput();
            // The timestamp of the recipient's latest message in the adapter is passed to the
            // presenter.
            setMessageDate(createAdapter().getLastTimestampForSender(recipientId));
        }

        awaitingGallery = false;

        // A thread with neither id has nothing to load, so only the empty message shows and
        // pending photos are not sent from here.
        if(isNewConversation())
        {
            setProgressVisible(false);
            setRecyclerViewVisible(false);
            setEmptyMessageVisible(true);
        }
        else if(getSelectedImageIds() != null && !getSelectedImageIds().isEmpty())
        {
            // we have images we have to send right away
            sendMessage();
        }
    }

    @Override
    public void showRequestError(
        RestApiException exception,
        String input)
    {
        dismissSendingDialog();

        // Only the first error of the list is examined.
        if (exception.getErrorList() != null && exception.getErrorList().length > 0)
        {
            final KeyValuePair error = exception.getErrorList()[0];
            // For a hidden sender the user chooses: Yes asks the presenter to update privacy
            // settings, No closes the dialog and re-enables the send button from the current text.
            if (error.Key.equals("SenderProfileHidden"))
            {
                Resources resources = T101Application.getInstance().getResources();

                DialogHelper.showConfirmationDialog(
                    getContext(),
                    resources.getString(R.string.Messages),
                    error.Value,
                    R.string.Yes,
                    R.string.No,
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(
                            DialogInterface dialog,
                            int which)
                        {
                            // Accept the hidden sender
                            dialog.dismiss();

                            acceptHiddenSender();
                        }
                    },
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(
                            DialogInterface dialog,
                            int which)
                        {
                            // Reject the user's attempt to send a message
                            dialog.dismiss();

                            if(messageInput != null)
                            {
                                // Reenable the send button
                                updateSendButton(messageInput.getText());
                            }

                        }
                    });
            }
            else
            {
                DialogHelper.showMessageDialog(
                    R.string.Messages,
                    error.Value,
                    getContext(),
                    null);

                // Any other error shows its message and puts the text passed back with the error
                // into the input.
                messageInput.setText(input);
            }
        }
        else
        {
            // Without an error list the failure is only logged; the send button stays disabled
            // until the text changes.
            DebugHelper.logError(exception.getMessage());
        }
    }

    private void setMessageDate(Date timestamp)
    {
        getPresenter().setMessageDate(timestamp);
    }

    private void initInput()
    {
        // The counter starts at the full limit.
        charCounter.setText(String.valueOf(maxLength));

        messageInput.addTextChangedListener(createTextWatcher());
        updateSendButton(messageInput.getText());
    }

    private String getInputText()
    {
        // An empty string instead of null lets the saved state always hold a string.
        if (messageInput == null)
        {
            return "";
        }

        Editable contents = messageInput.getText();
        if(contents == null)
        {
            return "";
        }

        return contents.toString();
    }

    private String getTrimmedInput()
    {
        // Whitespace-only input becomes empty; "  hi \n" becomes "hi", and "   " becomes "".
        Editable contents = messageInput.getText();
        if (contents == null || TextUtils.isEmpty(contents))
        {
            return "";
        }

        String trimmed = contents.toString().trim();
        if (TextUtils.isEmpty(trimmed))
        {
            return "";
        }

        return trimmed;
    }

    public void sendMessage()
    {
        String message = getTrimmedInput();

        // Trimmed text or at least one pending photo is required, so a photo-only message goes out
        // with an empty string; otherwise nothing happens.
        if (!TextUtils.isEmpty(message) || hasAttachments())
        {
            // The dialog is shown and the button disabled before the request, because
            // updateSendButton(null) gives alpha 0.45 and disabled, so the button cannot be tapped
            // again while this send runs.
            showSendingDialog();
            updateSendButton(null);
            trackSendKpis();

            // The photo list passed may be null when nothing is attached.
            getPresenter().sendMessage(
                message,
                recipientId,
                getSelectedImageIds());

            // scroll to show the last added message
            scrollToBottom = true;
            messageInput.addTextChangedListener(createTextWatcher());
        }
    }

    private TextWatcher createTextWatcher()
    {
        return new TextWatcher()
        {
            @Override
            public void beforeTextChanged(
                CharSequence s,
                int start,
                int count,
                int after)
            {
                // Scrolling to position 0 as typing starts brings the latest entry into view.
                if(recyclerView != null)
                {
                    // if the user is entering new text, let the new entry be seen
                    recyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onTextChanged(
                CharSequence s,
                int start,
                int before,
                int count)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // The counter shows maxLength minus the current length: with a limit of 500 and
                // 480 characters it reads 20, and at 500 or more it turns red.
                int remainingCharCount = editable.length();
                updateSendButton(editable);
                // The counter only changes once the input spans two or more lines; on a single
                // line its text, colour and visibility stay as they were.
                if (messageInput.getLineCount() < 2)
                    return;

                int messageLimitFlag = R.color.color_text;
                if (editable.length() <= 0)
                {
                    messageLimitFlag = R.color.recon_white;
                }
                else if (editable.length() >= maxLength)
                {
                    messageLimitFlag = R.color.recon_red;
                }

                charCounter.setTextColor(getResources().getColor(messageLimitFlag));
                charCounter.setText(String.valueOf(maxLength - remainingCharCount));
                charCounter.setVisibility(View.VISIBLE);
            }
        };
    }

    private boolean isSameThread(ApiMessage newMessage, ApiMessage oldMessage)
    {
        // A null previous message, as from an empty adapter, is accepted as the same thread.
        if(oldMessage == null)
        {
            return true;
        }

        // checks if messages are sent or received by same user/recipient
        if(newMessage.senderId == oldMessage.senderId &&
            newMessage.recipientId == oldMessage.recipientId)
        {
            return true;
        }

        // Otherwise the pair must match with roles swapped; sender 5 to recipient 9 and sender 9
        // to recipient 5 belong to the same thread.
        return newMessage.senderId == oldMessage.recipientId &&
            newMessage.recipientId == oldMessage.senderId;
    }

    @Override
    public void showMessages(List<ApiMessage> messages)
    {
        if (getActivity() == null)
        {
            return;
        }

        if (messages == null || messages.isEmpty())
        {
            // do not clear currently shown items
            return;
        }

        // Only the first message is checked: it must carry a conversation id and match the pair of
        // profiles at adapter position 0; otherwise the whole batch is dropped.
        ApiMessage message = messages.get(0);
        if(message != null && message.conversationId != null)
        {
            ApiMessage previous = createAdapter().getItemAt(0);
            if(!isSameThread(message, previous))
            {
                // we got a callback from another thread; should discard
                return;
            }

            createAdapter().addMessages(messages);

            setProgressVisible(false);
            setRecyclerViewVisible(true);
            setEmptyMessageVisible(false);

            // The list only jumps to position 0 while scrollToBottom is set.
            if(scrollToBottom && recyclerView != null)
            {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void openAttachmentGallery(
        List<UUID> imageIds,
        int position,
        int senderId)
    {
        // The array is sized to the id list so toArray returns an ApiProfileImage[] for the
        // gallery arguments.
        ApiProfileImage[] array = new ApiProfileImage[imageIds.size()];
        ArrayList<ApiProfileImage> cards = ImageHelper.createProfileImages(
            getAppSettings(),
            imageIds);
        // position must be a valid index into imageIds; imageIds.get(position) throws
        // IndexOutOfBoundsException otherwise.
        GalleryFullScreenArgs arguments = new GalleryFullScreenArgs(
            position,
            senderId,
            0,
            cards.toArray(array),
            imageIds.get(position),
            0);
        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.full_screen_gallery_arguments", arguments);

        T101FeatureFactory.openFeature(
            (T101MainActivity) getActivity(),
            intent,
            107);
    }

    @Override
    protected void setupPresenters()
    {
        // getPresenter throws unless this class is the one registered.
        setPresenterClass(
            T101MessagesPresenter.class);
    }

    @Override
    protected void setupViews(Bundle outState)
    {
        // The same keys readArguments reads are written here, so a bundle saved here can be read
        // back by it; the conversation id is written only when known.
        if(outState == null)
        {
            return;
        }

        if(conversationId != null)
        {
            outState.putLong("com.t101.android3.recon.conversation_id_least_significant_bits", conversationId.getLeastSignificantBits());
            outState.putLong("com.t101.android3.recon.conversation_id_most_significant_bits", conversationId.getMostSignificantBits());
        }

        outState.putBoolean("com.t101.android3.recon.new_recon_member", newMember);
        outState.putInt("com.t101.android3.recon.message_recipient_id", recipientId);
        // Persist current contents of the message.
        outState.putString("com.t101.android3.recon.message_contents", getInputText());
        outState.putInt("KpiSource", kpiSource);
    }

    @Override
    public void addMessage(ApiMessage message)
    {
        // On a successful send the dialog closes, the input and counter reset, and the new message
        // goes through the same thread check as any page.
        dismissSendingDialog();
        if(getView() != null && messageInput != null)
        {
            messageInput.setText(null);
            sendButton.setImageDrawable(getResources().getDrawable(R.drawable.vector_ic_send_now));
            charCounter.setVisibility(View.GONE);

            showMessages(Collections.singletonList(message));
            // The date is refreshed after the add so it reflects the new message.
            setMessageDate(createAdapter().getLastTimestampForSender(recipientId));
        }
    }

    @Override
    public void clearPendingPhotoIds()
    {
        // Empties the shared photo id list so onResume and sendMessage no longer treat those images as
        // pending.
        if (getActivity() != null && getActivity() instanceof T101MainActivity)
        {
            if (((T101MainActivity) getActivity()).photoIds != null)
            {
                ((T101MainActivity) getActivity()).photoIds.clear();
            }
        }
    }

    @Override
    public void onConversationDeleted()
    {
        // With an activity present the screen is popped from the back stack once its conversation
        // is deleted.
        if (getActivity() == null)
        {
            return;
        }

        T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
    }

    @Override
    public Date getTimestamp()
    {
        // Reads the recipient's latest message time from the adapter's current items.
        return createAdapter().getLastTimestampForSender(recipientId);
    }

    @Override
    public void resetList(String message)
    {
        // The list is cleared, reloaded from the adapter's item count as offset, and polling
        // stopped; refreshList restarts it when data arrives.
        super.resetList(message);
        onScrollEnded();

        getPresenter().stopAutoRefresh();
        scrollToBottom = true;
    }

    private void acceptHiddenSender()
    {
        getPresenter().updatePrivacySettings();
    }

    private void trackSendKpis()
    {
        // Every send logs the click event; a second event is logged only for source 1.
        T101Application
            .getInstance()
            .trackEventFull(
                getAppSettings(),
                getResources().getString(R.string.Kpis),
                getResources().getString(R.string.KpiSendMessageClicked),
                getResources().getString(R.string.KpiSendMessageClickedDesc));

        // source 1 is the newsfeed
        if (kpiSource == 1)
        {
            T101Application
                .getInstance()
                .trackEventFull(
                    getAppSettings(),
                    getResources().getString(R.string.Kpis),
                    getResources().getString(R.string.KpiNewsfeedMessage),
                    getResources().getString(R.string.KpiNewsfeedMessageDesc));
        }
    }

    private void showNewMemberWarning()
    {
        // Nothing is done before the view and its warning text exist.
        if (getView() == null || newMemberWarning == null)
        {
            return;
        }

        newMemberWarning.setVisibility(newMember ? View.VISIBLE : View.GONE);
        if (!newMember)
        {
            return;
        }

        // The help link is put into the string resource with String.format, parsed as HTML, and
        // LinkMovementMethod makes the link tappable.
        String helpArticle = getAppSettings().helpUrlSpamArticle;
        String text = String.format(getString(R.string.newMemberWarningModifiedNoHtml), helpArticle);

        newMemberWarning.setText(Html.fromHtml(text));
        newMemberWarning.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void dismissSendingDialog()
    {
        // The field is nulled after dismiss, so repeated calls from the error, add and onPause paths do
        // nothing.
        if (sendingDialog == null)
        {
            return;
        }

        sendingDialog.dismiss();
        sendingDialog = null;
    }

    private void showSendingDialog()
    {
        // A new dialog is created on every send and stored so dismissSendingDialog can close it.
        sendingDialog = DialogHelper.createProgressDialog(getContext(), R.string.Sending);
        sendingDialog.show();
    }

    private void confirmRemoveMessages()
    {
        // On Yes the presenter deletes the conversation and only the progress indicator stays
        // visible; onConversationDeleted pops the screen.
        View view = DialogHelper.createSimpleDialogViewFromResource(getActivity(), R.string.RemoveMessagesText);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Delete all messages from this user
                dialog.dismiss();

                getPresenter().deleteConversation();
                setRecyclerViewVisible(false);
                setEmptyMessageVisible(false);
                setProgressVisible(true);
            }
        };

        DialogHelper.showWrappableConfirmationDialogRes(
            getContext(),
            R.string.RemoveMessages,
            view,
            R.string.Yes,
            R.string.No,
            onClickListener,
            null);
    }

    private void onSendClick(View view)
    {
        sendMessage();
    }

    private void openReportProfile(int profileId)
    {
        Intent intent = new Intent();
        // Same profile id extra as openProfile, but a different feature is opened.
        intent.putExtra("com.t101.android3.recon.profile_id", profileId);

        T101FeatureFactory.openFeature(
            (T101MainActivity) getActivity(),
            intent,
            905);
    }

    private void updateSendButton(Editable contents)
    {
        // Length 1 up to MessageMaxLength gives full opacity and enabled; null, empty or
        // over-limit gives 0.45 and disabled. With a limit of 500: 0 characters disabled, 500
        // enabled, 501 disabled. Whitespace counts, so "   " enables the button though sendMessage
        // sends nothing for it unless photos are pending.
        float alpha = 0.45f;
        boolean enabled = false;

        if (contents != null)
        {
            int maxThreadMessageLengthValue = getResources().getInteger(R.integer.MessageMaxLength);
            if (contents.length() != 0 && contents.length() <= maxThreadMessageLengthValue)
            {
                alpha = 1.0f;
            }

            if (contents.length() > 0 && contents.length() <= maxThreadMessageLengthValue)
            {
                enabled = true;
            }
        }

        sendButton.setAlpha(alpha);
        sendButton.setEnabled(enabled);
    }
}
