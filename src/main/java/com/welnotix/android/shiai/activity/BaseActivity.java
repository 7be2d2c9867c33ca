/*
 * Template for activities: onCreate sets the subclass's root view as content, then calls initView,
 * so initView runs after the layout exists.
 */
package com.welnotix.android.shiai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getRootView());
		initView();
	}

	/** 页面根布局 */
	protected abstract View getRootView();

	/** 初始化控件 */
	protected abstract void initView();
}
