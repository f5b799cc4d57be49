/*
 * Lets the user edit the profile's introduction and about text in two EditText fields. The
 * presenter loads the text and receives it back through saveProfile. Text watchers mark the
 * fragment as edited on any change. saveEdits returns early unless that flag is set, rejects an
 * empty field with an error dialog, and otherwise sends a new ApiProfileText and clears the flag.
 * originalProfile holds the text last shown and currentProfile the text last shown, saved or
 * restored; showAboutMe resets both, and clearEdited uses it to put the loaded text back. Text
 * restored by readArguments is put into the fields in onStart when no edits are pending.
 */
package com.t101.android3.recon.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.databinding.FragmentEditProfileAboutMeBinding;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.model.ApiProfileText;
import com.t101.android3.recon.presenters.editProfile.ProfileAboutMePresenter;
import com.t101.android3.recon.presenters.viewContracts.EditAboutMeViewContract;

import java.util.concurrent.Callable;

public class ProfileAboutMeFragment extends EditProfileFragment implements EditAboutMeViewContract

{
    /**
     * Assigned in onCreateView and nulled in onDestroyView, so onViewCreated, which reads the two
     * fields from it, must run between them.
     */
    private FragmentEditProfileAboutMeBinding binding;

    EditText introductionField;
    EditText aboutField;

    /**
     * Text last passed to showAboutMe; hasChanges compares against it and clearEdited shows it
     * again.
     */
    private ApiProfileText originalProfile;
    /**
     * Text last shown, saved or read from arguments; setupViews writes no state while this is
     * null.
     */
    private ApiProfileText currentProfile;

    // Hides the keyboard and submits the edits when the editor action fires
    private final Callable<Void> hideKeyboardAction = new Callable<Void>()
    {
        @Override
        public Void call()
        {
            // A detached fragment neither hides the keyboard nor saves.
            if (getActivity() == null) return null;

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(aboutField.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(introductionField.getWindowToken(), 0);

            // Saving goes through saveEdits, so the keyboard action applies the same empty-field
            // checks as any other save.
            saveEdits();

            return null;
        }
    };

    /**
     * Uses String.equals, so any difference counts, e.g. "Hi" against "Hi " is a change; false
     * while either profile is still null.
     */
    private boolean hasChanges()
    {
        return originalProfile != null && currentProfile != null &&
               (!originalProfile.Introduction.equals(currentProfile.Introduction) ||
                !originalProfile.About.equals(currentProfile.About));
    }

    private void showIncompleteError()
    {
        // Without a context neither the dialog nor the flag change happens.
        if(getContext() == null) return;

        DialogHelper.showErrorDialogRes(R.string.ErrorTitle,
                                        R.string.ProfileDetailsIncomplete,
                                        getContext(),
                                        null);

        // Keeps the edited flag set after a rejected save, so the next saveEdits call tries again
        // instead of returning early.
        setEdited(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentEditProfileAboutMeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public EditInformationInterface clearEdited()
    {
        // Does nothing when no profile has been loaded yet, because showAboutMe ignores null data.
        showAboutMe(originalProfile);
        return super.clearEdited();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public EditInformationInterface saveEdits()
    {
        // The keyboard is hidden even when there is nothing to save.
        CommonHelpers.clearFocusAndHideKeyboard(getActivity());

        if(!isEdited()) return this;

        // A field not yet assigned counts as empty, so saving before onViewCreated ends in the
        // incomplete error.
        final String intro = introductionField != null ? introductionField.getText().toString() : "";
        final String about = aboutField != null ? aboutField.getText().toString() : "";

        if(TextUtils.isEmpty(intro)){ showIncompleteError(); return this; }
        if(TextUtils.isEmpty(about)){ showIncompleteError(); return this; }

        ApiProfileText data = new ApiProfileText();
        data.Introduction = intro;
        data.About = about;
        data.Id = T101Application.getInstance().getProfileId();

        // Only currentProfile takes the new text; originalProfile keeps the loaded text that
        // hasChanges compares with.
        currentProfile = data;

        getAboutMePresenter().saveProfile(currentProfile);

        // The flag is cleared as soon as the save is handed to the presenter, without waiting for
        // its outcome.
        return setEdited(false);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Only set when readArguments found arguments; it holds the text restored from the saved
        // state. Fields that hold edits (typed before a stop, or brought back by the views' own
        // state) keep them and stay edited.
        if(currentProfile != null && !isEdited())
        {
            showAboutMe(currentProfile);
            setEdited(hasChanges());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Asks for the profile text each time the activity is created; showAboutMe is the contract
        // method that puts loaded text into the fields.
        getAboutMePresenter().loadProfile();
    }

    @Override
    public void showErrorMessage(String message)
    {
        if(getView() != null) showInfoMessage(message);
    }

    @Override
    public void showAboutMe(final ApiProfileText data)
    {
        // Without a view or data, both profiles and the edited flag stay as they were.
        if(getView() == null || data == null) return;

        originalProfile = data;
        currentProfile = data;

        if(introductionField != null)
        {
            introductionField.setText("");
            introductionField.setText(currentProfile.Introduction);
        }

        // Calling setText fires the text watchers, which set the edited flag.
        if(aboutField != null) aboutField.setText(currentProfile.About);

        // Runs after those setText calls, so showing loaded text never leaves the fragment marked
        // as edited.
        setEdited(false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);

        getAboutMePresenter().setView(this);

        introductionField = binding.introductionContent;
        aboutField = binding.aboutMeContent;


        // Fires on any change, including setText from showAboutMe, which clears the flag again
        // afterwards.
        introductionField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                setEdited(true);
            }
        });
        introductionField.setFocusable(true);

        aboutField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                setEdited(true);
            }
        });

        // The about field's editor action runs hideKeyboardAction, which hides the keyboard and
        // saves.
        aboutField.setOnEditorActionListener(CommonHelpers.createEditorActionListener(hideKeyboardAction));
    }

    @Override
    protected void setupView() {}

    @Override
    public void readArguments(Bundle args)
    {
        super.readArguments(args);
        // Null arguments leave currentProfile unchanged.
        if(args == null) return;

        ApiProfileText profileText = new ApiProfileText();

        profileText.Id = T101Application.getInstance().getProfileId();
        // A missing key gives an empty string, which saveEdits would later reject as incomplete.
        profileText.Introduction = args.getString("com.t101.android3.recon.recon_profile_intro", "");
        profileText.About = args.getString("com.t101.android3.recon.recon_profile_about", "");

        currentProfile = profileText;
    }

    @Override
    protected void setupViews(Bundle outState)
    {
        super.setupViews(outState);
        // Writes the fields' live text rather than currentProfile, so unsaved typing survives
        // under the same keys that readArguments reads back.
        if(currentProfile == null) return;

        outState.putString("com.t101.android3.recon.recon_profile_intro",
                           introductionField != null ? introductionField.getText().toString() : currentProfile.Introduction);
        outState.putString("com.t101.android3.recon.recon_profile_about",
                           aboutField != null ? aboutField.getText().toString() : currentProfile.About);
    }

    @Override protected void setupPresenters(){ setPresenterClass(ProfileAboutMePresenter.class); }
    protected ProfileAboutMePresenter getAboutMePresenter() { return (ProfileAboutMePresenter) presenter; }
}
