/*
 * Runs one form screen for registration, password reset and password change, chosen by the
 * PasswordAction in the starting intent. onCreate reads the action and its extras, creates the
 * loading dialog, then wires the views and adapts them to the action. validateAndSubmit checks the
 * form in a fixed order and sends the matching DataService request with MD5-hashed passwords,
 * reporting to the shared callback. showSuccessDialog then offers the way to login.
 */
package com.ch88.screens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ch88.com.callback.ResponseCallback;
import com.ch88.com.remote.DataService;
import com.ch88.com.util.Md5Util;
import com.ch88.com.util.StringUtils;
import com.ch88.com.view.ConfirmDialog;
import com.ch88.com.view.LoadingDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * 注册Activity、修改密码Activity、找回密码Activity
 * 统一处理
 */
public class UserManagerActivity extends BaseActivity {

    private EditText usernameInput;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private EditText oldPasswordInput;
    private CheckBox agreeCheckBox;
    Button confirmButton;
    private TextView termsTextView;
    private ImageButton backButton;

    /**
     * Created on first success and reused after that, so its message is fixed by the action at the
     * time it was created.
     */
    ConfirmDialog resultDialog;
    LoadingDialog loadingDialog;
    /**
     * Built on first display from the terms asset; it stays null if reading fails, so a later call
     * tries again.
     */
    ConfirmDialog termsDialog = null;

    private String userId; // 找回密码、修改密码时传入userId
    /**
     * Read from the intent for REGISTER and FINDBACK, but only the register request sends it.
     */
    private String phoneNum;
    /**
     * Set once in onCreate from the usermanagerAction extra; it decides the visible fields, the
     * request sent, the success text and the title.
     */
    PasswordAction action;

    /**
     * One callback instance receives the replies of all three request types.
     */
    ResponseCallback callback = new UserManagerCallback(this);

    @SuppressLint("HandlerLeak")
    Handler handler = new UserManagerHandler(this);

    /**
     * 初始化titleBar
     */
    private void initTitleBar() {
        backButton = (ImageButton) this.findViewById(R.id.other_title_button_back);
        backButton.setOnClickListener(new UserManagerCloseListener(this));
    }

    /**
     * 初始化View
     */
    private void initViews() {
        usernameInput = (EditText) findViewById(R.id.register_set_username);
        passwordInput = (EditText) findViewById(R.id.register_set_userpwd);
        confirmPasswordInput = (EditText) findViewById(R.id.register_check_pwd);
        oldPasswordInput = (EditText) findViewById(R.id.register_old_userpwd);
        confirmButton = (Button) findViewById(R.id.register_btn_confirm);
        agreeCheckBox = (CheckBox) findViewById(R.id.register_checkbox_agree);

        confirmButton.setOnClickListener(new UserManagerActionListener(this));
        agreeCheckBox.setOnCheckedChangeListener(new UserManagerCheckedListener(this));

        // 根据找回密码、修改密码，初始化用户名和UI显示
        if (action == PasswordAction.FINDBACK) {
            confirmButton.setText("确认修改");
            usernameInput.setText(userId);
            usernameInput.setEnabled(false);
            confirmButton.setEnabled(true);
            findViewById(R.id.register_agree_content).setVisibility(View.GONE);
        } else if (action == PasswordAction.CHANGE) {
            confirmButton.setText("确认修改");
            usernameInput.setText(userId);
            usernameInput.setEnabled(false);
            confirmButton.setEnabled(true);

            findViewById(R.id.register_old_userpwd_content).setVisibility(View.VISIBLE);
            findViewById(R.id.register_agree_content).setVisibility(View.GONE);
        }

        termsTextView = (TextView) findViewById(R.id.service_terms_tv);
        termsTextView.setOnClickListener(new UserManagerSubmitListener(this));
    }

