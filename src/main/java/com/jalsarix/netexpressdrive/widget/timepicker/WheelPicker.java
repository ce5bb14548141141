/*
 * Base of the pickers: show builds a bottom dialog and asks the subclass for its columns, and 确定
 * calls onConfirm, where the subclass reads each Column's selected index. Each Column is a
 * ListView whose middle row holds the selection. select scrolls the chosen row there, colours it
 * blue and runs onChange, which lets one column rebuild another. A subclass changes offset and
 * textSize before show, since columns read them while being built.
 */
package com.jalsarix.netexpressdrive.widget.timepicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the pickers: a dialog at the bottom of the screen with 取消 / 确定 and a row of
 * wheel-like columns. A column shows offset rows above and below its selected row; the row that
 * comes to rest in the middle, or a tapped row, becomes the selection.
 */
abstract class WheelPicker {

    protected final Activity activity;
    /**
     * Rows shown above and below the middle, so a column is 2 × offset + 1 rows tall; textSize is
     * in sp for both buttons and rows.
     */
    protected int offset = 2;
    protected int textSize = 16;
    private Dialog dialog;

    WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Adds the columns, left to right. */
    protected abstract void addColumns(LinearLayout row);

    /** 确定 was pressed: hand the selection to the listener. */
    protected abstract void onConfirm();

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(activity);
        bar.addView(button("取消", Gravity.LEFT), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", Gravity.RIGHT), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout row = new LinearLayout(activity);
        // Columns are built anew on every show, from the subclass's fields at that time.
        addColumns(row);
        root.addView(row);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView button(final String text, int gravity) {
        TextView button = new TextView(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setTextSize(textSize);
        button.setTextColor(0xFF0099FF);
        button.setGravity(gravity);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons close the dialog; only 确定 also hands over the selection, which
                // stays readable in the columns after dismiss.
                dialog.dismiss();
                if (text.equals("确定")) {
                    onConfirm();
                }
            }
        });
        return button;
    }

    /** "from" to "to", two digits at least, each followed by the suffix. */
    static List<String> numbers(int from, int to, String suffix) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // numbers(1, 3, "月") gives 01月, 02月, 03月; the list is empty when from is greater than
            // to.
            list.add(String.format("%02d", i) + suffix);
        }
        return list;
    }

    /** One column of a picker; selected is the index of its selected item. */
    protected class Column extends ListView {
        int selected;
        /** Runs when the selection changes. */
        Runnable onChange;
        /**
         * 16 sp × 2.6 at scaledDensity 2 makes 83 px rows, so with offset 2 a column is 415 px
         * tall.
         */
        private final int rowHeight = (int) (textSize * 2.6f * getResources().getDisplayMetrics().scaledDensity);
        private final ArrayAdapter<String> adapter;

        Column(LinearLayout row, List<String> items, int selected) {
            super(activity);
            // A copy, so clear and addAll in setItems work even when items is a fixed-size list
            // such as Arrays.asList.
            adapter = new ArrayAdapter<String>(activity, 0, new ArrayList<>(items)) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A reused row keeps its old text, colour and size, so every property is set
                    // again for each position.
                    TextView view = convertView == null ? new TextView(activity) : (TextView) convertView;
                    view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(textSize);
                    view.setTextColor(position == Column.this.selected ? 0xFF0099FF : 0xFFAAAAAA);
                    view.setText(getItem(position));
                    return view;
                }
            };
            setAdapter(adapter);
            setDivider(null);
            setVerticalScrollBarEnabled(false);
            // The padding lets the first and last items reach the middle row.
            setPadding(0, offset * rowHeight, 0, offset * rowHeight);
            setClipToPadding(false);
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    select(position);
                }
            });
            setOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // The row under the column's centre is the one in the middle slot; once
                    // scrolling stops it becomes the selection, and select snaps it exactly into
                    // place.
                    int middle = pointToPosition(getWidth() / 2, getHeight() / 2);
                    if (scrollState == SCROLL_STATE_IDLE && middle != INVALID_POSITION) {
                        select(middle);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                }
            });
            row.addView(this, new LinearLayout.LayoutParams(0, (2 * offset + 1) * rowHeight, 1));
            select(selected);
        }

        void select(int position) {
            selected = position;
            adapter.notifyDataSetChanged();
            // Puts the row offset × rowHeight below the top, which is the middle slot;
            // notifyDataSetChanged before it recolours the old and new selected rows.
            setSelectionFromTop(position, offset * rowHeight);
            // Runs on every select, including those from clicks, scrolling and setItems; during
            // the constructor it is still null, so building a column triggers nothing.
            if (onChange != null) {
                onChange.run();
            }
        }

        void setItems(List<String> items, int selected) {
            // Keeps clear and addAll from notifying one by one; select then refreshes once with
            // the new items.
            adapter.setNotifyOnChange(false);
            adapter.clear();
            adapter.addAll(items);
            select(selected);
        }
    }
}
