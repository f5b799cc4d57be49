/*
 * Holds typed references to the two text inputs of the about-me editing screen, whose root is a
 * ScrollView. inflate builds the tree without attaching during inflation and then calls bind,
 * which finds both inputs by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentEditProfileAboutMeBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText aboutMeContent;

  @NonNull
  public final EditText introductionContent;

  private FragmentEditProfileAboutMeBinding(@NonNull ScrollView rootView,
      @NonNull EditText aboutMeContent, @NonNull EditText introductionContent) {
    this.rootView = rootView;
    this.aboutMeContent = aboutMeContent;
    this.introductionContent = introductionContent;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_profile_about_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileAboutMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.AboutMeContent;
      // findChildViewById's result is cast to the assigned type, so a view with this id that is
      // not an EditText fails with ClassCastException rather than the missing-view message.
      EditText aboutMeContent = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeContent == null) {
        break missingId;
      }

      id = R.id.IntroductionContent;
      EditText introductionContent = ViewBindings.findChildViewById(rootView, id);
      if (introductionContent == null) {
        break missingId;
      }

      return new FragmentEditProfileAboutMeBinding((ScrollView) rootView, aboutMeContent,
          introductionContent);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
