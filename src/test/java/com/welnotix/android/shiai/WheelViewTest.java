/*
 * Checks with Robolectric that dragging a WheelView two rows moves its current item and notifies
 * its listeners in order, and that out-of-range setCurrentItem calls are ignored. The test gives
 * the wheel a five-item adapter, lays it out 200 px tall, feeds it hand-built touch events, and
 * records each listener call as a string.
 */
package com.welnotix.android.shiai;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.welnotix.android.shiai.weight.wheelview.OnWheelChangedListener;
import com.welnotix.android.shiai.weight.wheelview.OnWheelScrollListener;
import com.welnotix.android.shiai.weight.wheelview.WheelAdapter;
import com.welnotix.android.shiai.weight.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
	private static final String[] ITEMS = { "一月", "二月", "三月", "四月", "五月" };

	/**
	 * Sends one event with x fixed at 50 and down time, event time and meta state all 0, so only
	 * the action and y vary.
	 */
	private static void touch(WheelView wheel, int action, float y) {
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, action, 50, y, 0));
	}

	@Test
	public void draggingTwoRowsMovesTheCurrentItemAndTellsTheListeners() {
		final List<String> events = new ArrayList<String>();
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setAdapter(new WheelAdapter() {
			public int getMaximumLength() {
				return 2;
			}

			public int getItemsCount() {
				return ITEMS.length;
			}

			public String getItem(int index) {
				return ITEMS[index];
			}
		});
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView w, int oldValue, int newValue) {
				events.add("changed " + oldValue + "->" + newValue);
			}
		});
		wheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView w) {
				events.add("started");
			}

			public void onScrollingFinished(WheelView w) {
				events.add("finished");
			}
		});
		// five rows of 40 px
		wheel.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		wheel.layout(0, 0, 100, 200);

		// Each move goes 40 px up, one row: 150 to 110, then 110 to 70, so the wheel is expected
		// to step 0->1 and then 1->2.
		touch(wheel, MotionEvent.ACTION_DOWN, 150);
		touch(wheel, MotionEvent.ACTION_MOVE, 110);
		touch(wheel, MotionEvent.ACTION_MOVE, 70);
		touch(wheel, MotionEvent.ACTION_UP, 70);
		assertEquals(Arrays.asList("started", "changed 0->1", "changed 1->2", "finished"), events);
		assertEquals(2, wheel.getCurrentItem());

		// Index 5 is one past the last item and -1 is below the first, and the asserts expect both
		// calls to leave the item at 2 and add no events.
		wheel.setCurrentItem(ITEMS.length);
		wheel.setCurrentItem(-1);
		assertEquals(2, wheel.getCurrentItem());
		assertEquals(4, events.size());
	}
}
