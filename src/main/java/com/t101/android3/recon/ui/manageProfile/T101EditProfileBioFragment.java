/*
 * Shows the member's headline and bio and opens the bio editor when either is tapped. onAttach
 * builds a presenter with this fragment as its view and error provider, IO and main-thread
 * schedulers, and a service from the authorised connector's Retrofit. onViewCreated binds the
 * views, subscribes to clicks and starts the load. The loaded model is kept and passed to the
 * editor through the host, which must be ManageProfileActivity; an edited model comes back through
 * the host's onActivityResult into showBioModel.
 */
package com.t101.android3.recon.ui.manageProfile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.common.T101SimpleFragment;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.dataAccessLayer.services.IMemberProfileTextService;
import com.t101.android3.recon.databinding.EditProfileBioBinding;
import com.t101.android3.recon.helpers.CommonHelpers;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Editing profile bio
 */
public class T101EditProfileBioFragment extends T101SimpleFragment implements ProfileBioView {

    private IProfileBioPresenter presenter;

    TextView headlineView;

    TextView bioView;

    private EditProfileBioBinding binding;

    /**
     * Starts as an empty model so a tap before the load ends still passes a model to the editor.
     */
    private BioViewModel bioModel = new BioViewModel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get the view
        binding = EditProfileBioBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        return root;
    }

    @Override
    public void showBioModel(BioViewModel model) {

        // A null model keeps the current text and model. A load that ends after the fragment has
        // left its activity has no context for the hint texts, and nothing to show.
        if (model == null || getContext() == null) {
            return;
        }

        this.bioModel = model;

        // An empty headline shows the hint text on screen, while the stored model keeps the empty
        // value.
        String headline = TextUtils.isEmpty(model.getHeadline()) ? getString(R.string.HeadlineHint) : model.getHeadline();

        headlineView.setText(headline);

        String bio = TextUtils.isEmpty(model.getBio()) ? getString(R.string.BioHint) : model.getBio();

        bioView.setText(bio);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        headlineView = binding.aboutHeadline;
        bioView = binding.aboutBio;

        // Both click streams go into the base class's disposables and lead to the same handler.
        disposables.add(RxView.clicks(bioView).subscribe(this::onEditClicked));

        disposables.add(RxView.clicks(headlineView).subscribe(this::onEditClicked));

        // The presenter is created in onAttach. Without one, the views are bound but nothing is loaded.
        if (presenter == null) {
            return;
        }

        presenter.refresh();
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // A fresh presenter is built on every attach, so a re-attached fragment never reuses an
        // earlier one.
        presenter = new ProfileBioPresenter();
        presenter.attachProfileView(this);
        presenter.setErrorFeedbackProvider(this);
        presenter.setSubscribeScheduler(Schedulers.io());
        presenter.setObserveScheduler(AndroidSchedulers.mainThread());
        presenter.setProfileTextService(
                T101Application.getInstance()
                        .obtainConnector(AuthorisedConnector.class, 1)
                        .getRetrofit()
                        .create(IMemberProfileTextService.class));
    }

    /**
     * The click value is ignored; the editor always gets the current bioModel.
     */
    private void onEditClicked(Object v) {

        // Get the activity
        Activity activity = getActivity();

        // A click after the fragment has left its activity does nothing.
        if (activity == null) {
            return;
        }

        // Clear focus and hide keyboard
        CommonHelpers.clearFocusAndHideKeyboard(activity);

        ((ManageProfileActivity)activity).openBioEditor(bioModel);
    }
}
