package com.t101.android3.recon.viewHolders.filters;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.helpers.AnimationHelper;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.listeners.MemberFilterOptionsListener;
import com.t101.android3.recon.model.BasicFilterOption;
import com.t101.android3.recon.model.SeekBarFilterOption;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * ViewHolder for Views displaying options that have more than 3 choices.
 * Displays a slider to allow users to choose a value.
 */
public class SeekBarMemberFilterViewHolder extends BasicMemberFilterViewHolder implements View.OnClickListener {

  View secondarySelectedFlag;
  View titleContainer;
  View optionContainer;
  View seekbarContainer;
  View rangeSlider;
  TextView minLabel;
  TextView maxLabel;

  protected final MemberFilterOptionsListener optionsListener;

  private SeekBarFilterOption selectedOption;

  /**
   * Binds the holder view, assigns the {@link MemberFilterOptionsListener} for this holder.
   *
   * @param itemView The inflated item view.
   */
  public SeekBarMemberFilterViewHolder(View itemView, MemberFilterOptionsListener optionsListener) {
    super(itemView, optionsListener);
    this.optionsListener = optionsListener;
    bindViews(itemView);
  }

  private void bindViews(View itemView) {
    secondarySelectedFlag = itemView.findViewById(R.id.secondarySelectedFlag);
    titleContainer = itemView.findViewById(R.id.filterOptionTitleContainer);
    optionContainer = itemView.findViewById(R.id.filterOptionContainer);
    seekbarContainer = itemView.findViewById(R.id.seekbarContainer);
    rangeSlider = itemView.findViewById(R.id.rangeSlider);
    minLabel = itemView.findViewById(R.id.sliderMinLabel);
    maxLabel = itemView.findViewById(R.id.sliderMaxLabel);
  }

  /**
   * selectMin runs first so the option and listener already hold the new minimum when the labels
   * and colours read it back.
   */
  private void onSliderChanged(
      final com.google.android.material.slider.Slider slider, float value, boolean fromUser) {
    // The float is truncated toward zero, so 27.9 selects 27.
    int progress = (int) value;
    selectMin(progress, -5);
    updateMinLabel(progress, -5);
    updateSelectedValue(progress, -5);
    updateColors();
  }

  private void setSelectedOption(SeekBarFilterOption selectedOption) {
    this.selectedOption = selectedOption;
  }

  /**
   * Collapsing shows the summary text only if values are selected. Expanding hides it, since the
   * slider labels show the value.
   */
  private void toggleSection(View sectionToToggle) {
    if (sectionToToggle.getVisibility() == View.VISIBLE) {
      selectedValueText.setVisibility(
          SeekBarMemberFilterViewHolder.this.getSelectedOption().hasSelectedValues() ? View.VISIBLE
              : View.GONE);
      AnimationHelper.collapse(sectionToToggle);
      optionsListener.onSeekBarCollapsed(this);
    } else {
      optionsListener.collapseOtherSeekBars(this);
      AnimationHelper.expand(sectionToToggle);
      optionsListener.onSeekBarExpanded(this);
      selectedValueText.setVisibility(View.GONE);
      optionsListener.onFilterSectionExpanded(getSelectedOption().getTitle());
    }
  }

  /**
   * Adds a click listener to the option title container view.
   *
   * @param filterOption The option to bind a click listener to.
   */
  @Override
  protected void bindClickListener(BasicFilterOption filterOption) {
    titleContainer.setOnClickListener(this);
  }

  /**
   * Toggles the display of the sliders for the selected range.
   */
  public void toggleSeekBar() {
    toggleSection(seekbarContainer);
  }

  /**
   * Closes an open slider section without notifying the listener, showing the summary text as
   * toggleSection does.
   */
  public void resetSeekBar() {
    if (seekbarContainer.getVisibility() != View.VISIBLE) {
      return;
    }
    selectedValueText.setVisibility(
        getSelectedOption().hasSelectedValues() ? View.VISIBLE : View.GONE);
    AnimationHelper.collapse(seekbarContainer);
  }

  /**
   * Exposes the {@link SeekBarFilterOption} so children can access the range.
   *
   * @return The option shown on this holder.
   */
  SeekBarFilterOption getSelectedOption() {
    return selectedOption;
  }

