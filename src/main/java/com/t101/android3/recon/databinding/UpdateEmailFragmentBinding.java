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

public final class UpdateEmailFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText currentPassword;

  @NonNull
  public final Button saveEmailButton;

  @NonNull
  public final EditText updateEmailAddress;

  private UpdateEmailFragmentBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull EditText currentPassword, @NonNull Button saveEmailButton,
      @NonNull EditText updateEmailAddress) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.currentPassword = currentPassword;
    this.saveEmailButton = saveEmailButton;
    this.updateEmailAddress = updateEmailAddress;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns this layout's root. attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.update_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateEmailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the first of the three children that was not
    // found.
    missingId: {
      // scrollView and rootView are the same object. This cast runs first, so a root that is not a
      // ScrollView throws ClassCastException before any id lookup.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.currentPassword;
      EditText currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.saveEmailButton;
      Button saveEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (saveEmailButton == null) {
        break missingId;
      }

      id = R.id.updateEmailAddress;
      EditText updateEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (updateEmailAddress == null) {
        break missingId;
      }

      return new UpdateEmailFragmentBinding((ScrollView) rootView, scrollView, currentPassword,
          saveEmailButton, updateEmailAddress);
    }
    // Reached only by a break. The resource name of id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
