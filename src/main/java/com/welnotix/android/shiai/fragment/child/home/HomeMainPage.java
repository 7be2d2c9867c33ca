/*
 * Shows one of three tab fragments in the fl_hm_content container and switches between them when
 * the user taps one of three header layouts. initChildView inflates home_main and wires the taps,
 * and initChildData opens tab 0. Each tap goes through setView, which highlights the matching
 * header, records the tab index in MyApplication and replaces the container content with a cached
 * fragment. On detach, the child FragmentManager field inherited from the support Fragment is
 * cleared by reflection.
 */
package com.welnotix.android.shiai.fragment.child.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welnotix.android.shiai.R;
import com.welnotix.android.shiai.fragment.BaseFragment_child;
import com.welnotix.android.shiai.fragment.child.home.child.Announcing;
import com.welnotix.android.shiai.fragment.child.home.child.Rule;
import com.welnotix.android.shiai.fragment.child.home.child.Shopping;
import com.welnotix.android.shiai.global.MyApplication;

import java.lang.reflect.Field;

/**首页主界面
 */
@SuppressLint("ValidFragment")
public class HomeMainPage extends BaseFragment_child implements View.OnClickListener{
	
	@Override
	public void onDetach() {
		 super.onDetach();
	        // 通过反射清空子FragmentManager
	        try {
	            // The field is looked up by name on the support library Fragment class; if it does
	            // not exist, the NoSuchFieldException is rethrown unchecked and detaching crashes
	            // instead of carrying on.
	            Field childFragmentManager = Fragment.class.getDeclaredField(
	                    "mChildFragmentManager");
	            childFragmentManager.setAccessible(true);
	            childFragmentManager.set(this, null);
	        } catch (NoSuchFieldException e) {
	            throw new RuntimeException(e);
	        } catch (IllegalAccessException e) {
	            throw new RuntimeException(e);
	        }
	}
	
	/**
	 * This is the manager that hosts this fragment, taken from getFragmentManager, not its child
	 * manager; it must be set before any setView call.
	 */
	private FragmentManager cfm;
	private FragmentTransaction transaction;
	
	private RelativeLayout rl_hm_dynamic, rl_hm_shopping, rl_hm_shopped;
	
	/**
	 * Each tab fragment is created on its first selection and kept, so going back to a tab reuses
	 * the same instance.
	 */
	private Announcing dynamic;//动态
	private Shopping shopping;//正在进行
	private Rule shopped;//以往
	
	
	@Override
	public void initChildData() {

		// setView reads the rl_hm_ fields, so initChildView must already have run when this is
		// called.
		cfm = getFragmentManager();
		setView(0);
	}
	
	private void setView(int id){
		setSelectStyle(id);
		transaction = cfm.beginTransaction();
		switch (id) {
		case 0:
			MyApplication.setHomeCurrent(0);
			if(dynamic == null)
				dynamic = new Announcing();
			// When the fragment is already added, nothing is queued and the commit below runs an
			// empty transaction; for example, tapping tab 0 while it shows leaves it untouched.
			if(!dynamic.isAdded())
				transaction.replace(R.id.fl_hm_content, dynamic);
			break;
		case 1:
			MyApplication.setHomeCurrent(1);
			if(shopping == null)
				shopping = new Shopping();
			if(!shopping.isAdded())
				transaction.replace(R.id.fl_hm_content, shopping);
			break;
		case 2:
			MyApplication.setHomeCurrent(2);
			if(shopped == null)
				shopped = new Rule();
			if(!shopped.isAdded())
				transaction.replace(R.id.fl_hm_content, shopped);
			break;

		// An id outside 0 to 2 changes no fragment and leaves the stored home index as it was, but
		// setSelectStyle has already cleared all three highlights.
		default:
			break;
		}
		transaction.commit();
	}
	
	private void setSelectStyle(int id){
		if(id==0){
			rl_hm_dynamic.setSelected(true);
		}else{
			rl_hm_dynamic.setSelected(false);
		}
		if(id==1){
			rl_hm_shopping.setSelected(true);
		}else{
			rl_hm_shopping.setSelected(false);
		}
		if(id==2){
			rl_hm_shopped.setSelected(true);
		}else{
			rl_hm_shopped.setSelected(false);
		}
	}

	@Override
	public View initChildView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_main, container, false);
		    rl_hm_dynamic = view.findViewById(R.id.rl_hm_dynamic);
		    rl_hm_shopping = view.findViewById(R.id.rl_hm_shopping);
		    rl_hm_shopped = view.findViewById(R.id.rl_hm_shopped);
		    rl_hm_dynamic.setOnClickListener(this);
	 	    rl_hm_shopping.setOnClickListener(this);
		    rl_hm_shopped.setOnClickListener(this);
	     
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_hm_dynamic:
			setView(0);
			break;
		case R.id.rl_hm_shopping:
			setView(1);
			break;
		case R.id.rl_hm_shopped:
			setView(2);
			break;
		default:
			break;
		}
	}

	
}