  /**
   * Updates the min label and the selected value text from the selected minimum.
   */
  protected void updateLabels() {
    // A max of -1 is passed here, so no upper bound is shown.
    SliderHelper.setValueText(minLabel, getSelectedOption(), getSelectedOption().getSelectedMin());
    SliderHelper.setRangeText(selectedValueText, getSelectedOption(),
        getSelectedOption().getSelectedMin(), -1);
  }

  /**
   * Set the max label.
   *
   * @param currentMax The value to show on the max label.
   */
  void updateMaxLabel(int currentMax) {
    SliderHelper.setValueText(maxLabel, getSelectedOption(), currentMax);
  }

  @Override
  public <T> void bind(T item) {
    super.bind(item);
    // Hidden on every bind because only a minimum is chosen. The null check lets layouts without a
    // max label bind.
    if (maxLabel != null) {
      maxLabel.setVisibility(View.GONE);
    }
    // The item must be a SeekBarFilterOption or this cast throws ClassCastException.
    final SeekBarFilterOption filterOption = (SeekBarFilterOption) item;
    setSelectedOption(filterOption);
    updateLabels();
    // Set on every bind so a recycled holder does not keep another row's expanded slider.
    seekbarContainer.setVisibility(filterOption.isActive() ? View.VISIBLE : View.GONE);
    // Bind the seekBar data to this view.
    setupSlider(item);
    // Show the selected value text only when values are selected.
    selectedValueText.setVisibility(
        getSelectedOption().hasSelectedValues() ? View.VISIBLE : View.GONE);
  }

  protected <T> void setupSlider(T item) {
    // Layouts without a slider skip setup. When present, the view must be a Material Slider or the
    // cast throws.
    if (rangeSlider == null) {
      return;
    }
    com.google.android.material.slider.Slider slider =
        (com.google.android.material.slider.Slider) rangeSlider;
    // From and to are set before the value, which must lie within getMin()..getMax() for the
    // Slider to accept it.
    slider.setValueFrom(getSelectedOption().getMin());
    slider.setValueTo(getSelectedOption().getMax());
    slider.setValue(getSelectedOption().getSelectedMin());
    // onSliderChanged works on getSelectedOption(), so it always acts on the option bound last.
    slider.clearOnChangeListeners();
    slider.addOnChangeListener(this::onSliderChanged);
  }

  protected void updateMinLabel(int progress, int max) {
    SliderHelper.setValueText(minLabel, getSelectedOption(), progress);
  }

  /**
   * Both flags share one colour: red while values are selected, transparent otherwise.
   */
  void updateColors() {
    int colour =
        getSelectedOption().hasSelectedValues() ? R.color.recon_button_red : R.color.transparent;
    int backgroundColour = T101Application.getInstance().getResources().getColor(colour);
    selectedFlagView.setBackgroundColor(backgroundColour);
    secondarySelectedFlag.setBackgroundColor(backgroundColour);
  }

  /**
   * Mutates the bound option in place, then notifies the listener with that same object.
   */
  protected void selectMin(int progress, int max) {
    SeekBarFilterOption filterOption = getSelectedOption();
    filterOption.setSelectedMin(progress);
    setSelectedOption(filterOption);
    optionsListener.onFilterOptionChanged(filterOption);
  }

  protected void updateSelectedValue(int progress, int max) {
    // -1 marks no upper bound, so buildTextRange shows only the minimum. For example, min 3
    // without text values gives "3".
    SliderHelper.setRangeText(selectedValueText, getSelectedOption(), progress, -1);
  }

  @Override
  public void onClick(View v) {
    // Premium options open only in a non-standard session. Otherwise the listener is told it is locked
    // and the slider stays closed.
    if (!getSelectedOption().isPremium() ||
        T101Application.getInstance().isNonStandardSession()) {
      toggleSeekBar();
    } else {
      // Premium-only filter for this session.
      optionsListener.onPremiumFilterLocked();
    }
  }

  static class SliderHelper {

    /**
     * Find the correct String for age/height range representations.
     */
    private static String buildRangeText(Resources resources, SeekBarFilterOption filterOption,
                                         int min, int max) {
      // The title is a string resource id. Age and Height use key lookups with "only" wording, and
      // every other title indexes getTextValues() by position.
      switch (filterOption.getTitle()) {
        case R.string.Age:
        case R.string.Height:
          return buildKeyedRange(resources, filterOption, min, max);
        default:
          return buildTextRange(filterOption, min, max);
      }
    }

