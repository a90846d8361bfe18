/*
 * Login screen: submitLogin checks the user name and password locally, then requestLogin shows the
 * loading dialog and sends the trimmed name and the MD5 digest of the trimmed password to
 * DataService.login with loginCallback. saveLoginInfo stores the id and digest through
 * MyApplication, first wiping account data and turning off the gesture lock when a different id
 * was saved. Register and forgot-password both open SmsCodeManagerActivity and differ only in the
 * ACTION extra. onResume prefills the last saved user id, and fromLoginResult records whether the
 * screen was started with the login-result action.
 */
package com.ch88.screens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ch88.com.callback.ResponseCallback;
import com.ch88.com.remote.DataService;
import com.ch88.com.util.Md5Util;
import com.ch88.com.util.StringUtils;
import com.ch88.com.view.AccountCleaner;
import com.ch88.com.view.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText userNameEdit, passwordEdit;
	private Button loginButton;
	private TextView forgetPwdView;
	private TextView registerView;

	private MyApplication app;

	LoadingDialog loadingDialog;
	private ImageButton backButton;

	boolean fromLoginResult = false;

	/**
	 * One callback instance is created with the activity and reused for every login request.
	 */
	ResponseCallback loginCallback = new LoginCallback(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new LoginHandler(this);

	private void initBackButton() {
		backButton = (ImageButton) this
				.findViewById(R.id.other_title_button_back);
		backButton.setOnClickListener(new LoginFinishListener(this));
	}

	private void initViews() {
		// login view initialize.
		this.userNameEdit = (EditText) findViewById(R.id.login_user_name);
		this.passwordEdit = (EditText) findViewById(R.id.login_user_password);

		this.loginButton = (Button) findViewById(R.id.login_btn_login);
		this.loginButton.setOnClickListener(this);

		this.forgetPwdView = (TextView) findViewById(R.id.login_user_forgetPwd_tv);
		this.forgetPwdView.setOnClickListener(this);

		this.registerView = (TextView) findViewById(R.id.login_user_register_tv);
		this.registerView.setOnClickListener(this);

		this.loadingDialog = new LoadingDialog(this);
	}

	private void startRegister() {
		Intent intent = new Intent(this, SmsCodeManagerActivity.class);
		intent.putExtra("ACTION", SmsCodeType.USER_NEW_REGISTER);
		this.startActivity(intent);
	}

	private void startForgetPwd() {
		Intent intent = new Intent(this, SmsCodeManagerActivity.class);
		intent.putExtra("ACTION", SmsCodeType.USER_FORGET_PWD);
		this.startActivity(intent);
	}

	private void submitLogin() {
		/*
		 * client side validation.
		 */
		if (StringUtils.isEmpty(userNameEdit.getText().toString().trim())) {
			// Checks run in order and the first one that fails shows its toast and stops.
			// Emptiness is tested on trimmed text, but both lengths are counted on the raw text:
			// user name 6 to 15, password 8 to 16 characters.
			this.showToast("请输入用户id");
		} else if (!StringUtils.isValidUserName(userNameEdit.getText()
				.toString())) {
			this.showToast("用户名只能为字母数字'-'组合，请确认后重试");
		} else if (userNameEdit.getText().toString().length() < 6
				|| userNameEdit.getText().toString().length() > 15) {
			this.showToast("用户名长度为6-15位，请确认后重试");
		} else if (StringUtils.isEmpty(passwordEdit.getText().toString().trim())) {
			this.showToast("请输入密码");
		} else if (passwordEdit.getText().toString().length() < 8
				|| passwordEdit.getText().toString().length() > 16) {
			this.showToast("密码长度为8-16位，请确认后重试");
		} else {
			try {
				requestLogin();
			} catch (Exception e) {
				// Any exception from requestLogin, including the two checked ones from hashing,
				// ends up in this toast.
				this.showToast("md5加密异常:" + e.toString());
			}
		}
	}

	/**
	 * The loading dialog is shown before the password is hashed.
	 */
	private void requestLogin() throws UnsupportedEncodingException,
			NoSuchAlgorithmException {
		/*
		 * send login request to server.
		 */
		this.loadingDialog.show();

		// use data service to send request and parse response.
		DataService
				.getInstance(getApplicationContext())
				.login(userNameEdit.getText().toString().trim(),
						Md5Util.md5(passwordEdit.getText().toString().trim(),
								"utf-8"), loginCallback);
	}

	/**
	 * Both checked exceptions come from hashing the password a second time for storage.
	 */
	protected void saveLoginInfo() throws UnsupportedEncodingException,
			NoSuchAlgorithmException {
		// A null saved id, as before the first login, skips the wipe; only an id differing from
		// the trimmed input triggers it.
		if (app.getSavedUserId() != null
				&& !app.getSavedUserId().equals(userNameEdit.getText().toString().trim())) {
			// login with a different user id
			new AccountCleaner(this.getApplicationContext()).clear();
			// Gesture unlock is switched off together with the wipe.
			app.setGestureEnabled(false);
		}

		// record user id into preference, trim the blank
		this.app.setUserId(userNameEdit.getText().toString().trim());
		// Stores the same MD5 digest that requestLogin sent, not the typed text.
		this.app.setUserPwd(Md5Util.md5(passwordEdit.getText().toString()
				.trim(), "utf-8"));
	}

	public void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn_login:
			this.submitLogin();
			break;
		case R.id.login_user_forgetPwd_tv:
			this.startForgetPwd();
			break;
		case R.id.login_user_register_tv:
			this.startRegister();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_layout);
		app = (MyApplication) getApplication();

		// init views
		initViews();

		this.setTitleText("登录");

		// The action is compared only when present, so a plain launch leaves fromLoginResult
		// false.
		if (getIntent().getAction() != null
				&& getIntent().getAction().equals("com.shb.loginReuslt")) {
			this.fromLoginResult = true;
		}

		// init backbutton.
		this.initBackButton();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the field is reset to the saved id whenever the screen returns.
		String userName = app.getSavedUserId();
		if (userName != null) {
			this.userNameEdit.setText(userName);
		}
	}
}
