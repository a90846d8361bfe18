/*
 * Shows repayment details still to be collected: each row gets the borrow name, the amount,
 * capital and interest with "元" appended, and the repay date formatted by DateUtils.formatDate.
 */
package com.ch88.com.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.ch88.com.bean.Repaydetail;
import com.ch88.com.util.DateUtils;
import com.ch88.screens.R;

import java.util.List;

/**
 * Rows of the collections: what is to be collected, and when it is due.
 */
public class CollectionsAdapter extends BeanAdapter<Repaydetail> {

	public CollectionsAdapter(LayoutInflater inflater, List<Repaydetail> repaydetails) {
		super(inflater, repaydetails, R.layout.collections_list_item);
	}

	@Override
	void bind(View row, Repaydetail repaydetail) {
		setText(row, R.id.collections_item_name_tv, repaydetail.getBorrowName());
		// The amounts are joined to the unit by string concatenation, so any value type works and
		// is shown through its toString.
		setText(row, R.id.collections_item_amount_tv, repaydetail.getTocollectAmount() + "元");
		setText(row, R.id.collections_item_capital_tv, repaydetail.getTocollectCapital() + "元");
		setText(row, R.id.collections_item_interest_tv, repaydetail.getTocollectInterest() + "元");
		setText(row, R.id.collections_item_date_tv, DateUtils.formatDate(repaydetail.getRepayDate()));
	}
}
