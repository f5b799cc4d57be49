/*
 * Extends the single-thumb seek bar filter row with a second thumb for the upper bound, backed by
 * a RangeSeekBarFilterOption. setupSlider configures the RangeSlider from the option's bounds and
 * its selected min and max. Its change listener then reads both thumbs and passes them through the
 * label, value-text, colour and selection steps. Each override adds the max side and leaves the
 * min side to the parent class.
 */
package com.t101.android3.recon.viewHolders.filters;

import android.view.View;

import com.google.android.material.slider.RangeSlider;
import com.t101.android3.recon.listeners.MemberFilterOptionsListener;
import com.t101.android3.recon.model.RangeSeekBarFilterOption;

import java.util.ArrayList;

/**
 * Two-thumb variant. getSelectedOption() must return a RangeSeekBarFilterOption, because the
 * selected max is cast from it throughout.
 */
public class RangeSeekBarMemberFilterViewHolder extends SeekBarMemberFilterViewHolder {


    public RangeSeekBarMemberFilterViewHolder(View rootView, MemberFilterOptionsListener listener){
        super(rootView, listener);

    }


    /**
     * The value argument is ignored; both thumbs are read, index 0 as min and index 1 as max, and
     * intValue truncates, so thumbs at 18.7 and 45.2 give 18 and 45.
     */
    private void onRangeChanged(RangeSlider slider, float value, boolean fromUser) {
        int min = slider.getValues().get(0).intValue();
        int max = slider.getValues().get(1).intValue();

        updateMinLabel(min, max);
        updateSelectedValue(min, max);
        updateColors();
        selectMin(min, max);
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();
        updateMaxLabel(((RangeSeekBarFilterOption)getSelectedOption()).getSelectedMax());

        updateSelectedValue(getSelectedOption().getSelectedMin(), ((RangeSeekBarFilterOption)getSelectedOption()).getSelectedMax());
    }

    @Override
    protected <T> void setupSlider(T item) {

        // The max label is made visible before the null check, so it shows even when there is no
        // slider view.
        if (maxLabel != null) maxLabel.setVisibility(View.VISIBLE);

        if (rangeSlider == null) return;
        // The upper thumb starts at the option's selected max and the lower thumb at its selected
        // min, both within the getMin to getMax range set below.
        Float value = (float) ((RangeSeekBarFilterOption)getSelectedOption()).getSelectedMax();
        RangeSlider slider = ((RangeSlider)rangeSlider);
        slider.setValueFrom(getSelectedOption().getMin());
        slider.setValueTo(getSelectedOption().getMax());

        ArrayList<Float> values = new ArrayList<>();
        values.add((float)getSelectedOption().getSelectedMin());
        values.add(value);
        slider.setValues(values);

        // Clearing first keeps exactly one onRangeChanged listener on a reused slider.
        slider.clearOnChangeListeners();
        slider.addOnChangeListener(this::onRangeChanged);
    }

    @Override
    protected void updateMinLabel(int min, int max){
        super.updateMinLabel(min, max);

        updateMaxLabel(max);
    }

    @Override
    protected void selectMin(int min, int max) {
        ((RangeSeekBarFilterOption)getSelectedOption()).setSelectedMax(max);
        super.selectMin(min, max);
    }

    @Override
    protected void updateSelectedValue(int minValue, int maxValue){
        // Replaces the parent's value text with a range built by SliderHelper.setRangeText from
        // both bounds.
        SeekBarMemberFilterViewHolder.SliderHelper.setRangeText(selectedValueText, getSelectedOption(), minValue, maxValue);
    }
}