    /**
     * 发起更改密码操作
     * 
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
    private void submitChangePassword() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The new password is read from the confirm field, which validateAndSubmit has already
        // checked equals the password field after trimming. Both values are trimmed, then hashed
        // as UTF-8.
        DataService.getInstance(getApplicationContext()).changePassword(
                Md5Util.md5(oldPasswordInput.getText().toString().trim(), "utf-8"),
                Md5Util.md5(confirmPasswordInput.getText().toString().trim(), "utf-8"), callback);
    }

    /**
     * 发起重置密码请求
     * 
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
    private void submitFindBack() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Sends userId from the intent instead of reading the username field, which shows the same
        // value but is disabled for this action.
        DataService.getInstance(getApplicationContext()).resetPassword(userId,
                Md5Util.md5(confirmPasswordInput.getText().toString().trim(), "utf-8"), callback);
    }

    /**
     * 发起注册请求
     * 
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
    private void submitRegister() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Only the password is hashed; the trimmed username and the phone number from the intent
        // are sent as they are.
        DataService.getInstance(getApplicationContext()).register(
                usernameInput.getText().toString().trim(),
                Md5Util.md5(confirmPasswordInput.getText().toString().trim(), "utf-8"), phoneNum, callback);
    }

    /**
     * 用于展示服务条款
     */
    protected void showTermsDialog() {
        if (termsDialog == null) {
            try {
                InputStream inputStream = getAssets().open("terms.txt");
                // Reads the whole terms.txt asset into a buffer sized by available() and decodes
                // it as UTF-8 text.
                byte[] bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                inputStream.close();
                String message = new String(bytes, "utf-8");
                termsDialog = new ConfirmDialog(this);
                termsDialog.setPositiveButton("确定", null);

                termsDialog.setContent(message);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // termsDialog is null only when reading the asset threw, and then nothing is shown.
        if (termsDialog != null) {
            termsDialog.show();
        }
    }

    /**
     * 短时间提示语
     * 
     * @param msg
     *            提示信息
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 验证和处理数据提交
     */
    protected void validateAndSubmit() {
        // 验证用户名必须填写
        if (StringUtils.isEmpty(usernameInput.getText().toString().trim())) {
            // Checks stop at the first failure with a toast, in this order: username present,
            // allowed characters, length 6 to 15, password present, length 8 to 16, confirm
            // present and equal, then the old password for CHANGE. The presence tests trim the
            // text, while the two length tests count the raw text.
            showToast("请输入用户id");
        }
        // 验证用户名只能由字母、数字和-组成
        else if (!StringUtils.isValidUserName(usernameInput.getText().toString())) {
            showToast("用户名只能为字母数字'-'组合，请确认后重试");
        }
        // 验证用户名长度为6至15位
        else if (usernameInput.getText().toString().length() >= 6 && usernameInput.getText().toString().length() <= 15) {
            // 验证密码必须填写
            if (StringUtils.isEmpty(passwordInput.getText().toString().trim())) {
                showToast("请输入密码");
            }
            // 验证密码长度8- 16
            else if (passwordInput.getText().toString().length() >= 8
                    && passwordInput.getText().toString().length() <= 16) {
                // 验证确认密码必须填写
                if (StringUtils.isEmpty(confirmPasswordInput.getText().toString().trim())) {
                    showToast("请输入确认密码");
                }
                // 验证两次密码是否一致
                else if (!passwordInput.getText().toString().trim()
                        .equals(confirmPasswordInput.getText().toString().trim())) {
                    // Equality is tested after trimming both fields, so surrounding spaces alone
                    // never cause a mismatch.
                    showToast("两次输入密码不一致，请核对后重新尝试！");
                } else {
                    // 根据操作类型发起请求
                    try {
                        switch (action) {
                        case REGISTER:
                            submitRegister();
                            break;
                        case FINDBACK:
                            submitFindBack();
                            break;
                        // The old password is validated only here, after the new one has passed,
                        // and both of its failures return before the loading dialog appears. Its
                        // length is measured after trimming, so 8 to 16 trimmed characters pass.
                        case CHANGE:
                            // 验证原始密码必须填写
                            if (StringUtils.isEmpty(oldPasswordInput.getText().toString().trim())) {
                                showToast("请输入原始密码");
                                return;
                            }
                            // 验证原始密码长度8- 16
                            else if (oldPasswordInput.getText().toString().trim().length() <= 16 && oldPasswordInput.getText().toString().trim().length() >= 8) {
                                submitChangePassword();
                            } else {
                                showToast("密码长度错误，限制长度8-16位！");
                                return;
                            }
                            break;
                        default:
                            break;
                        }
                        loadingDialog.show();
                    } catch (Exception e) {
                        // Any exception from building or sending a request lands here, including
                        // the encoding and algorithm errors declared by the hashing calls. The
                        // dialog is dismissed and a toast reports that encryption failed.
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        showToast("数据加密失败");
                    }
                }
            } else {
                showToast("密码长度为8-16位，请确认后重试");
            }
        } else {
            showToast("用户名长度为6-15位，请确认后重试");
        }
    }

    /**
     * 展示操作成功的结果
     */
    protected void showSuccessDialog() {
        if (resultDialog == null) {
            resultDialog = new ConfirmDialog(this);
            // The go-to-login button is handled by UserManagerExitListener, and the prompt is the
            // action's text plus a fixed question, set only when the dialog is first made.
            resultDialog.setPositiveButton("去登录", new UserManagerExitListener(this));

            String msg = action.getText() + "操作成功。马上去登录？";
            resultDialog.setMessage(msg);
        }
        resultDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);

        Intent intent = getIntent();
        if (intent != null) {
            // The extra is cast to PasswordAction, and each action reads only the extras it needs;
            // for example, CHANGE takes userId alone.
            action = (PasswordAction) intent.getSerializableExtra("usermanagerAction");
            switch (action) {
            case REGISTER:
                phoneNum = intent.getStringExtra("phoneNum");
                break;
            case FINDBACK:
                userId = intent.getStringExtra("userId");
                phoneNum = intent.getStringExtra("phoneNum");
                break;
            case CHANGE:
                userId = intent.getStringExtra("userId");
                break;
            default:
                break;
            }

            loadingDialog = new LoadingDialog(this);
            // initViews must run after action is set, since it branches on action to lock the
            // username and to show or hide rows.
            initViews();
        }
        super.setTitleText(action.getText());
        initTitleBar();
    }
}
