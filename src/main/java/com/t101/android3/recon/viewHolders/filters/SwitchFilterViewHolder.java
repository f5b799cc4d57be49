package com.t101.android3.recon.viewHolders.filters;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.databinding.SwitchFilterBinding;
import com.t101.android3.recon.listeners.MemberFilterOptionsListener;
import com.t101.android3.recon.model.SwitchFilterOption;
import com.t101.android3.recon.viewHolders.T101ViewHolder;

/**
 * ViewHolder for a filter option toggled by a switch.
 */
public class SwitchFilterViewHolder extends RecyclerView.ViewHolder implements T101ViewHolder,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

  Switch switchView;
  View filterContainer;
  private SwitchFilterOption selectedOption;
  private final MemberFilterOptionsListener listener;

  /**
   * Sets up the view to display the switch. Stores the listener for triggering filter changes.
   *
   * @param itemView       Wrapper prepared externally.
   * @param optionsListener Listener for managing the current list of active filter options.
   */
  public SwitchFilterViewHolder(View itemView,
      MemberFilterOptionsListener optionsListener) {
    super(itemView);
    SwitchFilterBinding binding = SwitchFilterBinding.bind(itemView);
    switchView = binding.switchView;
    filterContainer = binding.filterContainer;
    listener = optionsListener;
  }

  private void onSwitchChanged(Switch switchView) {
    selectedOption.setActive(switchView.isChecked());
    updateThumbTint(switchView);
    listener.onFilterOptionChanged(selectedOption);
  }

  /**
   * Sets the thumb tint depending on if the switch is set.
   *
   * @param switchView Switch to tint.
   */
  private void updateThumbTint(Switch switchView) {
    Drawable thumbDrawable = this.switchView.getThumbDrawable();
    int thumbColourRes = switchView.isChecked() ? R.color.color_accent : R.color.recon_white;
    thumbDrawable.setColorFilter(ContextCompat.getColor(switchView.getContext(), thumbColourRes), PorterDuff.Mode.SRC_IN);
  }

  private boolean isPremiumLocked() {
    return selectedOption.isPremium() &&
        !T101Application.getInstance().isNonStandardSession();
  }

  @Override
  public <T> void bind(T item) {
    if (!(item instanceof SwitchFilterOption)) {
      return;
    }
    selectedOption = (SwitchFilterOption) item;
    // On a recycled holder this listener is already attached, so this call can run
    // onCheckedChanged for the newly bound option.
    switchView.setChecked(selectedOption.isActive());
    switchView.setText(selectedOption.getTitle());
    switchView.setOnCheckedChangeListener(this);
    updateThumbTint(switchView);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // While locked, only switching on is blocked. Setting it back to false re-enters here with
    // isChecked false and does nothing, so the revert does not loop.
    if (!isPremiumLocked()) {
      onSwitchChanged((Switch) buttonView);
    } else {
      // Premium-only option: notify the listener and revert the switch.
      if (isChecked) {
        listener.onPremiumFilterLocked();
        switchView.setChecked(false);
      }
    }
  }

  @Override
  public void onClick(View view) {
    // A locked option is forced back off after telling the listener it is locked.
    if (isPremiumLocked()) {
      // Premium-only option: notify the listener and revert the switch.
      listener.onPremiumFilterLocked();
      switchView.setChecked(false);
    } else if (view instanceof Switch) {
      onSwitchChanged((Switch) view);
    }
  }
}
