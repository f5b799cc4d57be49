/*
 * Gives typed access to a layout that combines a RecyclerView, a progress bar and an empty-message
 * text, an information panel reached through its own nested binding, and the message input
 * controls. inflate creates the tree and hands the root to bind. bind resolves each child by ID in
 * a fixed order and casts the root to ConstraintLayout, then builds one immutable holder. The
 * first missing view aborts binding with a NullPointerException carrying that view's resource
 * name, so no partly filled binding is ever returned.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentNewT101MessagesViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton attachPhotoButton;

  /**
   * Built from the informationPanelContainer view. The panel's own children are reached through
   * this nested binding, not through fields here.
   */
  @NonNull
  public final CardListInformationPanelBinding informationPanel;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind casts the root view for
   * both. Callers can use either it or getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText messageContent;

  @NonNull
  public final Guideline messageContentGuideline;

  @NonNull
  public final TextView newMemberWarning;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView remainingMessageCharCount;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final LinearLayout sendMessageButtonContainer;

  @NonNull
  public final TextView txtEmptyMessage;

  private FragmentNewT101MessagesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton attachPhotoButton,
      @NonNull CardListInformationPanelBinding informationPanel,
      @NonNull ConstraintLayout rootLayout, @NonNull EditText messageContent,
      @NonNull Guideline messageContentGuideline, @NonNull TextView newMemberWarning,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView remainingMessageCharCount, @NonNull ImageView sendButton,
      @NonNull LinearLayout sendMessageButtonContainer, @NonNull TextView txtEmptyMessage) {
    this.rootView = rootView;
    this.attachPhotoButton = attachPhotoButton;
    this.informationPanel = informationPanel;
    this.rootLayout = rootLayout;
    this.messageContent = messageContent;
    this.messageContentGuideline = messageContentGuideline;
    this.newMemberWarning = newMemberWarning;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.remainingMessageCharCount = remainingMessageCharCount;
    this.sendButton = sendButton;
    this.sendMessageButtonContainer = sendMessageButtonContainer;
    this.txtEmptyMessage = txtEmptyMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewT101MessagesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout parameters. Adding to parent happens below, and
    // only when asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_t101_messages_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewT101MessagesViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each lookup stores its ID in id before searching. A null result breaks out of this block,
    // leaving id naming the missing view for the message below.
    missingId: {
      id = R.id.attachPhotoButton;
      ImageButton attachPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (attachPhotoButton == null) {
        break missingId;
      }

      id = R.id.informationPanelContainer;
      // Fetched as a plain View because only the nested binding needs its type. If it exists,
      // CardListInformationPanelBinding.bind then resolves the panel's own children and can fail
      // with its own error.
      View informationPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationPanelContainer == null) {
        break missingId;
      }
      CardListInformationPanelBinding informationPanel = CardListInformationPanelBinding.bind(informationPanelContainer);

      // This cast runs before the later lookups. A root that is not a ConstraintLayout fails here
      // with ClassCastException even if a later view is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.messageContent;
      EditText messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      // This ID is written in snake case while the field is camel case. The constant must match
      // the layout's ID exactly, not the field name.
      id = R.id.message_content_guideline;
      Guideline messageContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (messageContentGuideline == null) {
        break missingId;
      }

      id = R.id.newMemberWarning;
      TextView newMemberWarning = ViewBindings.findChildViewById(rootView, id);
      if (newMemberWarning == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Lookups go in alphabetical order of ID, so when several views are missing, the one
      // reported is the earliest in that order.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remainingMessageCharCount;
      TextView remainingMessageCharCount = ViewBindings.findChildViewById(rootView, id);
      if (remainingMessageCharCount == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendMessageButtonContainer;
      LinearLayout sendMessageButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButtonContainer == null) {
        break missingId;
      }

      id = R.id.txtEmptyMessage;
      TextView txtEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyMessage == null) {
        break missingId;
      }

      // The root is passed twice, cast again here and as rootLayout from above, so both fields
      // point to one view.
      return new FragmentNewT101MessagesViewBinding((ConstraintLayout) rootView, attachPhotoButton,
          informationPanel, rootLayout, messageContent, messageContentGuideline, newMemberWarning,
          progressBar, recyclerView, remainingMessageCharCount, sendButton,
          sendMessageButtonContainer, txtEmptyMessage);
    }
    // Only reached from a break above. id still holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
