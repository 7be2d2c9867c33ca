/*
 * Switches among three tab fragments, Shopping, Announcing and Rule, inside the inherited
 * fl_fbt_content container, using this fragment's child FragmentManager. initData wires the three
 * inherited title views and opens tab 0. Each tap calls initView with the tab index, which
 * highlights the matching title, records the index in MyApplication and replaces the container
 * content with a cached fragment.
 */
package com.welnotix.android.shiai.fragment.impl_supper;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.welnotix.android.shiai.R;
import com.welnotix.android.shiai.fragment.BaseFragment;
import com.welnotix.android.shiai.fragment.child.home.HomeMainPage;
import com.welnotix.android.shiai.fragment.child.home.child.Announcing;
import com.welnotix.android.shiai.fragment.child.home.child.Rule;
import com.welnotix.android.shiai.fragment.child.home.child.Shopping;
import com.welnotix.android.shiai.global.GlobalConstant;
import com.welnotix.android.shiai.global.MyApplication;

public class HomePage extends BaseFragment implements View.OnClickListener {

	private FragmentManager cfm;

	private HomeMainPage homeMainPage;
	private Shopping shopping;// 正在进行
	private Announcing announcing;// 即将开赛
	private Rule rule;// 我的累计

	@Override
	public void initData() {
		setListener();
		// The child manager must be fetched before initView, because initView begins a transaction
		// on it.
		cfm = getChildFragmentManager();
		initView(0);
	}

	private void setListener() {
		tv_fbt_shopping.setOnClickListener(this);
		tv_fbt_announcing.setOnClickListener(this);
		tv_fbt_rule.setOnClickListener(this);
	}

	private void initView(int id) {
		FragmentTransaction fTrans = cfm.beginTransaction();
		setTitleSelect(id);
		// The index is stored before the switch, so an id outside 0 to 2 is still recorded even
		// though no fragment changes and no title stays selected.
		MyApplication.setHomeCurrent(id);
		switch (id) {
		case 0:
			// Each tab fragment is made on first use and kept. If it is already added, no replace
			// is queued and the commit below runs an empty transaction.
			if (shopping == null)
				shopping = new Shopping();
			if (!shopping.isAdded())
				fTrans.replace(R.id.fl_fbt_content, shopping);
			break;
		case 1:
			if (announcing == null)
				announcing = new Announcing();
			if (!announcing.isAdded())
				fTrans.replace(R.id.fl_fbt_content, announcing);
			break;
		case 2:
			if (rule == null)
				rule = new Rule();
			if (!rule.isAdded())
				fTrans.replace(R.id.fl_fbt_content, rule);
			break;

		default:
			break;
		}
		fTrans.commit();
	}

	private void setTitleSelect(int id) {
		if (id == 0) {
			tv_fbt_shopping.setSelected(true);
		} else {
			tv_fbt_shopping.setSelected(false);
		}
		if (id == 1) {
			tv_fbt_announcing.setSelected(true);
		} else {
			tv_fbt_announcing.setSelected(false);
		}
		if (id == 2) {
			tv_fbt_rule.setSelected(true);
		} else {
			tv_fbt_rule.setSelected(false);
		}
	}

	@Override
	public int getChildFragmentTag() {
		return GlobalConstant.HOME_PAGE;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("----MyPage----->", "--------走啦-----------");
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_fbt_shopping:
			initView(0);
			break;
		case R.id.tv_fbt_announcing:
			initView(1);
			break;
		case R.id.tv_fbt_rule:
			initView(2);
			break;

		default:
			break;
		}
	}

}
