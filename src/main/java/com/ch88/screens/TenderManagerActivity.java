/*
 * Shows a tender either as a detail overview or as an investment form, chosen by the "action"
 * extra in onCreate, and passes a validated amount to DataService. showOverview either shows the
 * HTML description with a button that swaps in the form, or lists the investment's contracts with
 * a confirm button that opens the invest page in CommonWebActivity. The form reads its limits from
 * the tender and the usable balance from the user's account, and fetches the account first when it
 * is missing. checkAndInvest stores investAmount and investPwd, which doInvest and buildInvestUrl
 * read later. The listener, handler and callback helpers are each constructed with this activity.
 */
package com.ch88.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ch88.com.bean.ContractInfo;
import com.ch88.com.bean.Investment;
import com.ch88.com.bean.Tender;
import com.ch88.com.bean.UserInfo;
import com.ch88.com.remote.DataService;
import com.ch88.com.util.LogUtils;
import com.ch88.com.util.RequestHeaderProvider;
import com.ch88.com.util.StringUtils;
import com.ch88.com.view.LoadingDialog;

public class TenderManagerActivity extends BaseActivity implements OnClickListener {

	/**
	 * Assigned at the end of every onCreate, so it refers to the most recently created screen.
	 */
	public static TenderManagerActivity instance;

	private ImageButton backButton;

	/**
	 * Read from the intent in onCreate and used by nearly every method below, so it must be
	 * present.
	 */
	public Tender tender;

	TenderAction action;
	LoadingDialog loadingDialog;
	/**
	 * Taken from the application object; a null account makes refreshAmounts fetch it instead of
	 * filling in the amounts.
	 */
	UserInfo userInfo;
	/**
	 * Supplies the contract list and is the object passed to the contract screen; addContractItems
	 * adds nothing while it is null.
	 */
	Investment investment;

	private TextView needAmountText;
	private TextView usableAmountText;
	private TextView minAmountText;
	private TextView maxAmountText;
	private EditText amountEdit;
	private EditText pwdEdit;
	private LinearLayout pwdLayout;

	/**
	 * Set only by checkAndInvest, then read by doInvest and buildInvestUrl; investPwd is assigned
	 * only when the tender needs a password.
	 */
	float investAmount;
	String investPwd;

	private LayoutInflater inflater;

