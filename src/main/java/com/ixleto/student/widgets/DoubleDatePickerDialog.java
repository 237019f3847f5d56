/*
 * Builds an AlertDialog whose view stacks a start DatePicker above an end DatePicker, both set to
 * the same initial date. It adds no buttons of its own. The owner calls tryNotifyDateSet to pass
 * both dates to the listener. getStartPicker and getEndPicker let the owner adjust either picker
 * directly, for example to set limits or a different end date.
 */
package com.ixleto.student.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * A dialog with two date pickers, a start and an end date; tryNotifyDateSet hands both to the listener.
 */
public class DoubleDatePickerDialog extends AlertDialog {

    /**
     * Receives the start picker and its year, zero-based month and day, then the same for the end
     * picker.
     */
    public interface OnDateSetListener {
        void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
                       DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth);
    }

    private final DatePicker mStartPicker;
    private final DatePicker mEndPicker;
    /**
     * May be null, and then tryNotifyDateSet does nothing.
     */
    private final OnDateSetListener mListener;

    public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear,
                                  int dayOfMonth, boolean isDayVisible) {
        super(context, theme);
        mListener = listener;
        setTitle("开始时间 - 结束时间");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mStartPicker = new DatePicker(context);
        mEndPicker = new DatePicker(context);
        // No change listener is given, so picker changes are not reported while the dialog is
        // open. Values are read only in tryNotifyDateSet.
        mStartPicker.init(year, monthOfYear, dayOfMonth, null);
        // Starts on the same date as the start picker, so a range of one day is what the user sees
        // first.
        mEndPicker.init(year, monthOfYear, dayOfMonth, null);
        layout.addView(mStartPicker);
        layout.addView(mEndPicker);
        setView(layout);
    }

    public DatePicker getStartPicker() {
        return mStartPicker;
    }

    public DatePicker getEndPicker() {
        return mEndPicker;
    }

    public void tryNotifyDateSet() {
        // A null listener makes the whole call a no-op, so focus is left alone too.
        if (mListener != null) {
            // Clearing focus first makes each picker take in a value still being typed in its
            // field, so the numbers read next match what is shown.
            mStartPicker.clearFocus();
            mEndPicker.clearFocus();
            // Month values come from DatePicker.getMonth, so January arrives as 0.
            mListener.onDateSet(mStartPicker, mStartPicker.getYear(), mStartPicker.getMonth(),
                    mStartPicker.getDayOfMonth(), mEndPicker, mEndPicker.getYear(), mEndPicker.getMonth(),
                    mEndPicker.getDayOfMonth());
        }
    }
}
