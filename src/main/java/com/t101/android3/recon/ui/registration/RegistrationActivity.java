/*
 * Hosts the registration flow as a chain of fragments in one container: member details first, then
 * location, then credentials. Each step hands its view models to the activity through the
 * RegistrationStepsManagerView callbacks. The activity packs them into a Bundle under their class
 * names and pushes the next fragment onto the back stack. It also shows indefinite snackbars,
 * swaps the form for a progress bar while busy, and on completion launches the main activity in a
 * fresh task.
 */
package com.t101.android3.recon.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.common.BackstackFragmentActivity;
import com.t101.android3.recon.databinding.RegistrationViewBinding;
import com.t101.android3.recon.interfaces.ISnackbarFeedbackProvider;

public class RegistrationActivity    extends BackstackFragmentActivity
  implements RegistrationStepsManagerView, ISnackbarFeedbackProvider
{
  private Fragment currentFragment;
  View snackbarAnchor;
  Group contentGroup;
  ProgressBar progressBar;

  /**
   * currentFragment must be set before this is called, because its getTag() value is read here.
   */
  private void commitFragmentTransaction()
  {
    // Using replace together with addToBackStack means that back pops to the previous step, which
    // restores that fragment with its arguments.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragmentHolder, currentFragment, currentFragment.getTag())
        .addToBackStack("com.t101.android3.recon.registration_backstack")
        .commit();
  }

  private void showFragment(Bundle bundle, String name)
  {
    currentFragment = createFragment(this, name, bundle);
    commitFragmentTransaction();
  }

  private static Fragment createFragment(Context context, String className, Bundle bundle)
  {
    // The bundle becomes the new fragment's arguments.
    return Fragment.instantiate(context, className, bundle);
  }

  @Override
  public void onMemberDetailsReady(RegistrationMemberDetailsViewModel memberDetailsViewModel)
  {
    Bundle bundle = new Bundle();
    // The keys are the view model class names, the same keys that RegistrationBaseFragment looks
    // up.
    bundle.putParcelable(RegistrationMemberDetailsViewModel.class.getName(), memberDetailsViewModel);
    currentFragment = RegistrationActivity.createFragment(this, RegistrationLocationFragment.class.getName(), bundle);
    commitFragmentTransaction();
  }

  @Override
  public void onRegistrationSubmit(RegistrationMemberDetailsViewModel memberDetailsViewModel, RegistrationLocationViewModel locationViewModel)
  {
    Bundle bundle = new Bundle();
    bundle.putParcelable(RegistrationMemberDetailsViewModel.class.getName(), memberDetailsViewModel);
    bundle.putParcelable(RegistrationLocationViewModel.class.getName(), locationViewModel);
    // The credentials step receives both earlier view models in one bundle.
    showFragment(bundle, RegistrationCredentialsFragment.class.getName());
  }

  @Override
  public void showSnackbar(String message, View.OnClickListener listener, int actionTitle)
  {
    // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed. The action runs the caller's
    // listener before calling dismiss().
    final Snackbar snackbar = Snackbar.make(snackbarAnchor, message, Snackbar.LENGTH_INDEFINITE);
    snackbar.setAction(actionTitle, view ->
    {
      listener.onClick(view);
      snackbar.dismiss();
    })
           .show();
  }

  @Override
  public void setProgressVisible(boolean isVisible)
  {
    // While busy, the form group is GONE. When the bar is hidden it is INVISIBLE rather than GONE,
    // so it keeps its layout space.
    contentGroup.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    progressBar.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    RegistrationViewBinding binding = RegistrationViewBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    snackbarAnchor = binding.contentLayout;
    contentGroup = binding.formGroup;
    progressBar = binding.progressBar;
    // A fresh start begins at member details; on re-creation from saved state the fragment manager
    // restores the current step.
    if (savedInstanceState == null)
    {
      // An empty Bundle starts the first step with no stored view models.
      showFragment(new Bundle(), RegistrationMemberDetailsFragment.class.getName());
    }
  }

  @Override
  public void finishRegistration()
  {
    Intent intent = new Intent(this, T101MainActivity.class);
    intent.putExtra("com.t101.android3.recon.feature_tag", 101);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("com.t101.android3.recon.registration_complete", true);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    // NEW_TASK combined with CLEAR_TASK clears the existing task, so the main activity starts as
    // its new root, and finish() also ends this activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    startActivity(intent);
    finish();
  }
}
