/*
 * Lets the user request a verification code by SMS or by voice call and then submit it, for both
 * new registration and password recovery. onCreate reads the "ACTION" extra into action and
 * isForgetPwd before initViews, because initViews uses both to hide the user id row and pick the
 * title. Each code button sets smsType from the button and the mode, validates the input, shows
 * the loading dialog and calls DataService with smsCallback. The next step button sends the typed
 * code to verifySmsCode using the same smsType. startCountdown locks the request buttons for a
 * countdown, and gotoFindBack or gotoRegister pass the phone number on to UserManagerActivity and
 * close this screen.
 */
package com.ch88.screens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ch88.com.bean.SmsType;
import com.ch88.com.callback.ResponseCallback;
import com.ch88.com.remote.DataService;
import com.ch88.com.util.StringUtils;
import com.ch88.com.view.LoadingDialog;

/**
 * 获取验证码界面 忘记密码与注册用户的获取验证码公用此界面
 */
public class SmsCodeManagerActivity extends BaseActivity implements OnClickListener {

	private ImageButton backButton;
	LoadingDialog loadingDialog;
	LinearLayout sentAlertLayout;
	private EditText phoneEdit;
	Button smsTypeButton;
	Button voiceTypeButton;
	Button nextStepButton;
	private EditText codeEdit;
	/**
	 * Defaults to false, so when there is no intent or the action is neither known value, the
	 * screen runs in registration mode.
	 */
	boolean isForgetPwd = false;
	private EditText usernameEdit;
	
	
	SmsCodeType action;
	/**
	 * Stays null until one of the two code buttons is tapped; the verify call reuses whichever
	 * type was chosen last.
	 */
	private SmsType smsType;
	/**
	 * Held so that onDestroy can cancel a running countdown.
	 */
	private CountDownTimer countdown;


	/**
	 * Password recovery sends the user id along with the mobile number; both request paths report
	 * to the same smsCallback.
	 */
	private void requestSmsByUserId(String userName, String mobileNo) {
		DataService.getInstance(getApplicationContext()).requestSmsCodeForUser(smsType, mobileNo, userName, smsCallback);
	}

	private void requestSms(String mobileNo) {
		DataService.getInstance(getApplicationContext()).requestSmsCode(smsType, mobileNo, smsCallback);
	}

	private void initTitleBar() {
		backButton = (ImageButton) findViewById(R.id.other_title_button_back);
		backButton.setOnClickListener(new SmsCodeCloseListener(this));
	}

	private void initViews() {

		// The layout must be set before the findViewById calls below, otherwise they return null.
		setContentView(R.layout.activity_usermanager_getsmscode);

		smsTypeButton = (Button) findViewById(R.id.btn_getcode_smstype);
		smsTypeButton.setOnClickListener(this);

		voiceTypeButton = (Button) findViewById(R.id.btn_getcode_voicetype);
		voiceTypeButton.setOnClickListener(this);

		nextStepButton = (Button) findViewById(R.id.btn_next_step);
		nextStepButton.setOnClickListener(this);

		phoneEdit = (EditText) findViewById(R.id.ed_user_phone_number);
		codeEdit = (EditText) findViewById(R.id.ed_smscode);
		usernameEdit= (EditText) findViewById(R.id.usermanager_set_username);
		// The user id row is only shown for password recovery; usernameEdit is still bound in both
		// modes, and its value is only checked when isForgetPwd is true.
		if (!isForgetPwd) {
			this.findViewById(R.id.usermanager_userid_content).setVisibility(View.GONE);
		}
		sentAlertLayout = (LinearLayout) findViewById(R.id.sms_sended_alertcontent);
		// Any action other than USER_NEW_REGISTER, including a missing one, gets the password
		// recovery title.
		this.setTitleText(action == SmsCodeType.USER_NEW_REGISTER ? "注册" : "找回密码");
	}

