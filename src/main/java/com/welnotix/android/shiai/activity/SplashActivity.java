/*
 * Shows the splash layout with two buttons: login opens LoginActivity and register opens
 * RegisterActivity. initView must run before setListener, which makes this activity the click
 * handler for both buttons. The splash screen is not finished, so it stays under whichever screen
 * is opened.
 */
package com.welnotix.android.shiai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welnotix.android.shiai.R;

public class SplashActivity extends Activity implements View.OnClickListener {
	private TextView tv_splash_login;
	private TextView tv_splash_register;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		initView();
		setListener();
	}

	private void setListener() {
		tv_splash_login.setOnClickListener(this);
		tv_splash_register.setOnClickListener(this);
	}

	private void initView() {
		tv_splash_login = findViewById(R.id.tv_splash_login);
		tv_splash_register = findViewById(R.id.tv_splash_register);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_splash_login:
				startActivity(new Intent(this, LoginActivity.class));
				break;
			case R.id.tv_splash_register:
				startActivity(new Intent(this, RegisterActivity.class));
				break;
		}
	}
}
