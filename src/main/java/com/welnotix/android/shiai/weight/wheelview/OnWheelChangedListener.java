package com.welnotix.android.shiai.weight.wheelview;

public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged( WheelView wheel, int oldValue, int newValue);
}
