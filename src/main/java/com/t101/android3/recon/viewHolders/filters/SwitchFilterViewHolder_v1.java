/*
 * Shows a labelled switch row for a filter option and sends switch clicks to one of two listener
 * callbacks, chosen by the option's concrete type. bind copies the option's selected, enabled and
 * title state into the views and colours the flag. The holder never writes to the option; the
 * MemberFilterOptionsListener_V1 receives the Switch and handles the change.
 */
package com.t101.android3.recon.viewHolders.filters;

import android.content.res.Resources;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.databinding.SwitchFilterV1Binding;
import com.t101.android3.recon.listeners.MemberFilterOptionsListener_V1;
import com.t101.android3.recon.model.ActiveNowSwitchOption;
import com.t101.android3.recon.model.SwitchFilterOption;
import com.t101.android3.recon.model.WithPhotoSwitchOption;
import com.t101.android3.recon.viewHolders.T101ViewHolder;

/**
 * Class for displaying a basic filter toggled by a switch.
 */
public class SwitchFilterViewHolder_v1 extends RecyclerView.ViewHolder implements T101ViewHolder {

  TextView titleText;
  Switch switchView;
  View selectedFlag;
  private final MemberFilterOptionsListener_V1 listener;
  private final Resources resources;

  /**
   * A null listener is allowed, and clicks are then dropped. The cast holds because this handler
   * is attached only to switchView.
   */
  private void onActiveNowClicked(View view) {
    if (listener == null) {
      return;
    }
    listener.onActiveNowSwitchClicked((Switch) view);
  }

  /**
   * Same null rule and Switch cast as the Active Now handler.
   */
  private void onWithPhotoClicked(View view) {
    if (listener == null) {
      return;
    }
    listener.onWithPhotosSwitchClicked((Switch) view);
  }

  /**
   * Binds the holder's view and assigns the listener to notify about changes.
   * @param itemView The item's layout.
   * @param optionsListener Listener for filter events.
   */
  public SwitchFilterViewHolder_v1(View itemView, MemberFilterOptionsListener_V1 optionsListener) {
    super(itemView);
    SwitchFilterV1Binding binding = SwitchFilterV1Binding.bind(itemView);
    titleText = binding.switchTextContainer;
    switchView = binding.switchView;
    selectedFlag = binding.selectedFlag;
    this.listener = optionsListener;
    // Kept so bind can resolve the flag colour without another lookup.
    resources = itemView.getResources();
  }

  @Override
  public <T> void bind(T item) {
    // Items of any other type leave the row showing whatever it displayed before.
    if (!(item instanceof SwitchFilterOption)) {
      return;
    }
    final SwitchFilterOption switchFilterOption = (SwitchFilterOption) item;
    switchView.setChecked(switchFilterOption.isSelected());
    switchView.setEnabled(switchFilterOption.isEnabled());
    titleText.setText(switchFilterOption.getTitle());
    // Options that are neither type get no listener here, so the switch keeps any click listener
    // it already had.
    if (switchFilterOption instanceof ActiveNowSwitchOption) {
      switchView.setOnClickListener(b -> onActiveNowClicked(b));
    } else if (switchFilterOption instanceof WithPhotoSwitchOption) {
      switchView.setOnClickListener(b -> onWithPhotoClicked(b));
    }
    // A selected option shows a red flag, and an unselected one shows a transparent flag.
    selectedFlag.setBackgroundColor(resources.getColor(
            switchFilterOption.isSelected() ? R.color.recon_red : android.R.color.transparent));
  }
}
