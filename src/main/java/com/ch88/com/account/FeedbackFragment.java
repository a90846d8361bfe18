/*
 * Collects feedback text and an optional phone number and sends them as a FeedBack through
 * DataService. FeedbackSubmitListener calls submitFeedback, which validates the input, shows
 * loadingDialog and starts the request. FeedbackCallback then posts the text to show, and
 * FeedbackHandler dismisses the dialog and toasts that text. loadingDialog is created in onCreate,
 * before any submit can reach it.
 */
package com.ch88.com.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ch88.screens.R;
import com.ch88.com.bean.FeedBack;
import com.ch88.com.remote.DataService;
import com.ch88.com.util.StringUtils;
import com.ch88.com.view.LoadingDialog;

public class FeedbackFragment extends BaseFragment {
	private EditText contentEdit;
	private EditText phoneEdit;
	private Button submitButton;
	@SuppressLint("HandlerLeak")
	Handler handler = new FeedbackHandler(this);

	private View rootView;
	LoadingDialog loadingDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Inflated once per instance and reused, so typed text is kept when the page is shown
		// again. A still-attached view is detached first because a view can have only one parent.
		if (null == rootView) {
			rootView = inflater.inflate(
					R.layout.fragment_gd_feedback_layout, container, false);

			initViews(rootView);
		}
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	private void initViews(View view) {
		contentEdit = (EditText) view.findViewById(R.id.feedback_ed_content);
		phoneEdit = (EditText) view.findViewById(R.id.feedback_ed_phonenum);
		submitButton = (Button) view.findViewById(R.id.feedback_btn_confirm);

		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	protected void submitFeedback() {
		String contentStr = contentEdit.getText().toString();
		String phoneNumber = phoneEdit.getText().toString();

		// Content is required. The phone number may be empty, but when given it must pass
		// isPhoneNumber. For example, any content with an empty phone submits without a telephone.
		if (StringUtils.isEmpty(contentStr)) {
			showToast("请输入您想说的话~");
		} else if (!StringUtils.isEmpty(phoneNumber)
				&& !StringUtils.isPhoneNumber(phoneNumber)) {
			showToast("请输入正确的手机号码~");
		} else {
			loadingDialog.show();
			FeedBack feedBack = new FeedBack();
			feedBack.setAdvice(contentStr);
			// An empty phone leaves telephone unset instead of sending an empty string.
			if (!StringUtils.isEmpty(phoneNumber)) {
				feedBack.setTelephone(phoneNumber);
			}
			DataService.getInstance(getActivity().getApplicationContext()).sendFeedback(
					feedBack, new FeedbackCallback(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(getActivity());
	}
}
