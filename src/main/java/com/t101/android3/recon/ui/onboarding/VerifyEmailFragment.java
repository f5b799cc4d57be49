package com.t101.android3.recon.ui.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.common.T101SimpleFragment;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.databinding.VerifyEmailBinding;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.model.ApiAccount;
import com.t101.android3.recon.repositories.services.IApiAccountService;

import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the verification instructions with the user's email address. When no address is saved or
 * passed in, it fetches the account to get one.
 */
public class VerifyEmailFragment extends T101SimpleFragment
  implements VerifyEmailView
{
  private IVerifyEmailPresenter presenter;

  private VerifyEmailViewManager viewManager;

  private VerifyEmailBinding binding;
  TextView instructionsText;
  ImageView iconView;

  @Override
  public void onAccountLoaded(ApiAccount account)
  {
    // Nothing is written while getActivity() returns null, so emailAddress stays unchanged and a later
    // check will fetch the account again.
    if (getActivity() == null) {
      return;
    }
    // Keeping the address lets it be written to bundles and stops loadAccountIfEmailMissing from
    // fetching again.
    emailAddress = account.Email;
    instructionsText.setText(String.format(Locale.getDefault(), getString(R.string.verifyEmailInstructions), account.Email));
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);

    // The cast throws ClassCastException unless getActivity() returns a VerifyEmailViewManager or null.
    viewManager = (VerifyEmailViewManager) getActivity();

    // Requests run on the io scheduler and results arrive on the main thread, so onAccountLoaded
    // can touch views directly.
    presenter = new VerifyEmailPresenter();
    presenter.attachView(this);
    presenter.setSubscribeScheduler(Schedulers.io());
    presenter.setObserveScheduler(AndroidSchedulers.mainThread());
    presenter.setErrorFeedbackProvider(this);

    T101Application app = T101Application.getInstance();
    AuthorisedConnector connector = app.obtainConnector(AuthorisedConnector.class, 1);
    presenter.setAccountService(connector.getRetrofit().create(IApiAccountService.class));
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState)
  {
    super.onViewStateRestored(savedInstanceState);
    restoreEmailAddress(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
  {
    binding = VerifyEmailBinding.inflate(layoutInflater, viewGroup, false);
    return binding.getRoot();
  }

  @Override
  public void onDetach()
  {
    // The address goes into the getArguments() bundle so that a later restore from that same bundle in
    // onViewCreated finds it.
    saveEmailAddress(getArguments());
    super.onDetach();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // On every onResume call the account is fetched again for as long as no address is known.
    loadAccountIfEmailMissing();
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    saveEmailAddress(outState);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    instructionsText = binding.verifyEmailInstructions;
    iconView = binding.emailIcon;
    binding.verifyEmailContinueButton.setOnClickListener(this::onActionClicked);
    // Saved state takes precedence over the getArguments() bundle. Restoring from either one overwrites
    // emailAddress, with "" when the key is absent.
    restoreEmailAddress(savedInstanceState == null ? getArguments() : savedInstanceState);
    // Fetches only when restoring left the address null or empty.
    loadAccountIfEmailMissing();
    CommonHelpers.setVectorImage(iconView, R.drawable.ic_message, R.style.PendingSVG);
  }

  public void onActionClicked(View v)
  {
    viewManager.onContinue();
  }

  private void loadAccountIfEmailMissing()
  {
    if (!TextUtils.isEmpty(emailAddress)) {
      return;
    }
    // presenter stays null until onAttach has run.
    if (presenter != null) {
      presenter.loadAccount();
    }
  }

  private String emailAddress;

  private void saveEmailAddress(Bundle bundle)
  {
    if (bundle == null) {
      return;
    }
    // This key must match the one read in restoreEmailAddress.
    bundle.putString("com.t101.android3.recon.email_address", emailAddress);
  }

  private void restoreEmailAddress(Bundle bundle)
  {
    if (bundle == null) {
      return;
    }
    // A missing key gives "" rather than null.
    emailAddress = bundle.getString("com.t101.android3.recon.email_address", "");
  }

}
