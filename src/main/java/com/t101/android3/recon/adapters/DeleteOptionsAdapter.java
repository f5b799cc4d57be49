/*
 * Lists account deletion options in an ArrayAdapter and reports the id of a tapped option to an
 * IDeleteOptionListener. getView reuses a recycled row when it gets one and binds it through
 * DeleteOptionItemBinding. It then fills in the option's icon and description and attaches a click
 * listener that routes through onOptionClicked.
 */
package com.t101.android3.recon.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.databinding.DeleteOptionItemBinding;
import com.t101.android3.recon.listeners.IDeleteOptionListener;
import com.t101.android3.recon.model.DeleteAccountOption;

public class DeleteOptionsAdapter extends ArrayAdapter<DeleteAccountOption> {

    /**
     * Hold the views of the row bound most recently; each getView call overwrites them.
     */
    TextView description;
    ImageView icon;

    private final IDeleteOptionListener listener;

    public DeleteOptionsAdapter(Context context, int resource, DeleteAccountOption[] options,
                                IDeleteOptionListener listener) {
        super(context, resource, options);
        this.listener = listener;
    }

    /**
     * Does nothing when there is no listener. Only the option's id is passed on, and the clicked
     * view is not used.
     */
    private void onOptionClicked(DeleteAccountOption option, View view) {
        if (listener == null) {
            return;
        }
        listener.onDeleteReasonSelected(option.getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.delete_option_item, parent, false);
        }

        DeleteOptionItemBinding binding = DeleteOptionItemBinding.bind(convertView);
        description = binding.optionText;
        icon = binding.optionIcon;

        final DeleteAccountOption item = getItem(position);

        // A null item returns the row without setting its text, its icon or a click listener.
        if (item == null) {
            return convertView;
        }

        convertView.setOnClickListener(view -> onOptionClicked(item, view));

        final Resources res = parent.getResources();

        icon.setImageDrawable(res.getDrawable(item.getIcon()));
        description.setText(item.getDescription());

        return convertView;
    }
}
