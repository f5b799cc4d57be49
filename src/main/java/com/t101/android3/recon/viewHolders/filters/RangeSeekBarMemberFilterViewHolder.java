package com.t101.android3.recon.viewHolders.filters;

import android.view.View;

import com.google.android.material.slider.RangeSlider;
import com.t101.android3.recon.listeners.MemberFilterOptionsListener;
import com.t101.android3.recon.model.RangeSeekBarFilterOption;

import java.util.ArrayList;

/**
 * Two-thumb variant. getFilterOption() must return a RangeSeekBarFilterOption, because the
 * selected max is cast from it throughout.
 */
public class RangeSeekBarMemberFilterViewHolder extends SeekBarMemberFilterViewHolder {


    public RangeSeekBarMemberFilterViewHolder(View rootView, MemberFilterOptionsListener listener){
        super(rootView, listener);

    }


    /**
     * Index 0 is the lower thumb and index 1 the upper. Float values are truncated, so 24.7
     * becomes 24. The display updates and the listener is notified before the range is stored.
     */
    private void onRangeChanged(RangeSlider slider, float value, boolean fromUser) {
        int min = slider.getValues().get(0).intValue();
        int max = slider.getValues().get(1).intValue();

        onRangeUpdated(min, max);
        updateRangeDisplay(min, max);
        notifyValueChanged();
        setSelectedRange(min, max);
    }

    @Override
    protected void refreshState() {
        super.refreshState();
        showSelectedMax(((RangeSeekBarFilterOption)getFilterOption()).getSelectedMax());

        updateRangeDisplay(getFilterOption().getSelectedMin(), ((RangeSeekBarFilterOption)getFilterOption()).getSelectedMax());
    }

    @Override
    protected <T> void bindSlider(T item) {

        // The max text is shown even when there is no slider.
        if (maxValueText != null) maxValueText.setVisibility(View.VISIBLE);

        if (seekBar == null) return;
        Float value = (float) ((RangeSeekBarFilterOption)getFilterOption()).getSelectedMax();
        RangeSlider slider = ((RangeSlider)seekBar);
        slider.setValueFrom(getFilterOption().getMin());
        slider.setValueTo(getFilterOption().getMax());

        ArrayList<Float> values = new ArrayList<>();
        values.add((float)getFilterOption().getSelectedMin());
        values.add(value);
        slider.setValues(values);

        slider.addOnChangeListener(this::onRangeChanged);
    }

    @Override
    protected void onRangeUpdated(int min, int max){
        super.onRangeUpdated(min, max);

        showSelectedMax(max);
    }

    @Override
    protected void setSelectedRange(int min, int max) {
        ((RangeSeekBarFilterOption)getFilterOption()).setSelectedMax(max);
        // The subclass stores max before super stores the range.
        super.setSelectedRange(min, max);
    }

    @Override
    protected void updateRangeDisplay(int minValue, int maxValue){
        // One text view shows both ends of the range.
        SeekBarMemberFilterViewHolder.SliderHelper.setRangeText(valueText, getFilterOption(), minValue, maxValue);
    }
}
