/*
 * Tests the tender list on the main screen, a tender's detail, and the make-tender flow with its
 * amount rules, contracts and invest web page. tender() finds a tender in
 * MobileApiServer.data.tenders. openTender passes that tender and a TenderAction to
 * TenderManagerActivity, so a test can reach a tender without going through the list. Tests that
 * invest log in first through ScreenTest.login and wait for the usable balance, which arrives from
 * the server, before typing amounts.
 */
package com.ch88.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.ch88.com.bean.Tender;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import server.MobileApiServer;

/**
 * The tenders tab, a tender's detail and making a tender with its contracts.
 */
public class TenderTest extends ScreenTest {

	/** The tender the server holds under this id. */
	static Tender tender(String tenderId) {
		// Fails the test with the id as its message when no tender matches, so callers never get
		// null.
		for (Tender t : MobileApiServer.data.tenders) {
			if (t.getTenderId().equals(tenderId)) {
				return t;
			}
		}
		throw new AssertionError(tenderId);
	}

	/** The tender screen opened on a tender with the given action. */
	static TenderManagerActivity openTender(String tenderId, TenderAction action) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TenderManagerActivity.class);
		intent.putExtra("action", action);
		intent.putExtra("tender", tender(tenderId));
		return start(TenderManagerActivity.class, intent);
	}

	@Test
	public void tenderListPagesReloadsAndToastsFailure() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		ListView list = (ListView) main.findViewById(android.R.id.list);
		// The ListView sits two levels inside the PullToRefreshListView, and pull() needs that
		// outer view.
		PullToRefreshListView ptr = (PullToRefreshListView) list.getParent().getParent();
		// rows counts only non-null adapter items, so the first page of five is counted without
		// the header or footer.
		await(() -> rows(list) == 5);
		// Renders adapter position 1 through the adapter itself, so its name field can be read.
		assertEquals("个人消费周转借款（上海）", text(list.getAdapter().getView(1, null, list), R.id.tender_item_name_tv));

		// The second page adds two tenders (5 + 2 = 7); a third pull finds no more, and the count
		// stays at 7.
		pull(ptr, false);
		await(() -> rows(list) == 7);
		pull(ptr, false);
		noMoreData();
		assertEquals(7, rows(list));

		// A pull down reloads the first page only, so the count falls back to 5.
		pull(ptr, true);
		await(() -> rows(list) == 5);

		// With the server stopped, the reload fails and a network error is toasted. The server is
		// started again so later steps in the run can reach it.
		MobileApiServer.stop();
		pull(ptr, true);
		awaitToast("网络连接异常！");
		MobileApiServer.start();
	}

	@Test
	public void tappedTenderShowsItsDetail() {
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		ListView list = (ListView) main.findViewById(android.R.id.list);
		await(() -> rows(list) == 5);
		// Clicks adapter position 2; the detail asserted below belongs to the tender in that row.
		list.performItemClick(null, 2, 2);

		TenderManagerActivity detail = follow(main, TenderManagerActivity.class);
		View root = detail.getWindow().getDecorView();
		assertEquals("项目详情", text(root, R.id.title_text_currentpagetitle));
		assertEquals("小微企业经营贷（杭州服装批发）", text(root, R.id.tander_manger_overview_tenderName_tv));
		assertEquals("500000.0", text(root, R.id.tander_manger_overview_tenderTotalAmount_tv));
		assertEquals("13.5%", text(root, R.id.tander_manger_overview_tenderYearRate_tv));
		assertEquals("等额本息", text(root, R.id.tander_manger_overview_tenderRepayType_tv));
		assertTrue(text(root, R.id.tander_manger_overview_tenderIntroduce_tv).contains("保障方式：抵押担保。"));
		// Opened from the list, the screen is in view mode: the make-tender button shows and the
		// confirm button stays hidden.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tender_manager_overview_toMakeTender).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.tender_manager_btn_confirm).getVisibility());
	}

	@Test
	public void makingATenderGoesThroughContractsToTheInvestPage() {
		login("investor01", "password01");
		TenderManagerActivity tender = openTender("T2024001", TenderAction.TO_VIEW_TENDER);
		click(tender, R.id.tender_manager_overview_toMakeTender);
		View root = tender.getWindow().getDecorView();
		// The usable balance comes back with the account request; once it shows, the other amount
		// fields are already filled.
		await(() -> "30000.0".equals(text(root, R.id.tender_manager_usabletamount_tv)));
		assertEquals("82000.0", text(root, R.id.tender_manager_needaomunt_tv));
		assertEquals("100.0", text(root, R.id.tender_manager_minamount_tv));
		assertEquals("50000.0", text(root, R.id.tender_manager_maxamount_tv));

		// The recharge screen opens on top, and the tender screen stays open for the steps that
		// follow.
		click(tender, R.id.tender_manager_btn_recharge);
		RechargeOrDocashActivity recharge = follow(tender, RechargeOrDocashActivity.class);
		assertEquals("充值", title(recharge));

		type(tender, R.id.tender_manager_inputamount_ed, "1000");
		click(tender, R.id.tender_manager_btn_nextstep);
		// The confirm button appearing marks the move to the contract step.
		await(() -> tender.findViewById(R.id.tender_manager_btn_confirm) != null);
		ViewGroup contracts = (ViewGroup) tender.findViewById(R.id.tender_manager_overview_contactList_content);
		assertEquals(View.VISIBLE, contracts.getVisibility());
		// Three contracts are listed; the third is checked by its title.
		assertEquals(3, contracts.getChildCount());
		assertEquals("风险揭示书", text(contracts.getChildAt(2), R.id.fragment_notice_list_item_title_tv));

		// Tapping the second contract opens its text page; the content is awaited because it loads
		// from the server.
		assertTrue(contracts.getChildAt(1).performClick());
		ConTractOverviewActivity contract = follow(tender, ConTractOverviewActivity.class);
		View page = contract.getWindow().getDecorView();
		await(() -> text(page, R.id.contract_overview_content).contains("出借人通过本平台向借款人出借资金"));
		assertEquals("借款协议", text(page, R.id.contract_overview_name));

		click(tender, R.id.tender_manager_btn_confirm);
		CommonWebActivity web = follow(tender, CommonWebActivity.class);
		assertEquals("投资", title(web));
		// The expected address embeds the token generated now, the tender id and the amount
		// written as a double, so 1000 appears as 1000.0.
		String token = com.ch88.com.util.RequestHeaderProvider.getInstance(app).generateToken();
		assertEquals("http://return.lending-app.example/doInvest?token=" + token + "&tenderId=T2024001&investAmount=1000.0",
				shadowOf((WebView) web.findViewById(R.id.commonweb_webview)).getLastLoadedUrl());
		// Going back from the invest page finishes both that page and the tender screen.
		click(web, R.id.other_title_button_back);
		assertTrue(web.isFinishing());
		assertTrue(tender.isFinishing());
	}

	@Test
	public void eachRuleOfTheAmountGivesItsMessage() {
		login("investor01", "password01");
		TenderManagerActivity tender = openTender("T2024006", TenderAction.TO_MAKE_TENDER);
		await(() -> "30000.0".equals(text(tender.getWindow().getDecorView(), R.id.tender_manager_usabletamount_tv)));
		// The rows run in order on one screen, and each expected toast shows which rule was hit
		// first. For example, 20000 breaks the maximum, yet 40000 gets the balance message, so the
		// balance (30000.0) is checked before the maximum. 6000 exceeds what the tender still
		// needs, and 150 passes the earlier checks but is not a multiple of 100.
		String[][] cases = {
				{ "", "请输入投资金额" },
				{ "40000", "您的账户当前可用余额为：30000.0不足以支付40000.0请前往充值或调整投资金额后重试！" },
				{ "50", "输入金额小于限制最小金额，请重新尝试" },
				{ "20000", "输入金额大于限制最大金额，请重新尝试" },
				{ "6000", "投资金额大于满标差额，请重试！" },
				{ "150", "输入金额必须为100.0的倍数" } };
		for (String[] c : cases) {
			type(tender, R.id.tender_manager_inputamount_ed, c[0]);
			click(tender, R.id.tender_manager_btn_nextstep);
			// The toast is read straight after the click with no await, so these checks run
			// without a server round trip.
			assertEquals(c[1], toast());
		}

		// Tender T2024005 has an invest password, so its password row is visible.
		TenderManagerActivity locked = openTender("T2024005", TenderAction.TO_MAKE_TENDER);
		assertEquals(View.VISIBLE, locked.findViewById(R.id.tender_manager_tenderpwd_content).getVisibility());
		type(locked, R.id.tender_manager_inputamount_ed, "2000");
		click(locked, R.id.tender_manager_btn_nextstep);
		assertEquals("请输入投资密码！", toast());
		type(locked, R.id.tender_manager_inputpwd_ed, "wrong");
		click(locked, R.id.tender_manager_btn_nextstep);
		// A wrong password is refused by the server, so the toast has to be awaited.
		awaitToast("失败了：投标密码错误");
		// a password with & and + reaches the invest page as typed
		MobileApiServer.data.tenderPasswords.put("T2024005", "tender&pw+1");
		type(locked, R.id.tender_manager_inputpwd_ed, "tender&pw+1");
		click(locked, R.id.tender_manager_btn_nextstep);
		await(() -> locked.findViewById(R.id.tender_manager_btn_confirm) != null);
		click(locked, R.id.tender_manager_btn_confirm);
		WebView page = (WebView) follow(locked, CommonWebActivity.class).findViewById(R.id.commonweb_webview);
		// Uri.getQueryParameter decodes the value, so getting the typed text back means & and +
		// were encoded when the address was built.
		assertEquals("tender&pw+1", Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("investPwd"));

		TenderManagerActivity noMax = openTender("T2024004", TenderAction.TO_MAKE_TENDER);
		// This tender hides the maximum row, and an amount of 25000 still reaches the contract
		// step.
		assertEquals(View.GONE, noMax.findViewById(R.id.tender_maxaomunt_content).getVisibility());
		type(noMax, R.id.tender_manager_inputamount_ed, "25000");
		click(noMax, R.id.tender_manager_btn_nextstep);
		await(() -> noMax.findViewById(R.id.tender_manager_btn_confirm) != null);

		// This user's account request fails, and its error is toasted as soon as a tender opens.
		login("newuser02", "password02");
		openTender("T2024001", TenderAction.TO_MAKE_TENDER);
		awaitToast("获取账户信息失败了：您尚未开通第三方支付账户");
	}
}
