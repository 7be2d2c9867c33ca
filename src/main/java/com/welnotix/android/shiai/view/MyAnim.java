/*
 * Subclasses Android's Animation without overriding anything, so it behaves exactly like the base
 * Animation.
 */
package com.welnotix.android.shiai.view;

import android.view.animation.Animation;

public class MyAnim extends Animation {

}
