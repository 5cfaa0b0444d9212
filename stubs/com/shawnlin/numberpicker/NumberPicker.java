// Stand-in for NumberPicker (com.shawnlin.numberpicker): shows a value between a minimum and a maximum with a button above to raise it and one below to lower it, and reports each change the user makes.
package com.shawnlin.numberpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library's picker, a scrollable wheel that also shows neighbouring values, this stub
 * shows only the current value between a + and a − button that move it one step per tap, and it
 * reads no XML attributes.
 */
public class NumberPicker extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private final TextView mValueText;
    private int mMinValue = 0;
    private int mMaxValue = 100;
    private int mValue = 0;
    private OnValueChangeListener mOnValueChangeListener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        TextView increment = button("+");
        increment.setOnClickListener(v -> changeValueBy(1));
        mValueText = new TextView(context);
        mValueText.setGravity(Gravity.CENTER);
        mValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        TextView decrement = button("\u2212");
        decrement.setOnClickListener(v -> changeValueBy(-1));
        addView(increment);
        addView(mValueText);
        addView(decrement);
        updateText();
    }

    private TextView button(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private void changeValueBy(int delta) {
        int old = mValue;
        int value = Math.max(mMinValue, Math.min(mMaxValue, mValue + delta));
        if (value != old) {
            mValue = value;
            updateText();
            if (mOnValueChangeListener != null) {
                mOnValueChangeListener.onValueChange(this, old, value);
            }
        }
    }

    private void updateText() {
        mValueText.setText(String.valueOf(mValue));
    }

    public int getValue() {
        return mValue;
    }

    /** clamped to min..max; the listener hears only the user's changes */
    public void setValue(int value) {
        mValue = Math.max(mMinValue, Math.min(mMaxValue, value));
        updateText();
    }

    public int getMinValue() {
        return mMinValue;
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
        mMaxValue = Math.max(mMaxValue, minValue);
        setValue(mValue);
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        mMinValue = Math.min(mMinValue, maxValue);
        setValue(mValue);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    public void setTypeface(Typeface typeface) {
        mValueText.setTypeface(typeface);
    }
}
