/*
 * Gives typed access to the message editor layout. inflate builds the view tree and passes its
 * root to bind. bind looks up the five child views by ID and stores them in public final fields
 * next to the root LinearLayout. The first lookup that returns null ends binding with a
 * NullPointerException naming that view's resource, so a caller gets either a fully filled binding
 * or an exception.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentMessageEditorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton attachPhotoButton;

  @NonNull
  public final EditText messageContent;

  @NonNull
  public final TextView newMemberWarning;

  @NonNull
  public final TextView remainingMessageCharCount;

  @NonNull
  public final ImageView sendButton;

  private FragmentMessageEditorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton attachPhotoButton, @NonNull EditText messageContent,
      @NonNull TextView newMemberWarning, @NonNull TextView remainingMessageCharCount,
      @NonNull ImageView sendButton) {
    this.rootView = rootView;
    this.attachPhotoButton = attachPhotoButton;
    this.messageContent = messageContent;
    this.newMemberWarning = newMemberWarning;
    this.remainingMessageCharCount = remainingMessageCharCount;
    this.sendButton = sendButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater take layout parameters from parent.
    // Attaching is a separate step so it can be skipped. When attachToParent is true, parent must
    // be non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.fragment_message_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageEditorBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup leaves its ID in id and jumps past the return to the error path below.
    // Reaching the return means all five views were found.
    missingId: {
      id = R.id.attachPhotoButton;
      ImageButton attachPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (attachPhotoButton == null) {
        break missingId;
      }

      id = R.id.messageContent;
      EditText messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.newMemberWarning;
      TextView newMemberWarning = ViewBindings.findChildViewById(rootView, id);
      if (newMemberWarning == null) {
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

      // The root is cast only after every lookup succeeds. A root that is not a LinearLayout
      // therefore fails here with ClassCastException, not with the missing-view error.
      return new FragmentMessageEditorBinding((LinearLayout) rootView, attachPhotoButton,
          messageContent, newMemberWarning, remainingMessageCharCount, sendButton);
    }
    // getResourceName turns the numeric ID into its full name in package:id/entry form, for
    // example ending in id/sendButton when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
