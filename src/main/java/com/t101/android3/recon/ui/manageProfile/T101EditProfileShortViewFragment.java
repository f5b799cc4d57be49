/*
 * Shows a profile's name with age, its location and its primary image thumbnail in a small card.
 * onAttach builds the presenter and hands it this view, itself as error feedback, the io and
 * main-thread schedulers, and a profile service from the authorised Retrofit connector.
 * onViewCreated binds the views and then asks the presenter to refresh, and showProfile fills
 * those views with the result.
 */
package com.t101.android3.recon.ui.manageProfile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.common.T101SimpleFragment;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.databinding.FragmentShortViewBinding;
import com.t101.android3.recon.helpers.ImageNetworkHelper;
import com.t101.android3.recon.model.ApiImage;
import com.t101.android3.recon.model.ApiProfile;
import com.t101.android3.recon.repositories.services.IProfileService;

import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class T101EditProfileShortViewFragment extends T101SimpleFragment implements ProfileView {
    TextView nameText;
    TextView locationText;
    ImageView photoView;

    /**
     * Presenter for abstracting the logic for this view
     */
    private IProfileShortViewPresenter presenter;


    private FragmentShortViewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShortViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void showProfile(ApiProfile profile) {
        // Builds the label "Name, Age" with the device locale; for example Name "Sam" and Age 30
        // gives "Sam, 30". The views used here are only bound in onViewCreated.
        CharSequence name = String.format(Locale.getDefault(),
                "%1$s, %2$s",
                profile.Name,
                profile.Age);
        nameText.setText(name);
        locationText.setText(profile.Location);
        ApiImage image = profile.getPrimaryImage();
        // With no primary image or an empty thumbnail URL, the photo view keeps whatever it
        // already shows, while name and location are still updated.
        if(image == null
                || TextUtils.isEmpty(image.ThumbnailUrl)) {
            return;
        }
        ImageNetworkHelper.loadRawImage(photoView,
                image.ThumbnailUrl,
                true,
                image);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // set a reference to the views
        nameText = binding.nameTextView;
        locationText = binding.locationTextView;
        photoView = binding.photoView;
        // The presenter is set in onAttach, which runs before this, so refresh normally starts
        // here once the views exist.
        if(presenter == null) {
            return;
        }
        presenter.refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new ProfilePresenter();
        presenter.attachView(this);
        presenter.setErrorFeedbackProvider(this);
        // Work is subscribed on the io scheduler, but results are observed on the main thread so
        // that view callbacks can touch the views.
        presenter.setSubscribeScheduler(Schedulers.io());
        presenter.setObserveScheduler(AndroidSchedulers.mainThread());
        T101Application application = T101Application.getInstance();
        presenter.setProfileService(application
                .obtainConnector(AuthorisedConnector.class, 1)
                .getRetrofit()
                .create(IProfileService.class));
    }

}
