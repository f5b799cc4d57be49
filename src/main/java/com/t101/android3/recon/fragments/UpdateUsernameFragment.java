/*
 * Lets the user change their username. readArguments takes a starting username from the arguments.
 * onViewCreated puts it, or an empty string, into the edit text and wires the save button. A save
 * tap sends the text to UpdateUsernamePresenter. Errors and messages go through the base handling
 * and also hide the keyboard, and errors additionally open a dialog.
 */
package com.t101.android3.recon.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.common.T101ViewFragment;
import com.t101.android3.recon.databinding.UpdateUsernameFragmentBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.presenters.UpdateUsernamePresenter;

public class UpdateUsernameFragment extends T101ViewFragment {
    private UpdateUsernameFragmentBinding binding;
    /**
     * Username from the arguments; null when absent, which leaves the field empty.
     */
    private CharSequence pendingUsername;

    /**
     * Hides the keyboard from the focused view. Does nothing without an activity, a focused view
     * or an input manager.
     */
    private void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null)
            return;

        View focusedView = activity.getCurrentFocus();
        if (focusedView == null)
            return;

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UpdateUsernameFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public void onPause() {
        // Dismisses the keyboard whenever the screen pauses.
        hideKeyboard();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The explicit empty string leaves the field blank when no username was passed in.
        if (pendingUsername != null) {
            binding.usernameEditText.setText(pendingUsername);
        } else {
            binding.usernameEditText.setText("");
        }

        binding.saveButton.setOnClickListener(this::onSaveClicked);
    }

    @Override
    protected void setupView() {
        if (getActivity() != null) {
            getActivity().setTitle(R.string.Settings);
        }
    }

    @Override
    public void readArguments(Bundle args) {
        if (args != null) {
            pendingUsername = args.getCharSequence("com.t101.android3.recon.username");
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Writes the current pendingUsername into the given bundle under the same key
        // readArguments reads, but only when a bundle exists.
        if (savedInstanceState != null) {
            savedInstanceState.putCharSequence("com.t101.android3.recon.username", pendingUsername);
        }
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(UpdateUsernamePresenter.class);
    }

    @Override
    public void showError(T101Exception ex) {
        // The base handling runs, then the keyboard is hidden and an error dialog for the same
        // exception opens.
        super.showError(ex);
        hideKeyboard();

        DialogHelper.showErrorDialog(getContext(), ex, null);
    }

    protected UpdateUsernamePresenter getPresenter() {
        return (UpdateUsernamePresenter) presenter;
    }

    public void onSaveClicked(View view) {
        // The text is sent as typed, with no trimming or empty check here.
        getPresenter().changeUsername(binding.usernameEditText.getText().toString());
    }

    @Override
    public void showErrorMessage(String message) {
        super.showErrorMessage(message);
        hideKeyboard();
    }
}
