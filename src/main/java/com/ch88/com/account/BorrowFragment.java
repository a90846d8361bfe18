/*
 * Builds a loan-request form with name, salutation, phone and email fields, checks the phone
 * number, and sends the form as a Borrow through DataService. Tapping the salutation field opens a
 * single-choice dialog, and SalutationClickListener writes the chosen entry back into the field.
 * Tapping submit validates the form and then submits it. Progress goes through handler: message 0
 * shows loadingDialog before the request, and BorrowCallback later sends 1 or 2 to dismiss it with
 * a toast.
 */
package com.ch88.com.account;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ch88.screens.R;
import com.ch88.com.bean.Borrow;
import com.ch88.com.callback.ResponseCallback;
import com.ch88.com.remote.DataService;
import com.ch88.com.util.StringUtils;
import com.ch88.com.view.LoadingDialog;

public class BorrowFragment extends BaseFragment implements OnClickListener {
	private LinearLayout formLayout;

	// 姓名编辑框
	private EditText nameEdit;
	// 称谓编辑框
	EditText salutationEdit;
	// 电话编辑框
	private EditText phoneEdit;
	// 邮箱编辑框
	private EditText emailEdit;
	// 确定按钮
	private Button submitButton;

	/**
	 * The dialog's item positions index this array, so order matters. submitBorrow treats text
	 * equal to entry 0 as gender "1".
	 */
	String[] salutations = { "先生", "女士" };
	LoadingDialog loadingDialog;
	ResponseCallback callback = new BorrowCallback(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new BorrowHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The form is inflated and wired once per fragment instance. Later calls reuse the same
		// view, so typed text is kept.
		if (formLayout == null) {
			formLayout = (LinearLayout) inflater.inflate(
					R.layout.fragment_rz_layout, container, false);
			loadingDialog = new LoadingDialog(getActivity());
			if (nameEdit == null) {
				nameEdit = (EditText) formLayout
						.findViewById(R.id.fragment_tz_name_ed);
			}

			if (salutationEdit == null) {
				salutationEdit = (EditText) formLayout
						.findViewById(R.id.fragment_tz_salutation_ed);
				salutationEdit.setOnClickListener(this);
			}
			if (phoneEdit == null) {
				phoneEdit = (EditText) formLayout
						.findViewById(R.id.fragment_tz_phone_ed);
			}
			if (emailEdit == null) {
				emailEdit = (EditText) formLayout
						.findViewById(R.id.fragment_tz_email_ed);
			}

			if (submitButton == null) {
				submitButton = (Button) formLayout
						.findViewById(R.id.fragment_tz_ok_btn);
				submitButton.setOnClickListener(this);
			}
		}
		// The cached view may still be attached to the container from an earlier creation. A view
		// can have only one parent, so it is detached before being returned.
		if (formLayout.getParent() != null) {
			((ViewGroup) formLayout.getParent()).removeView(formLayout);
		}
		return formLayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void showSalutationDialog() {
		new AlertDialog.Builder(getActivity()).setTitle("请选择您的称谓")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(salutations, 0, new SalutationClickListener(this))
				.setNegativeButton("取消", null).show();
	}

	private void validateAndSubmit() {
		// Phone is the only required field. An empty value and a value rejected by isPhoneNumber
		// each show their own toast, return focus to the phone field and skip submitting.
		if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
			phoneEdit.requestFocus();
			Toast.makeText(getActivity(), "手机号码必填", Toast.LENGTH_SHORT).show();
		} else if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
			phoneEdit.requestFocus();
			Toast.makeText(getActivity(), "为确保我们的客服人员能及时联系到您，请填写正确的手机号码！",
					Toast.LENGTH_SHORT).show();
		} else {
			submitBorrow();
		}
	}

	private void submitBorrow() {
		Borrow borrow = new Borrow();
		borrow.setMobile(phoneEdit.getText().toString());
		borrow.setEmail(emailEdit.getText().toString());
		borrow.setName(nameEdit.getText().toString());
		// Gender stays unset when no salutation was picked. Otherwise text equal to entry 0 maps
		// to "1" and any other text maps to "2".
		if (!StringUtils.isEmpty(salutationEdit.getText().toString())) {
			borrow.setGendar(salutationEdit.getText().toString()
					.equals(salutations[0]) ? "1" : "2");
		}
		// Sent before the request so the loading dialog shows on the handler's thread.
		// BorrowCallback's message 1 or 2 dismisses it.
		handler.sendEmptyMessage(0);
		DataService.getInstance(getActivity()).doBorrow(borrow, callback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_tz_salutation_ed:
			showSalutationDialog();
			break;
		case R.id.fragment_tz_ok_btn:
			validateAndSubmit();
			break;
		default:
			break;
		}
	}
}
