/*
 * Lets the user request a download of their data and view two collapsible explanation sections.
 * The download button lazily creates a presenter that sends the request through a Retrofit
 * data-request service and calls back into showError or showSubmittedFragment. Each chevron
 * toggles the visibility of its body text and swaps its icon. Expanding the "what's included"
 * section rebuilds a styled string in which four listed phrases get bullets.
 */
package com.t101.android3.recon.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.dataAccessLayer.services.IDataSubjectAccessRequestService;
import com.t101.android3.recon.databinding.ReconDataDownloadFragmentBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.presenters.ReconDataDownloadPresenter;
import com.t101.android3.recon.presenters.settings.IReconDataDownloadPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReconDataDownloadFragment extends Fragment {

    private ReconDataDownloadFragmentBinding binding;
    /**
     * The presenter.
     */
    IReconDataDownloadPresenter presenter;

    IDataSubjectAccessRequestService dataRequestService;

    Button submitButton;

    ImageView bulletsToggle;

    ImageView sectionToggle;

    TextView bulletList;

    TextView detailText;

    /**
     * Rebuilt on each expand of the included section and read only by addBullet during that
     * rebuild.
     */
    SpannableStringBuilder styledText;

    /**
     * Plain text that addBullet searches to find where each bullet goes. It must be set before the
     * first addBullet call.
     */
    String zipFileText;

    /**
     * Created once on first submit, using the io scheduler for the request and the main thread for
     * the results delivered back to this fragment.
     */
    private IReconDataDownloadPresenter getOrCreatePresenter() {
        if (presenter == null) {
            T101Application instance = T101Application.getInstance();

            AuthorisedConnector connector = instance.obtainConnector(AuthorisedConnector.class, 1);

            dataRequestService = connector
                    .getRetrofit()
                    .create(IDataSubjectAccessRequestService.class);

            presenter = new ReconDataDownloadPresenter(
                    this,
                    dataRequestService,
                    instance.getProfileId(),
                    Schedulers.io(),
                    AndroidSchedulers.mainThread());

        }
        return presenter;
    }

    private void addBullet(String bulletText) {
        // The gap is 48 pixels and the bullet is light grey.
        BulletSpan bulletSpan = new BulletSpan(48, Color.LTGRAY);
        // The span covers only the first character of the first occurrence of bulletText, which
        // puts a bullet on the paragraph that holds it. Each bullet string is expected to appear
        // inside zipFileText.
        styledText.setSpan(bulletSpan, zipFileText.indexOf(bulletText), zipFileText.indexOf(bulletText) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReconDataDownloadFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields below are cached from the binding so the click handlers can reach them. They
        // are all set before this method returns, so before any click can arrive.
        submitButton = binding.downloadButton;

        submitButton.setOnClickListener(this::onSubmitClicked);
        binding.whatsIncludedChevron.setOnClickListener(this::onBulletsToggleClicked);
        binding.whatsNotIncludedChevron.setOnClickListener(this::onSectionToggleClicked);

        bulletsToggle = binding.whatsIncludedChevron;
        sectionToggle = binding.whatsNotIncludedChevron;
        bulletList = binding.whatsIncludedBody;
        detailText = binding.whatsNotIncludedBody;
    }

    public void showError(T101Exception error) {
        if (error.getMessage() == null) {
            return;
        }
        CommonHelpers.showSnackbar(getView(), "" + error.getMessage(), Snackbar.LENGTH_LONG);
    }

    public void showSubmittedFragment() {
        // The fragment manager is null once the fragment is detached, and in that case the screen
        // is left unchanged.
        if (getFragmentManager() == null) return;
        // Replaces the content of fragmentHolder without adding to the back stack, so Back does
        // not return to this form.
        getFragmentManager().beginTransaction().replace(R.id.fragmentHolder, new ReconDataSubmittedFragment(), ReconDataSubmittedFragment.class.getName()).commit();

    }

    public void onSubmitClicked(View view) {
        if (!(view instanceof Button)) {
            return;
        }

        getOrCreatePresenter().requestDownload();
    }

    public void onBulletsToggleClicked(View view) {
        if (!(view instanceof ImageView)) return;

        // Visibility is the toggle's only state: GONE means collapsed, and any other value counts
        // as expanded.
        if (bulletList.getVisibility() == View.GONE) {
            bulletList.setVisibility(View.VISIBLE);
            bulletsToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron_up));

            // The text and bullets are rebuilt on every expand, so each expand shows freshly
            // styled content.
            zipFileText = getString(R.string.AZipFileContaining);

            styledText = new SpannableStringBuilder(zipFileText);

            addBullet(getString(R.string.YourProfile));
            addBullet(getString(R.string.YourPhotos));
            addBullet(getString(R.string.TheIP));
            addBullet(getString(R.string.YourLogin));

            bulletList.setText(styledText);
        } else {
            bulletList.setVisibility(View.GONE);
            bulletsToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron_down));
        }
    }

    public void onSectionToggleClicked(View view) {
        if (!(view instanceof ImageView)) return;

        if (detailText.getVisibility() == View.GONE) {
            detailText.setVisibility(View.VISIBLE);
            sectionToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron_up));
        } else {
            detailText.setVisibility(View.GONE);
            sectionToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron_down));
        }
    }
}
