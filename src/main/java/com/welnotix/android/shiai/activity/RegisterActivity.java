/*
 * Shows the registration screen. The title reads register, and a right-hand title button labelled
 * login opens LoginActivity. initView must run before setListener, which attaches this activity as
 * the click handler for the title button only.
 */
package com.welnotix.android.shiai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnotix.android.shiai.R;

public class RegisterActivity extends Activity implements View.OnClickListener {
	private TextView tv_title_title;
	private TextView tv_title_right;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		initView();
		setListener();
	}

	private void setListener() {
		tv_title_right.setOnClickListener(this);
	}

	private void initView() {
		tv_title_title = findViewById(R.id.tv_title_title);
		tv_title_title.setText("注册");
		tv_title_right = findViewById(R.id.tv_title_right);
		tv_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setText("登录");
	}

	private void setOnFocusChange(EditText editText, final ImageView imageView) {
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				imageView.setSelected(hasFocus);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login_login:
			startActivity(new Intent(this, MainActivity.class));
			break;

		// The tap starts LoginActivity without finishing this screen, so the registration screen
		// stays on the back stack under it.
		case R.id.tv_title_right:
			startActivity(new Intent(this, LoginActivity.class));
			break;
		}
	}
}
