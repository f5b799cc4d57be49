package com.t101.android3.recon;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.t101.android3.recon.fragments.messages.T101MessageEditorFragment;
import com.t101.android3.recon.fragments.messages.T101MessageThreadFragment;
import com.t101.android3.recon.model.ApiMessage;
import com.t101.android3.recon.model.ApiMessageList;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A message thread on its own screen: the thread above, the editor below, both given the launch
 * extras (message_recipient_id, message_contents, KpiSource). The two fragments talk to each
 * other through this activity.
 */
public class T101MessageThreadActivity extends UpNavigationFragmentHostActivity {

    /** Implemented by the editor; told what the thread loaded. */
    public interface T101MessageThreadListener {
        void onMessagesLoaded(ApiMessageList response);

        void onAttachmentsSelected(ArrayList<UUID> attachmentIds);
    }

    /** Implemented by the thread; told what the editor did. */
    public interface T101MessageEditorListener {
        void onEditorUpdated();

        void onMessageSent(ApiMessage message);
    }

    private final ArrayList<T101MessageThreadListener> threadListeners = new ArrayList<>();
    private final ArrayList<T101MessageEditorListener> editorListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) return;

        final Bundle args = getIntent().getExtras();
        final String threadName = T101MessageThreadFragment.class.getName();
        final String editorName = T101MessageEditorFragment.class.getName();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentHolder, Fragment.instantiate(this, threadName, args), threadName)
                .replace(R.id.messageEditorHolder, Fragment.instantiate(this, editorName, args), editorName)
                .commit();
    }

    public void addThreadListener(T101MessageThreadListener listener) {
        if (!threadListeners.contains(listener)) threadListeners.add(listener);
    }

    public void removeThreadListener(T101MessageThreadListener listener) {
        threadListeners.remove(listener);
    }

    public void addEditorListener(T101MessageEditorListener listener) {
        if (!editorListeners.contains(listener)) editorListeners.add(listener);
    }

    public void removeEditorListener(T101MessageEditorListener listener) {
        editorListeners.remove(listener);
    }

    public void notifyThreadMessages(ApiMessageList list) {
        for (T101MessageThreadListener listener : new ArrayList<>(threadListeners)) {
            listener.onMessagesLoaded(list);
        }
    }

    public void notifyEditorUpdated() {
        for (T101MessageEditorListener listener : new ArrayList<>(editorListeners)) {
            listener.onEditorUpdated();
        }
    }

    public void notifyEditorMessage(ApiMessage message) {
        for (T101MessageEditorListener listener : new ArrayList<>(editorListeners)) {
            listener.onMessageSent(message);
        }
    }

    public void onThreadClosed() {
        finish();
    }

    /**
     * Opens the report screen for this conversation's member (report type 2, a message).
     */
    public void openReportScreen(int recipientId) {
        final Intent intent = createMainIntent(905, recipientId);
        intent.putExtra("com.t101.android3.recon.report_type", 2);
        startActivity(intent);
    }

    /**
     * Opens the member's profile.
     */
    public void openProfile(int profileId) {
        startActivity(createMainIntent(105, profileId));
    }

    private Intent createMainIntent(int featureTag, int profileId) {
        final Intent intent = new Intent(this, T101MainActivity.class);
        intent.putExtra("com.t101.android3.recon.feature_tag", featureTag);
        intent.putExtra("com.t101.android3.recon.profile_id", profileId);
        return intent;
    }
}
