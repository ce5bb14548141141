package com.jalsarix.netexpressdrive.widget.timepicker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.Arrays;

/**
 * Picker of one option out of a list of strings.
 */
public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final String[] options;
    private int selectedIndex;
    private OnOptionPickListener listener;
    private Column column;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options = options;
    }

    /** Rows shown above and below the selected one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** Selects the option equal to item, if there is one. */
    public void setSelectedItem(String item) {
        // Matching uses equals; with duplicates the first match wins. With no match the current
        // index stays.
        int index = Arrays.asList(options).indexOf(item);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void addColumns(LinearLayout row) {
        // offset and textSize are read while the column is built, so set them before show.
        column = new Column(row, Arrays.asList(options), selectedIndex);
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            // The column holds a copy of options in the same order, so its index addresses the
            // array directly.
            listener.onOptionPicked(column.selected, options[column.selected]);
        }
    }
}