    /**
     * Find the correct String for a single value of the option.
     *
     * @return The String to use.
     */
    private static String buildValueText(SeekBarFilterOption filterOption, int value) {
      // Role uses key lookup for single values but position indexing for ranges. JoinedWithin
      // always indexes by position.
      switch (filterOption.getTitle()) {
        case R.string.Age:
        case R.string.Height:
        case R.string.Role:
          return lookupKeyedText(filterOption, value);
        case R.string.JoinedWithin:
          return lookupTextValue(filterOption, value);
        default:
          return String.valueOf(value);
      }
    }

    /**
     * Finds the correct String for min-/max-only age or height ranges.
     *
     * @return The String to use.
     */
    private static String buildBoundText(Resources resources, SeekBarFilterOption filterOption,
                                         String minText, String maxText) {
      // "%s" is kept for titles other than Age and Height, so they show the bare bound text.
      String rangeOnlyText = "%s";
      final boolean isMinEmpty = TextUtils.isEmpty(minText);
      switch (filterOption.getTitle()) {
        case R.string.Age:
          rangeOnlyText =
              resources.getString(isMinEmpty ? R.string.MaxAgeOnly : R.string.MinAgeOnly);
          break;
        case R.string.Height:
          rangeOnlyText =
              resources.getString(isMinEmpty ? R.string.MaxHeightOnly : R.string.MinHeightOnly);
          break;
        default:
          break;
      }
      // As long as one of the Strings is not empty, insert the bounded value text.
      if (!TextUtils.isEmpty(maxText) || !TextUtils.isEmpty(minText)) {
        return String.format(Locale.getDefault(), rangeOnlyText,
            isMinEmpty ? maxText : minText);
      } else {
        return "";
      }
    }

    /**
     * Formats the range if it has both boundaries, otherwise display the single bounding value.
     * To be used to join String representations of bounding values.
     *
     * @param minTextValue Lower value.
     * @param maxTextValue Higher value.
     */
    private static String joinRange(String minTextValue, String maxTextValue) {
      // "18" and "30" give "18 - 30". An empty max gives just "18".
      if (!TextUtils.isEmpty(maxTextValue)) {
        return String.format(Locale.getDefault(), "%1$s - %2$s", minTextValue, maxTextValue);
      } else {
        return String.format(Locale.getDefault(), "%1$s", minTextValue);
      }
    }

    /**
     * Presents the range if it has both boundaries, otherwise display the single bounding value.
     * To be used to join String representations when the range values are not needed.
     */
    private static String buildTextRange(SeekBarFilterOption seekBarFilterOption, int min, int max) {
      String minTextValue = String.valueOf(min);
      // A negative max means no upper bound and yields an empty max text.
      String maxTextValue = max >= 0 ? String.valueOf(max) : "";
      try {
        if (seekBarFilterOption.getTextValues() != null) {
          // min and max are array indices here. An out-of-range index is logged and the earlier
          // numeric text is kept. For example, with 3 text values, min 1 and max 5 give
          // getTextValues()[1] and "5".
          minTextValue = seekBarFilterOption.getTextValues()[min];
          maxTextValue = max >= 0 ? seekBarFilterOption.getTextValues()[max] : "";
        }
      } catch (Exception e) {
        DebugHelper.logErrorException("Problem extracting min & max text values", e);
      }
      return joinRange(minTextValue, maxTextValue);
    }

    /**
     * Presents the range if it has both boundaries, otherwise display the single bounding value
     * where appropriate. For use only with filters that specify a String representation for each
     * possible option.
     */
    private static String buildKeyedRange(Resources resources, SeekBarFilterOption seekBarFilterOption,
                                          int min, int max) {
      // getKeyValues() must be non-null and non-empty or these lookups throw. A min at the first
      // key, or a negative max or a max at the last key, means that side is unbounded and shows no
      // text.
      String minTextValue = min == seekBarFilterOption.getKeyValues()[0] ? "" :
          lookupKeyedText(seekBarFilterOption, min);
      String maxTextValue = max < 0
          || max == seekBarFilterOption.getKeyValues()[seekBarFilterOption.getKeyValues().length - 1] ?
              "" :
              lookupKeyedText(seekBarFilterOption, max);
      // A range pinned at the lowest key still shows its value on the min side instead of falling
      // back to max-only wording.
      if (max == seekBarFilterOption.getKeyValues()[0]) {
        minTextValue = lookupKeyedText(seekBarFilterOption, max);
      }
      // Likewise, a min at the highest key fills the max side with its own text.
      if (min == seekBarFilterOption.getKeyValues()[seekBarFilterOption.getKeyValues().length - 1]) {
        maxTextValue = lookupKeyedText(seekBarFilterOption, min);
      }
      // Both sides present gives "a - b". One side gives the "only" wording. Neither gives "".
      return !TextUtils.isEmpty(minTextValue) && !TextUtils.isEmpty(maxTextValue) ?
          joinRange(minTextValue, maxTextValue) :
          buildBoundText(resources, seekBarFilterOption, minTextValue, maxTextValue);
    }

