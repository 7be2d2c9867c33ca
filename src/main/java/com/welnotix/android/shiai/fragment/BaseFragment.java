/*
 * Base for the five bottom-tab pages. onCreateView inflates a shared title bar and content frame,
 * takes the title from the page number given by getChildFragmentTag, shows the home sub-tabs only
 * on the home page and hands the title view to MyApplication. initData runs in onActivityCreated,
 * after the views exist, so subclasses fill fl_fbt_content there. On detach, the child fragment
 * manager is cleared by reflection.
 */
package com.welnotix.android.shiai.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnotix.android.shiai.R;
import com.welnotix.android.shiai.global.GlobalConstant;
import com.welnotix.android.shiai.global.MyApplication;

import java.lang.reflect.Field;

/** 底部五个页面的基类：标题栏 + 内容区 */
public abstract class BaseFragment extends Fragment {
	/**
	 * Indexed by getChildFragmentTag, so the tag must be from 0 to 4; for example, tag 3 gives the
	 * cart title.
	 */
	private static final String[] TITLES = { "首页", "晒单", "分类", "购物车", "我的" };

	public Activity mActivity;
	public FrameLayout fl_fbt_content;
	public ImageView iv_fbt_backicon;
	public TextView tv_fbt_title;
	public TextView tv_fbt_shopping;
	public TextView tv_fbt_announcing;
	public TextView tv_fbt_rule;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = getActivity();
		View view = inflater.inflate(R.layout.base_fragment, container, false);
		fl_fbt_content = view.findViewById(R.id.fl_fbt_content);
		iv_fbt_backicon = view.findViewById(R.id.iv_fbt_backicon);
		tv_fbt_title = view.findViewById(R.id.tv_fbt_title);
		tv_fbt_shopping = view.findViewById(R.id.tv_fbt_shopping);
		tv_fbt_announcing = view.findViewById(R.id.tv_fbt_announcing);
		tv_fbt_rule = view.findViewById(R.id.tv_fbt_rule);
		// 首页的三个子标签只在首页显示
		view.findViewById(R.id.ll_fbt_tabs).setVisibility(getChildFragmentTag() == GlobalConstant.HOME_PAGE ? View.VISIBLE : View.GONE);
		tv_fbt_title.setText(TITLES[getChildFragmentTag()]);
		MyApplication.setTitle(tv_fbt_title);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// 通过反射清空子FragmentManager，页面再次添加时重新创建（同 HomeMainPage）
		try {
			// The field is looked up by its private name; any reflection failure is rethrown as a
			// RuntimeException, which makes detach crash.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** 初始化页面内容 */
	public abstract void initData();

	/** 页面编号：0 首页 1 晒单 2 分类 3 购物车 4 我的 */
	public abstract int getChildFragmentTag();
}
