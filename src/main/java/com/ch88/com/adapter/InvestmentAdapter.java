/*
 * Shows a user's past investments: borrow name, invested amount and interest each with "元", and
 * the investment time.
 */
package com.ch88.com.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.ch88.com.bean.Investment;
import com.ch88.com.util.DateUtils;
import com.ch88.screens.R;

import java.util.List;

/**
 * Rows of the investment history.
 */
public class InvestmentAdapter extends BeanAdapter<Investment> {

	public InvestmentAdapter(LayoutInflater inflater, List<Investment> investments) {
		super(inflater, investments, R.layout.history_investment_list_item);
	}

	@Override
	void bind(View row, Investment investment) {
		setText(row, R.id.investment_item_name_tv, investment.getBorrowName());
		setText(row, R.id.investment_item_amount_tv, investment.getInvestAmount() + "元");
		setText(row, R.id.investment_item_interest_tv, investment.getInterestAmout() + "元");
		// formatDate is used here, so the investment time is shown as a date, without the time of
		// day.
		setText(row, R.id.investment_item_time_tv, DateUtils.formatDate(investment.getInvestTime()));
	}
}
