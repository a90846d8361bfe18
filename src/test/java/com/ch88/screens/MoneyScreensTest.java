/*
 * Opens each money screen from the account tab of investor01 and checks what it shows against the
 * data of MobileApiServer. Lists are paged with pull: false adds a page, as 5 rows become 7, and
 * true reloads the first page. Recharge and withdraw first check their input rules through toasts.
 * They then check the address their payment web page loads, made of the request token and the
 * amount.
 */
package com.ch88.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ch88.com.bean.EnumInvestmentStatus;
import com.ch88.com.bean.Investment;
import com.ch88.com.util.RequestHeaderProvider;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import server.MobileApiServer;

/**
 * The money screens, each opened from the account tab of investor01, whose account is bound.
 */
public class MoneyScreensTest extends ScreenTest {

	/** The main screen on its account tab, logged in as investor01. */
	MainActivity investorTab() {
		login("investor01", "password01");
		return accountTab();
	}

	static <T extends Activity> T open(MainActivity main, int entry, Class<T> cls) {
		click(main, entry);
		return follow(main, cls);
	}

	static int rows(PullToRefreshListView list) {
		return rows(list.getRefreshableView());
	}

	static String firstRow(PullToRefreshListView list, int id) {
		ListView lv = list.getRefreshableView();
		// Reads adapter position 1, not 0, as the first record the tests compare. The view is
		// built fresh with no recycled view.
		return text(lv.getAdapter().getView(1, null, lv), id);
	}

	static String loadedUrl(CommonWebActivity web) {
		// The WebView shadow keeps the last url given to loadUrl, which is the address the payment
		// page was sent to.
		return shadowOf((WebView) web.findViewById(R.id.commonweb_webview)).getLastLoadedUrl();
	}

