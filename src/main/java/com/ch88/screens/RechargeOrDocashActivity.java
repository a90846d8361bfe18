/*
 * One screen serves both recharge and cash-out, picked by the "type" extra that onCreate reads
 * before initViews. In cash-out mode initViews relabels the form, reveals the cash-out sections
 * and fetches cashable info through DataService. submitAmount checks the amount and opens
 * CommonWebActivity with a URL built from a fixed endpoint, a fresh RequestHeaderProvider token
 * and the amount, then finishes. Balance and cashable figures come from the UserInfo held by
 * MyApplication.
 */
package com.ch88.screens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ch88.com.remote.DataService;
import com.ch88.com.util.RequestHeaderProvider;
import com.ch88.com.util.StringUtils;
import com.ch88.com.view.LoadingDialog;

public class RechargeOrDocashActivity extends BaseActivity {

	MyApplication app;
	private RechargeOrDocashType mode;
	private TextView balanceView;
	private EditText amountInput;
	private Button confirmButton;

	/**
	 * Set to the latest created screen in onCreate.
	 */
	public static RechargeOrDocashActivity instance;

	LoadingDialog loadingDialog;
	private ImageButton backButton;

	@SuppressLint("HandlerLeak")
	Handler handler = new RechargeHandler(this);

	/**
	 * Takes an amount that submitAmount has already checked against the minimum and the cashable
	 * amount.
	 */
	private void startDocash(float amount) {

		Intent intent = new Intent(this, CommonWebActivity.class);
		intent.putExtra("flag", CommonWebFlag.DOCASH);
		intent.putExtra("urlKey", this.buildDocashUrl(amount));
		this.startActivity(intent);
		// Finishing after the launch keeps this form from remaining under the payment page.
		this.finish();
	}

	/**
	 * The float is appended by string concatenation, so 150 becomes "cashAmount=150.0"; a new
	 * token is generated on every call.
	 */
	private String buildDocashUrl(float amount) {
		return "https://return.payments.example/doCash"
				+ "?token="
				+ RequestHeaderProvider.getInstance(getApplicationContext())
						.generateToken() + "&cashAmount=" + amount;
	}

	void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	private void startRecharge(float amount) {

		Intent intent = new Intent(this, CommonWebActivity.class);
		intent.putExtra("flag", CommonWebFlag.RECHAGER);
		intent.putExtra("urlKey", this.buildRechargeUrl(amount));
		this.startActivity(intent);
		this.finish();
	}

	private String buildRechargeUrl(float amount) {
		return "https://return.payments.example/doRecharge"
				+ "?token="
				+ RequestHeaderProvider.getInstance(getApplicationContext())
						.generateToken() + "&rechargeAmount=" + amount;
	}

	private void initBackButton() {
		backButton = (ImageButton) this
				.findViewById(R.id.other_title_button_back);
		backButton.setOnClickListener(new RechargeCloseListener(this));
	}

	private void initViews() {
		balanceView = (TextView) this
				.findViewById(R.id.recharge_accountamount_tv);
		amountInput = (EditText) this.findViewById(R.id.recharge_input_amount);
		confirmButton = (Button) this.findViewById(R.id.recharge_btn_confirm);

		// Only cash-out mode fetches cash info, and it shows loadingDialog, which onCreate creates
		// before calling initViews.
		if (this.mode == RechargeOrDocashType.DOCASH) {
			confirmButton.setText("确认提现");
			amountInput.setHint("提现金额");

			// cash desc
			this.findViewById(R.id.docash_desc_content).setVisibility(
					View.VISIBLE);

			// to bind card
			this.findViewById(R.id.recharge_tobindcard_conotent)
					.setVisibility(View.VISIBLE);

			// cashable amount
			this.findViewById(R.id.recharge_cashable_content).setVisibility(
					View.VISIBLE);

			Button bindCard = (Button) this
					.findViewById(R.id.recharge_btn_tobindcard);

			bindCard.setOnClickListener(new RechargeSubmitListener(this));
			// The cash-out sections are made visible before the request starts.
			this.loadCashInfo();

		}

		this.confirmButton.setOnClickListener(new RechargeActionListener(this));

		// Needs the stored UserInfo to carry an account; the amount is turned into text by
		// concatenating with an empty string.
		balanceView.setText(this.app.getUserInfo().getAccount()
				.getAccountAmount() + "");
	}

	private void loadCashInfo() {
		this.loadingDialog.show();
		DataService.getInstance(getApplicationContext()).toCash(
				new RechargeCallback(this));
	}

	private String buildBindCardUrl() {
		return "https://return.payments.example/toBindCard"
				+ "?token="
				+ RequestHeaderProvider.getInstance(getApplicationContext())
						.generateToken();
	}

	/**
	 * Unlike the amount flows, this screen stays open so the user returns to it after binding a
	 * card.
	 */
	protected void startBindCard() {
		Intent intent = new Intent(this, CommonWebActivity.class);
		intent.putExtra("flag", CommonWebFlag.BINDCARD);
		intent.putExtra("urlKey", this.buildBindCardUrl());
		this.startActivity(intent);
	}

	/**
	 * Reads values that the cash info request is expected to have stored in the account.
	 */
	protected void showCashInfo() {
		TextView cashableAmount = (TextView) this
				.findViewById(R.id.docash_cashable_amount_tv);
		cashableAmount.setText(this.app.getUserInfo().getAccount()
				.getCashableAmount()
				+ "");

		TextView cashDesc = (TextView) this.findViewById(R.id.docash_desc_tv);
		// The description is parsed as HTML before display.
		cashDesc.setText(Html.fromHtml(this.app.getUserInfo().getAccount()
				.getCashDesc()));
	}

	/**
	 * Empty input only shows a toast. In cash-out mode the amount must be at least 100 and no more
	 * than the cashable amount: with 500 cashable, 100 passes, 99.5 and 600 are rejected. Recharge
	 * has no bounds.
	 */
	protected void submitAmount() {
		String amountVal = amountInput.getText().toString();
		if (StringUtils.isEmpty(amountVal)) {
			showToast("请输入金额");
		} else if (this.mode == RechargeOrDocashType.DOCASH) {
			// The same text is parsed again in each branch it reaches.
			if (Float.parseFloat(amountVal) < 100) {
				this.showToast("提现金额不能小于一百！请重试！");
			} else if (Float.parseFloat(amountVal) > this.app
					.getUserInfo().getAccount().getCashableAmount()) {
				this.showToast("输入金额超出可提现金额！请重试！");
			} else
				this.startDocash(Float.parseFloat(amountVal));
		} else
			this.startRecharge(Float.parseFloat(amountVal));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_recharge_layout);

		this.app = (MyApplication) this.getApplication();

		// Any mode other than RECHAGER, including a missing extra, gets the cash-out title below.
		this.mode = (RechargeOrDocashType) this.getIntent().getSerializableExtra("type");

		// Must exist before initViews, which may call loadCashInfo.
		this.loadingDialog = new LoadingDialog(this);

		this.initViews();
		this.setTitleText(this.mode == RechargeOrDocashType.RECHAGER ? "充值"
				: "提现");

		// Any earlier screen stored here is overwritten.
		instance = this;

		this.initBackButton();
	}
}
