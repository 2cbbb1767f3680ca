/*
 * Keeps the dialog's selection in step with a NumberPicker by copying the new index and its
 * duration into the owner on each change.
 */
package com.melsanex.radiomobi.ui;

import android.widget.NumberPicker;

public final class SleepTimerValueListener implements NumberPicker.OnValueChangeListener {

    public final SleepTimerDialog owner;
    public final long[] values;

    public SleepTimerValueListener(SleepTimerDialog owner, long[] array) {
        this.owner = owner;
        values = array;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // newVal indexes the array directly, so the picker's range must stay between 0 and
        // values.length - 1.
        this.owner.selectedDurationMillis = this.values[newVal];
        this.owner.selectedIndex = newVal;
    }
}