	@Test
	public void balanceSheetShowsEveryFigure() {
		BalanceSheetActivity sheet = open(investorTab(), R.id.fragment_zh_balancesheet_tv, BalanceSheetActivity.class);
		View root = sheet.getWindow().getDecorView();
		// Waiting on this figure means the answer has arrived before the eleven figures are
		// compared in order.
		await(() -> "30000.0".equals(text(root, R.id.balancesheet_totalamount_tv)));
		int[] ids = { R.id.balancesheet_alltotalamount_tv, R.id.balancesheet_usableamount_tv,
				R.id.balancesheet_freezeamount_tv, R.id.balancesheet_tocollectamount_tv,
				R.id.balancesheet_tocollectcapital_tv, R.id.balancesheet_tocollectinterest_tv,
				R.id.balancesheet_collectedinterest_tv, R.id.balancesheet_collectedaward_tv,
				R.id.balancesheet_torepayamount_tv, R.id.balancesheet_torepaycapital_tv,
				R.id.balancesheet_torepayinterest_tv };
		// The figures add up: 18650.0 to collect is 17500.0 capital plus 1150.0 interest, and the
		// 68650.0 total is 30000.0 usable plus 20000.0 frozen plus 18650.0.
		String[] shown = { "68650.0元", "30000.0元", "20000.0元", "18650.0元", "17500.0元", "1150.0元", "1785.0元",
				"120.0", "0.0元", "0.0元", "0.0元" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], text(root, ids[i]));
		}
	}

	@Test
	public void investmentHistoryTabsAndPages() throws Exception {
		HistoryInvestmentActivity history = open(investorTab(), R.id.fragment_zh_historyTenders_tv,
				HistoryInvestmentActivity.class);
		PullToRefreshListView list = (PullToRefreshListView) history.findViewById(R.id.history_list_lv);
		// The first page has five rows. One pull up brings the last two, making seven. A further
		// pull finds no more data, and the count stays at seven.
		await(() -> rows(list) == 5);
		assertEquals("个人装修借款（北京）", firstRow(list, R.id.investment_item_name_tv));
		pull(list, false);
		await(() -> rows(list) == 7);
		pull(list, false);
		noMoreData();
		assertEquals(7, rows(list));

		// The tendering tab filters the same list down to two rows.
		history.findViewById(R.id.history_invest_list_rbtn_tendering).performClick();
		await(() -> rows(list) == 2);
		// a record that comes without its amount still shows
		for (Investment i : MobileApiServer.data.investments.get("investor01")) {
			if (i.getInvestmentStatus() == EnumInvestmentStatus.COMPLETED) {
				field(Investment.class, "investAmount").set(i, null);
			}
		}
		// The completed tab must still list its one record with investAmount set to null, showing
		// its name in the first row.
		history.findViewById(R.id.history_invest_list_rbtn_complete).performClick();
		await(() -> rows(list) == 1);
		assertEquals("春节备货借款（义乌）", firstRow(list, R.id.investment_item_name_tv));
	}

	@Test
	public void fundsDetailPagesAndReloads() throws Exception {
		FundsDetailActivity funds = open(investorTab(), R.id.fragment_zh_accountDetail_tv, FundsDetailActivity.class);
		PullToRefreshListView list = (PullToRefreshListView) funds.findViewById(R.id.funds_detail_list);
		await(() -> rows(list) == 5);
		assertEquals("投标冻结", firstRow(list, R.id.funds_item_type_tv));
		pull(list, false);
		await(() -> rows(list) == 7);
		// A pull down reloads, and the list drops back to the first page of five.
		pull(list, true);
		await(() -> rows(list) == 5);
	}

	@Test
	public void collectionsTabsAndPages() throws Exception {
		CollectionsDetailActivity collections = open(investorTab(), R.id.fragment_zh_collectionsDetail_tv,
				CollectionsDetailActivity.class);
		PullToRefreshListView list = (PullToRefreshListView) collections.findViewById(R.id.collections_list);
		await(() -> rows(list) == 5);
		assertEquals("个人装修借款（北京）", firstRow(list, R.id.collections_item_name_tv));
		pull(list, false);
		await(() -> rows(list) == 7);
		pull(list, false);
		noMoreData();

		// The done-pay tab shows two rows of the same list.
		collections.findViewById(R.id.collections_detail_rbtn_done_pay).performClick();
		await(() -> rows(list) == 2);
	}

	@Test
	public void rechargeRefusesNoAmountAndOpensThePaymentPage() {
		RechargeOrDocashActivity recharge = open(investorTab(), R.id.fragment_zh_recharge_btn,
				RechargeOrDocashActivity.class);
		assertEquals("充值", title(recharge));
		assertEquals("50000.0", text(recharge.getWindow().getDecorView(), R.id.recharge_accountamount_tv));
		// Confirming with the amount field empty answers with a toast and nothing more is checked.
		click(recharge, R.id.recharge_btn_confirm);
		assertEquals("请输入金额", toast());

		type(recharge, R.id.recharge_input_amount, "500");
		click(recharge, R.id.recharge_btn_confirm);
		CommonWebActivity web = follow(recharge, CommonWebActivity.class);
		assertEquals("充值", title(web));
		// The expected address carries the token from RequestHeaderProvider and the amount as a
		// double, so the typed 500 appears as 500.0.
		String token = RequestHeaderProvider.getInstance(app).generateToken();
		assertEquals("https://return.payments.example/doRecharge?token=" + token + "&rechargeAmount=500.0", loadedUrl(web));
		// Back on the web page finishes both the web page and the recharge screen under it.
		click(web, R.id.other_title_button_back);
		assertTrue(web.isFinishing());
		assertTrue(recharge.isFinishing());
	}

	@Test
	public void withdrawRulesBindCardAndThePaymentPage() {
		MainActivity main = investorTab();
		RechargeOrDocashActivity cash = open(main, R.id.fragment_zh_cash_btn, RechargeOrDocashActivity.class);
		View root = cash.getWindow().getDecorView();
		// 25000.0 is the cashable amount that the rules below are checked against.
		await(() -> "25000.0".equals(text(root, R.id.docash_cashable_amount_tv)));
		assertEquals("提现", title(cash));
		assertTrue(text(root, R.id.docash_desc_tv).contains("每笔提现手续费2元"));
		// Each case is typed and then confirmed. Empty asks for an amount, 99 is under the 100
		// minimum, and 25001 is one above the cashable 25000.
		String[][] cases = { { "", "请输入金额" }, { "99", "提现金额不能小于一百！请重试！" }, { "25001", "输入金额超出可提现金额！请重试！" } };
		for (String[] c : cases) {
			type(cash, R.id.recharge_input_amount, c[0]);
			click(cash, R.id.recharge_btn_confirm);
			assertEquals(c[1], toast());
		}

		// The token is read once and used for both the bind-card address and the cash address
		// below, so both pages are expected to carry the same token.
		String token = RequestHeaderProvider.getInstance(app).generateToken();
		click(cash, R.id.recharge_btn_tobindcard);
		CommonWebActivity bind = follow(cash, CommonWebActivity.class);
		assertEquals("绑定银行卡", title(bind));
		assertEquals("https://return.payments.example/toBindCard?token=" + token, loadedUrl(bind));
		click(bind, R.id.other_title_button_back);
		assertTrue(bind.isFinishing());
		assertTrue(cash.isFinishing());

		// A new withdraw screen is opened, since the first one finished together with the bind
		// page.
		RechargeOrDocashActivity again = open(main, R.id.fragment_zh_cash_btn, RechargeOrDocashActivity.class);
		await(() -> "25000.0".equals(text(again.getWindow().getDecorView(), R.id.docash_cashable_amount_tv)));
		type(again, R.id.recharge_input_amount, "1000");
		click(again, R.id.recharge_btn_confirm);
		CommonWebActivity web = follow(again, CommonWebActivity.class);
		assertEquals("提现", title(web));
		assertEquals("https://return.payments.example/doCash?token=" + token + "&cashAmount=1000.0", loadedUrl(web));
	}
}
