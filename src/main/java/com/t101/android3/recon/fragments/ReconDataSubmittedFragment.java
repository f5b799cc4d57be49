/*
 * Shows the confirmation screen after a data download request and closes the hosting activity when
 * the user taps done.
 */
package com.t101.android3.recon.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.t101.android3.recon.databinding.ReconDataSubmittedFragmentBinding;

public class ReconDataSubmittedFragment extends Fragment {
    private ReconDataSubmittedFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReconDataSubmittedFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void onDoneClicked(View view) {
        if (!(view instanceof Button)) {
            return;
        }

        // getActivity() is null when the fragment is detached; the tap then does nothing.
        if (getActivity() == null) return;
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wired after inflation because the binding does not exist before onCreateView.
        binding.submittedButton.setOnClickListener(this::onDoneClicked);
    }
}
