package com.welnotix.android.shiai.weight.wheelview;

public interface WheelAdapter {
        /**
         * Gets the maximum length of wheel items
         * @return the maximum item length
         */
    int getMaximumLength();

	/**
	 * Gets wheel items count
	 * @return the count of wheel items
	 */
	int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	String getItem(int index);

}
