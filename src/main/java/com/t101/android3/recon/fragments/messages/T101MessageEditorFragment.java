/*
 * Message compose box hosted by T101MessageThreadActivity. It keeps the typed text, enables the
 * send button for lengths from 1 to the configured maximum, shows a remaining-character counter
 * once the input spans two lines, and shows a new-member warning when a loaded thread marks the
 * recipient's profile as new. Sending shows a progress dialog, logs KPI events and hands the
 * presenter an ApiMessage with the text, recipient id and attachment UUIDs. showMessageSent then
 * clears the input and recipients and passes the message to the activity. The fragment listens to
 * the activity's thread events only between onResume and onPause.
 */
package com.t101.android3.recon.fragments.messages;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MessageThreadActivity;
import com.t101.android3.recon.common.T101ViewFragment;
import com.t101.android3.recon.databinding.FragmentMessageEditorBinding;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.model.ApiMessage;
import com.t101.android3.recon.model.ApiMessageList;
import com.t101.android3.recon.model.ApiProfileListItem;
import com.t101.android3.recon.presenters.messages.T101MessageEditorPresenter;
import com.t101.android3.recon.presenters.viewContracts.messages.T101MessageEditorViewContract;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class T101MessageEditorFragment extends T101ViewFragment implements T101MessageThreadActivity.T101MessageThreadListener, T101MessageEditorViewContract {

    TextView warningView;
    EditText messageInput;
    TextView counterView;
    ImageView sendButton;

    private FragmentMessageEditorBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Read once here for the counter and its colour; updateSendButton reads the same resource
        // again on every call.
        maxLength = getResources().getInteger(R.integer.MessageMaxLength);
    }

    private int kpiSource;
    private int maxLength;
    private String contents;
    private ProgressDialog progressDialog;
    private int recipientId;
    private List<UUID> recipientIds;

    private void updateSendButton(Editable contentsText) {
        if(sendButton == null)
            return;

        // The button defaults to dimmed and disabled. A null argument, as passed right after
        // sending, keeps it that way until the text changes again.
        float opacity = 0.45f;
        boolean enabled = false;

        if(contentsText != null)
        {
            int maxLength = getResources().getInteger(R.integer.MessageMaxLength);

            // Both checks require a length from 1 to the limit. With a limit of 1000, 1000
            // characters enable the button at full opacity, while 0 or 1001 leave it dimmed and
            // disabled.
            if(contentsText.length()!= 0 && contentsText.length() <= maxLength)
                opacity = 1f;

            if(contentsText.length()> 0 && contentsText.length() <= maxLength)
                enabled = true;
        }

        sendButton.setAlpha(opacity);
        sendButton.setEnabled(enabled);
    }


    private TextWatcher createTextWatcher()
    {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Fires before every change, so the host activity is told through
                // notifyEditorUpdated each time the text is edited.
                notifyEditing();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, final int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Kept in sync on every edit so onSendClicked and the saved state see the latest
                // text.
                contents = s.toString();
                int length = s.length();

                updateSendButton(s);

                // The counter is only updated from the second line on; below that it keeps its
                // last state, and clearInput hides it.
                if ( messageInput.getLineCount() < 2) {
                    return;
                }

                int textColor = R.color.color_text;

                // Empty text colours the counter white, text at or over the limit colours it red,
                // and anything between uses the normal text colour. With a limit of 1000, 1000
                // characters show 0 in red and 1005 show -5 in red.
                if(s.length() <= 0)
                    textColor = R.color.recon_white;
                else if(s.length() >= maxLength) {
                    textColor = R.color.recon_red;
                }

                counterView.setTextColor(getResources().getColor(textColor));

                counterView.setText(String.valueOf((maxLength - length)));
                counterView.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMessageEditorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    /**
     * A null profile list counts as new. The user's own profile is skipped, and the IsNew flag of
     * the first entry matching the recipient is returned. If the recipient is not in the list, the
     * result is false.
     */
    private boolean isNewProfile(List<ApiProfileListItem> profiles) {
        int selfId = T101Application.getInstance().getProfileId();

        if(profiles == null)
            return true;

        for( int profileIndex =0; profileIndex < profiles.size(); profileIndex++) {
            ApiProfileListItem profile = profiles.get(profileIndex);

            if(profile.Id == selfId)
                continue;

            if(profile.Id == getRecipientId())
                return profile.IsNew;
        }

        return false;
    }

    @Override
    public void onMessagesLoaded(ApiMessageList response) {
        // A null response leaves the warning in its current state.
        if(response == null)
            return;

        boolean isNew = isNewProfile(response.Profiles);
        warningView.setVisibility(isNew ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttachmentsSelected(ArrayList<UUID> messages) {
        // Attachment UUIDs are appended to the recipients and sent at once. If the text is empty,
        // onSendClicked returns early and the UUIDs stay in the list for the next send.
        if(messages.isEmpty())
            return;

        getRecipients().addAll(messages);

        onSendClicked(this.getView());
    }

    private void notifyEditing() {
        T101MessageThreadActivity activity = (T101MessageThreadActivity)getActivity();

        if(activity == null)
            return;

        activity.notifyEditorUpdated();
    }

    @Override
    public void onPause() {
        super.onPause();

        ( (T101MessageThreadActivity)getActivity() ).removeThreadListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        ( (T101MessageThreadActivity)getActivity() ).addThreadListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.sendButton.setOnClickListener(this::onSendClicked);
        binding.attachPhotoButton.setOnClickListener(this::onBackClicked);
        warningView = binding.newMemberWarning;

        messageInput = binding.messageContent;

        counterView = binding.remainingMessageCharCount;
        sendButton = binding.sendButton;

        // The help URL is formatted into the warning string and parsed as HTML, and
        // LinkMovementMethod makes its links clickable.
        String warningText = String.format(getString(R.string.newMemberWarningModifiedNoHtml), getAppSettings().helpUrlSpamArticle);
        warningView.setText(Html.fromHtml(warningText));
        warningView.setMovementMethod(LinkMovementMethod.getInstance());

        // The text is restored before the watcher is added, so restoring it does not call
        // notifyEditing. The button state is therefore set explicitly afterwards.
        messageInput.setText(contents);
        messageInput.addTextChangedListener(createTextWatcher());

        updateSendButton(messageInput.getText());
    }

    private void trackSendKpi() {
        // The send-click event is always logged; the second event is logged only when kpiSource is
        // 1, and readArguments defaults it to 0.
        T101Application.getInstance().trackEventFull(
                getAppSettings(),
                getResources().getString(R.string.Kpis),
                getResources().getString(R.string.KpiSendMessageClicked),
                getResources().getString(R.string.KpiSendMessageClickedDesc) );

        // Source 1 is the news feed
        if(kpiSource != 1)
            return;

        T101Application.getInstance().trackEventFull(
                getAppSettings(),
                getResources().getString(R.string.Kpis),
                getResources().getString(R.string.KpiNewsfeedMessage),
                getResources().getString(R.string.KpiNewsfeedMessageDesc) );
    }

    private void clearInput() {
        contents = "";
        messageInput.setText("");
        counterView.setVisibility(View.GONE);
    }

    private void showSendingDialog() {
        progressDialog = DialogHelper.createProgressDialog(getContext(), R.string.Sending);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // The null check and reset make repeated calls harmless, as when showMessageSent and the
        // presenter both dismiss.
        if(progressDialog == null)
            return;

        progressDialog.dismiss();
        progressDialog = null;
    }

    @Override
    protected void setupView() {

    }

    @Override
    public void readArguments(Bundle arguments) {
        if(arguments == null)
            return;

        // Missing keys fall back to -1 for the recipient, an empty string for contents and 0 for
        // the KPI source.
        recipientId = arguments.getInt("com.t101.android3.recon.message_recipient_id", -1);
        contents = arguments.getString("com.t101.android3.recon.message_contents", "");
        kpiSource = arguments.getInt("KpiSource", 0);
    }

    @Override
    public void showMessageSent(ApiMessage message) {
        T101MessageThreadActivity host = (T101MessageThreadActivity)getActivity();

        // When detached from its activity, the method returns before dismissing the dialog or
        // clearing the input.
        if(host == null)
            return;

        dismissProgressDialog();
        clearInput();

        host.notifyEditorMessage(message);

        // Recipients are cleared after a send, so attachments from this message are not included
        // in the next one.
        getRecipients().clear();
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Writes under the same keys readArguments reads, so the values round-trip. The bundle
        // must not be null, because it is written without a check.
        savedInstanceState.putInt("com.t101.android3.recon.message_recipient_id", recipientId);
        savedInstanceState.putString("com.t101.android3.recon.message_contents", contents);
        savedInstanceState.putInt("KpiSource", kpiSource);
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(T101MessageEditorPresenter.class);
    }

    public void onBackClicked(View view) {
        CommonHelpers.clearFocusAndHideKeyboard(getActivity());
        ( (T101MessageThreadActivity) getActivity() ).onThreadClosed();
    }

    public List<UUID> getRecipients() {
        // Created lazily, so callers never get null.
        if(recipientIds == null)
            recipientIds = new ArrayList<>();

        return recipientIds;
    }

    protected T101MessageEditorPresenter getPresenter()
    {
        return (T101MessageEditorPresenter) presenter;
    }
    public int getRecipientId() {
        return recipientId;
    }

    public void onSendClicked(View view) {
        contents = messageInput.getText().toString();

        // Empty text sends nothing and shows no dialog.
        if(TextUtils.isEmpty(contents))
            return;

        showSendingDialog();
        // Passing null disables and dims the button while the message is being sent.
        updateSendButton(null);

        trackSendKpi();

        getPresenter().sendMessage(new ApiMessage(contents, getRecipientId(), getRecipients()));
    }
}
