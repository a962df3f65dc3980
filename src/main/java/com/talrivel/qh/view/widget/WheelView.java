/*
 * Wraps a NumberPicker whose displayed values are a list of strings. It reports the index and text
 * to a listener on every value change, and again when scrolling comes to rest or a default is set.
 */
package com.talrivel.qh.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of texts (province, city, district): tells the listener each text passed while turning
 * and the one it stops on.
 */
public class WheelView extends NumberPicker {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private String[] items = new String[0];
    private OnSelectListener onSelectListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the picker's text field from taking focus, so values cannot be typed in.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onSelectListener != null && newVal < items.length) {
                onSelectListener.selecting(newVal, items[newVal]);
            }
        });
        setOnScrollListener((view, scrollState) -> {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                notifyEnd();
            }
        });
    }

    public void setData(List<String> data) {
        items = data.toArray(new String[0]);
        // Cleared before the range changes so the picker never indexes the previous, possibly
        // shorter, array. For example, three items give range 0..2, while an empty list gives 0..0
        // with no labels and no callbacks.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.length - 1));
        setDisplayedValues(items.length == 0 ? null : items);
    }

    /** Turns the wheel to this item, as if the user stopped on it. */
    public void setDefault(int index) {
        if (index >= 0 && index < items.length) {
            setValue(index);
            // setValue does not fire the change listener, so the end callback is sent here by
            // hand.
            notifyEnd();
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private void notifyEnd() {
        int index = getValue();
        if (onSelectListener != null && index < items.length) {
            onSelectListener.endSelect(index, items[index]);
        }
    }
}