	/**
	 * Created when the activity object is constructed, before onCreate runs, and given this
	 * activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler smsHandler = new SmsCodeHandler(this);

	ResponseCallback smsCallback = new SmsCodeSendCallback(this);

	private void checkAndSubmitCode() {
		// Only emptiness after trimming is checked; submitVerification then sends the untrimmed
		// code text together with the trimmed phone number.
		if (StringUtils.isEmpty(codeEdit.getText().toString().trim())) {
			this.showToast("请输入正确的验证码");
		} else {
			loadingDialog.show();
			this.submitVerification();
		}

	}

	private void submitVerification() {
		DataService.getInstance(getApplicationContext()).verifySmsCode(smsType, codeEdit.getText().toString(), phoneEdit.getText().toString().trim(),
				new SmsCodeVerifyCallback(this));
	}

	private void validateAndRequestCode() {
		String mobile = phoneEdit.getText().toString().trim();
		String userName=usernameEdit.getText().toString().trim();
		// The number must be non-empty and must pass StringUtils.isMobileNumber; the toast asks
		// for 11 digits.
		if (StringUtils.isEmpty(mobile) || !StringUtils.isMobileNumber(mobile)) {
			this.showToast("请输入正确的11位手机号码");
		} else {
			if (isForgetPwd) {
				if(StringUtils.isEmpty(userName)){
					this.showToast("请输入您的用户id");
					return;
				}else if(userName.length()>15||userName.length()<6){
					this.showToast("请输入正确的6-15位用户id");
					return;
				}
			}
			// The dialog is shown only after every check has passed, so rejected input never opens
			// it.
			loadingDialog.show();
			if (isForgetPwd) {
				requestSmsByUserId(userName, mobile);
			} else {
				requestSms(mobile);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// The code type is picked from the button and the mode: SMS gives FORGOTPWD or REGISTER,
		// and voice gives VOICE_FORGOTPWD or VOICE_REGISTER.
		switch (v.getId()) {
		case R.id.btn_getcode_smstype:
			if (isForgetPwd) {
				smsType = SmsType.FORGOTPWD;
			} else {
				smsType = SmsType.REGISTER;
			}
			validateAndRequestCode();
			break;
		case R.id.btn_getcode_voicetype:
			if (isForgetPwd) {
				smsType = SmsType.VOICE_FORGOTPWD;
			} else {
				smsType = SmsType.VOICE_REGISTER;
			}
			validateAndRequestCode();
			break;
		case R.id.btn_next_step:
			checkAndSubmitCode();
			break;
		default:
			break;
		}
	}

	/**
	 * 跳转到找回密码
	 */
	protected void gotoFindBack() {
		// Passes the phone number and user id to the password recovery step and finishes this
		// screen, so pressing back does not return here.
		Intent intent = new Intent(this, UserManagerActivity.class);
		intent.putExtra("usermanagerAction", PasswordAction.FINDBACK);
		intent.putExtra("phoneNum", phoneEdit.getText().toString().trim());
		intent.putExtra("userId", usernameEdit.getText().toString().trim());
		
		startActivity(intent);
		finish();
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	protected void gotoRegister() {
		// Registration passes only the phone number, because no user id is entered in this mode.
		Intent intent = new Intent(this, UserManagerActivity.class);
		intent.putExtra("usermanagerAction", PasswordAction.REGISTER);
		intent.putExtra("phoneNum", phoneEdit.getText().toString().trim());
		startActivity(intent);
		finish();
	}

	protected void startCountdown() {
		// Disables both request buttons so no second code can be requested during the countdown,
		// and enables next step so the code can be submitted.
		smsTypeButton.setEnabled(false);
		voiceTypeButton.setEnabled(false);
		nextStepButton.setEnabled(true);
		sentAlertLayout.setVisibility(View.VISIBLE);
		// 倒计时60秒
		// 设置时间间隔为1秒
		countdown = new SmsCodeCountDownTimer(this, 60000L, 1000L);
		// Each call creates a new timer and replaces the reference, so onDestroy cancels only the
		// latest one.
		countdown.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			action = (SmsCodeType) intent.getSerializableExtra("ACTION");
			// Maps the action to isForgetPwd; any other value keeps the default false.
			switch (action) {
			case USER_NEW_REGISTER:
				this.isForgetPwd = false;
				break;
			case USER_FORGET_PWD:
				this.isForgetPwd = true;
				break;
			default:
				break;
			}

		}

		// Created before initViews so that it exists before any button can be clicked.
		loadingDialog = new LoadingDialog(this);

		initViews();
		initTitleBar();

	}

	@Override
	public void onDestroy() {
		// Stops the timer from running on after the activity is destroyed.
		if (countdown != null) {
			countdown.cancel();
		}
		super.onDestroy();
	}
}
