/*
 * Base for child pages: onCreateView builds the view through initChildView and then runs
 * initChildData, so the data setup can use the views just created.
 */
package com.welnotix.android.shiai.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** 子页面基类 */
public abstract class BaseFragment_child extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = initChildView(inflater, container, savedInstanceState);
		initChildData();
		return view;
	}

	public abstract View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public abstract void initChildData();
}
