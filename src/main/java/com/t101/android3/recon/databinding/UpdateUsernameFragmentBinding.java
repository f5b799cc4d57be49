/*
 * Binds the username update form: a ScrollView root with a username edit text and a save button.
 * inflate builds update_username_fragment, adds it to the parent only when asked, and passes it to
 * bind. bind resolves the button and the text field by ID and throws, naming the first one that is
 * absent.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class UpdateUsernameFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText usernameEditText;

  private UpdateUsernameFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button saveButton, @NonNull EditText usernameEditText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.usernameEditText = usernameEditText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateUsernameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.update_username_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateUsernameFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up first. If both views were missing, the message would name
      // saveUsernameButton.
      id = R.id.saveUsernameButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.updateUsername;
      EditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      // The root is held only as rootView and is returned by getRoot. It is cast after both
      // children are found.
      return new UpdateUsernameFragmentBinding((ScrollView) rootView, saveButton,
          usernameEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