    /**
     * Finds the correct text to represent the specified seekbar position in the selected range.
     */
    private static String lookupTextValue(SeekBarFilterOption option, int value) {
      String displayValue;
      if (option.getKeyValues() != null && option.getTextValues() != null) {
        // The value is used as an index. Values at or beyond the array length fall back to the
        // number.
        displayValue = value < option.getTextValues().length ?
            option.getTextValues()[value] :
            String.valueOf(value);
      } else {
        displayValue = String.valueOf(value);
      }
      return displayValue;
    }

    /**
     * Finds the correct text to represent the specified seekbar position in the specified range for
     * options that provide a list of possible selections- e.g. Age, Height & Role.
     */
    private static String lookupKeyedText(SeekBarFilterOption seekBarFilterOption, int value) {
      // Keys are expected in ascending order, with at least as many text values as keys. An exact
      // key match returns its text. A value strictly between two keys takes the higher key's text:
      // keys [18, 25, 30] and value 27 give the text for 30. Values above the last key fall back
      // to the number.
      if (seekBarFilterOption.getTextValues() != null
          && seekBarFilterOption.getKeyValues() != null) {
        int previousKey = 0;
        for (int i = 0; i < seekBarFilterOption.getKeyValues().length; i++) {
          int currentKey = seekBarFilterOption.getKeyValues()[i];
          if (currentKey == value) {
            return seekBarFilterOption.getTextValues()[i];
          } else if (value < currentKey && value > previousKey) {
            return seekBarFilterOption.getTextValues()[i];
          }
          previousKey = currentKey;
        }
        return String.valueOf(value);
      } else {
        // Without both arrays the text is empty, which buildKeyedRange treats as an unbounded
        // side.
        return "";
      }
    }

    /**
     * Error recovery where the string cannot be represented. Shows an empty string.
     */
    private static void clearText(TextView valueText, Throwable throwable) throws Exception {
      valueText.setText("");
    }

    /**
     * Applies the text if it is not empty.
     */
    private static void setTextIfPresent(TextView valueText, String buildTextValue) throws Exception {
      // Empty text leaves the view's current text unchanged rather than clearing it.
      if (TextUtils.isEmpty(buildTextValue)) {
        return;
      }
      valueText.setText(buildTextValue);
    }

    /**
     * Places the text representation of the specified value on the {@link TextView} provided.
     */
    @SuppressLint("CheckResult")
    static void setValueText(TextView valueView, SeekBarFilterOption filterOption, int value) {
      // Null is allowed so layouts without a label can still bind.
      if (valueView == null) {
        return;
      }
      // buildValueText is evaluated eagerly as an argument, so an exception there reaches the
      // caller and not clearText.
      Observable.just(buildValueText(filterOption, value))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(l -> valueView.setText(l),
              throwable -> clearText(valueView, throwable));
    }

    /**
     * Places relevant text representations of the specified range on the {@link TextView} provided.
     */
    @SuppressLint("CheckResult")
    static void setRangeText(TextView valueView, SeekBarFilterOption filterOption, int min, int max) {
      if (valueView == null) {
        return;
      }
      // buildRangeText is evaluated before the chain is built, so its exceptions are not routed to
      // clearTextOnFailure.
      Observable.just(buildRangeText(valueView.getResources(), filterOption, min, max))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(l -> setTextIfPresent(valueView, l),
              throwable -> clearTextOnFailure(valueView, throwable));
    }

    /**
     * Error recovery where the range cannot be represented. Shows an empty string.
     */
    private static void clearTextOnFailure(TextView valueText, Throwable throwable) throws Exception {
      valueText.setText("");
    }
  }
}