	@SuppressLint("InflateParams")
	private void addContractItems(ViewGroup parent) {
		// There is nothing to list without an investment or its contract list.
		if (investment == null || investment.getContractList() == null) {
			return;
		}
		// Looked up on first use and reused on later calls.
		if (inflater == null) {
			inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		}
		for (int i = 0; i < investment.getContractList().size(); i++) {
			ContractInfo contractInfo = investment.getContractList().get(i);
			RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_notice_list_item, null);
			TextView title = (TextView) view.findViewById(R.id.fragment_notice_list_item_title_tv);
			// The last row gets the footer background and every other row gets the content
			// background: with three contracts, rows 0 and 1 get content and row 2 gets the
			// footer.
			if (i == investment.getContractList().size() - 1) {
				view.setBackgroundResource(R.drawable.common_tv_foot_bg);
			} else {
				view.setBackgroundResource(R.drawable.common_tv_content_bg);
			}
			title.setText(contractInfo.getContractName());
			// The contract is stored as the row's tag so the single shared listener can tell which
			// row was tapped.
			view.setTag(contractInfo);
			view.setOnClickListener(contractClickListener);
			parent.addView(view);
		}

	}

	OnClickListener contractClickListener = new TenderContractClickListener(this);

	/**
	 * Shows the loading dialog and fetches the account, with the result going to
	 * TenderAccountCallback.
	 */
	private void loadUserInfo(UserInfo userInfo) {
		loadingDialog.show();
		DataService.getInstance(getApplicationContext()).fetchAccount(new TenderAccountCallback(this));
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new TenderManagerHandler(this);

	
	void showOverview(boolean showContracts) {
		// Replacing the content view discards the old view tree, so the back button and all
		// bindings are set up again on each call.
		setContentView(R.layout.activity_tender_manager_overview);
		initBackButton();
		bindOverview(showContracts);
		this.setTitleText(action == TenderAction.TO_VIEW_TENDER ? "项目详情" : "投标");
	}

	private void bindOverview(boolean showContracts) {
		((TextView) findViewById(R.id.tander_manger_overview_tenderName_tv)).setText(tender.getBorrowName());
		((TextView) findViewById(R.id.tander_manger_overview_tenderTotalAmount_tv)).setText(""+tender.getBorrowAmount());
		((TextView) findViewById(R.id.tander_manger_overview_tenderPeroid_tv)).setText(tender.getPeriod());
		((TextView) findViewById(R.id.tander_manger_overview_tenderYearRate_tv)).setText(tender.getYearRate());

		((TextView) findViewById(R.id.tander_manger_overview_tenderProgress_tv)).setText(tender.getProgress()+"%");
		((TextView) findViewById(R.id.tander_manger_overview_tenderRateType_tv)).setText(tender.getCalcuInterestWay());
		((TextView) findViewById(R.id.tander_manger_overview_tenderRateDay_tv)).setText(tender.getCalcuInterestDate());
		((TextView) findViewById(R.id.tander_manger_overview_tenderEnsureTyper_tv)).setText(tender.getEnsureType());
		((TextView) findViewById(R.id.tander_manger_overview_tenderRepayType_tv)).setText(tender.getRepayType());
		((TextView) findViewById(R.id.tander_manger_overview_tenderGuarantor_tv)).setText(tender.getGuarantor());
		((TextView) findViewById(R.id.tander_manger_overview_tenderGuarantorTitle_tv)).setText(tender.getGuarantorTitle());

		findViewById(R.id.tender_manager_btn_confirm).setOnClickListener(this);
		findViewById(R.id.tender_manager_overview_toMakeTender).setOnClickListener(this);
		// The make-tender button is hidden in contract mode, where the confirm button takes its
		// place.
		findViewById(R.id.tender_manager_overview_toMakeTender).setVisibility(showContracts ? View.GONE : View.VISIBLE);
		// Description mode hides the contract list and the confirm button and renders the tender
		// description as HTML; contract mode does the reverse and fills the list.
		if (!showContracts) {
			this.findViewById(R.id.tender_manager_overview_tenderindroduce_content).setVisibility(View.VISIBLE);
			this.findViewById(R.id.tender_manager_overview_contactList_content).setVisibility(View.GONE);
			this.findViewById(R.id.tender_manager_btn_confirm).setVisibility(View.GONE);
			((TextView) findViewById(R.id.tander_manger_overview_tenderIntroduce_tv)).setText(Html.fromHtml(tender.getTenderDesc()));
		} else {
			this.findViewById(R.id.tender_manager_overview_tenderindroduce_content).setVisibility(View.GONE);
			this.findViewById(R.id.tender_manager_overview_contactList_content).setVisibility(View.VISIBLE);
			this.findViewById(R.id.tender_manager_btn_confirm).setVisibility(View.VISIBLE);
			addContractItems((ViewGroup) this.findViewById(R.id.tender_manager_overview_contactList_content));
		}

	}

	private void initBackButton() {
		backButton = (ImageButton) findViewById(R.id.other_title_button_back);
		backButton.setOnClickListener(new TenderCloseListener(this));
	}

	private void showMakeTender() {
		// Swaps the layout in place; the field references must be rebound before refreshAmounts
		// writes to them.
		setContentView(R.layout.activity_tender_manger_make);
		initMakeTenderViews();
		initBackButton();
		refreshAmounts();

	}

	final void refreshAmounts() {
		// A missing account triggers a fetch instead of filling in the amounts here.
		if(userInfo.getAccount()==null){
			loadUserInfo(userInfo);
		}else{
			needAmountText.setText(""+tender.getNeedamount());
			usableAmountText.setText(""+userInfo.getAccount().getUsableAmount());
			minAmountText.setText(""+tender.getMinAmount());
			maxAmountText.setText(""+tender.getMaxAmount());
		}
	}

	private void initMakeTenderViews() {
		needAmountText = (TextView) findViewById(R.id.tender_manager_needaomunt_tv);
		usableAmountText = (TextView) findViewById(R.id.tender_manager_usabletamount_tv);
		minAmountText = (TextView) findViewById(R.id.tender_manager_minamount_tv);
		maxAmountText = (TextView) findViewById(R.id.tender_manager_maxamount_tv);
		amountEdit = (EditText) findViewById(R.id.tender_manager_inputamount_ed);
		pwdEdit = (EditText) findViewById(R.id.tender_manager_inputpwd_ed);
		pwdLayout = (LinearLayout) findViewById(R.id.tender_manager_tenderpwd_content);

		// The password row is shown only for tenders that need one, which matches the password
		// check in checkAndInvest.
		if (tender.getNeedPwd()) {
			pwdLayout.setVisibility(View.VISIBLE);
		} else {
			pwdLayout.setVisibility(View.GONE);
		}
		// A maximum of zero or less means there is no upper limit, so the row is hidden;
		// checkAndInvest skips the maximum check in the same case.
		if (tender.getMaxAmount() <= 0d) {
			findViewById(R.id.tender_maxaomunt_content).setVisibility(View.GONE);
		}

		findViewById(R.id.tender_manager_btn_recharge).setOnClickListener(this);
		findViewById(R.id.tender_manager_btn_nextstep).setOnClickListener(this);
	}

	private void gotoMakeTender() {
		// Switches to the form inside this activity rather than starting a new one.
		showMakeTender();
	}

	private void gotoInvestWeb() {
		Intent it = new Intent(this, CommonWebActivity.class);
		// The URL carries investAmount and investPwd as last set by checkAndInvest.
		it.putExtra("urlKey", buildInvestUrl());
		it.putExtra("flag", CommonWebFlag.DOINVESTMENT);
		startActivity(it);
	}

	private void gotoRecharge() {
		Intent intent = new Intent(this, RechargeOrDocashActivity.class);
		intent.putExtra("type", RechargeOrDocashType.RECHAGER);
		startActivity(intent);
	}

	private void checkAndInvest() {
		// The checks run in a fixed order, and the first failure shows its toast and stops:
		// balance, minimum, maximum when above zero, remaining need, then step, then password.
		String inputAmount = amountEdit.getText().toString().trim();
		if (StringUtils.isEmpty(inputAmount)) {
			this.showToast("请输入投资金额");
			return;
		} else {
			investAmount = Float.parseFloat(inputAmount);
		}
		if (investAmount > userInfo.getAccount().getUsableAmount()) {
			this.showToast("您的账户当前可用余额为：" + userInfo.getAccount().getUsableAmount() + "不足以支付" + investAmount + "请前往充值或调整投资金额后重试！");
			return;
		} else if (investAmount < tender.getMinAmount()) {
			this.showToast("输入金额小于限制最小金额，请重新尝试");
			return;
		} else if (tender.getMaxAmount() > 0 && investAmount > tender.getMaxAmount()) {
			this.showToast("输入金额大于限制最大金额，请重新尝试");
			return;
		} else if (investAmount > tender.getNeedamount()) {
			this.showToast("投资金额大于满标差额，请重试！");
			return;
		} else if (investAmount < tender.getNeedamount()) {
			// The step rule applies only below the remaining need, so an investor may fill the
			// exact remainder with any amount. With a minimum of 100 and a step of 50, 275 gives
			// (275 - 100) % 50 = 25 and is rejected, while 250 gives 0 and passes; the 0.01 margin
			// absorbs float rounding.
			if ((investAmount - tender.getMinAmount()) % tender.getStepAmount() > 0.01d) {
				LogUtils.error((investAmount - tender.getMinAmount()) % tender.getStepAmount()+"");
				this.showToast("输入金额必须为" + tender.getStepAmount() + "的倍数");
				return;
			}
		}
		if (tender.getNeedPwd()) {
			// The password is taken as typed, without trimming, and is required only for tenders
			// that need one.
			investPwd = pwdEdit.getText().toString();
			if (StringUtils.isEmpty(investPwd)) {
				this.showToast("请输入投资密码！");
				return;
			}
		}
		// The keyboard is hidden before the request starts.
		this.hideKeyboard();

		doInvest();
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(amountEdit.getWindowToken(), 0); // 隐藏键盘
	}

	private void doInvest() {
		loadingDialog.show();
		// The password is sent only when the tender needs one; otherwise null is passed.
		DataService.getInstance(getApplicationContext()).invest(tender, investAmount, tender.getNeedPwd() ? investPwd : null, new TenderInvestmentCallback(this));
	}

	public String buildInvestUrl() {
		// A new token is generated on each call; only the password is URL-encoded, while the
		// tender id and amount are appended as they are.
		String token = RequestHeaderProvider.getInstance(getApplicationContext()).generateToken();
		String url = "http://return.lending-app.example/doInvest?token=" + token + "&tenderId=" + tender.getTenderId() + "&investAmount=" + investAmount;
		if (tender.getNeedPwd()) {
			url += "&investPwd=" + Uri.encode(investPwd);
		}
		return url;
	}

	protected void openContract(ContractInfo contractInfo) {
		Intent intent = new Intent(this, ConTractOverviewActivity.class);
		// The chosen contract is set on the shared investment before the investment is put into
		// the intent, so the contract screen receives both together.
		investment.setContractInfo(contractInfo);
		intent.putExtra("investment", investment);
		startActivity(intent);
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		// Ids from both layouts share one switch; only buttons in the layout currently shown can
		// fire.
		switch (v.getId()) {
		case R.id.tender_manager_overview_toMakeTender:
			gotoMakeTender();
			break;
		case R.id.tender_manager_btn_confirm:
			gotoInvestWeb();
			break;
		case R.id.tender_manager_btn_recharge:
			gotoRecharge();
			break;
		case R.id.tender_manager_btn_nextstep:
			checkAndInvest();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		action = (TenderAction) intent.getSerializableExtra("action");
		tender = (Tender) intent.getSerializableExtra("tender");
		userInfo = ((MyApplication) getApplication()).getUserInfo();

		// The dialog must exist before showMakeTender runs, because refreshAmounts may call
		// loadUserInfo, which shows it.
		loadingDialog = new LoadingDialog(this);
		switch (action) {
		case TO_VIEW_TENDER:
			LogUtils.debug("TO_VIEW_TENDER");
			showOverview(false);
			this.setTitleText("项目详情");
			break;
		case TO_MAKE_TENDER:
			LogUtils.debug("TO_MAKE_TENDER");
			showMakeTender();
			// showMakeTender sets no title, so it is set here, whereas showOverview sets its own.
			this.setTitleText("投资");
			break;
		default:
			break;
		}

		instance = this;
	}

}
