/*
 * Shows funds records one per row: type name, amount followed by "元", creation time and remark.
 */
package com.ch88.com.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.ch88.com.bean.Fundsdetail;
import com.ch88.com.util.DateUtils;
import com.ch88.screens.R;

import java.util.List;

/**
 * Rows of the funds detail.
 */
public class FundsAdapter extends BeanAdapter<Fundsdetail> {

	public FundsAdapter(LayoutInflater inflater, List<Fundsdetail> fundsdetails) {
		super(inflater, fundsdetails, R.layout.funds_list_item);
	}

	@Override
	void bind(View row, Fundsdetail fundsdetail) {
		setText(row, R.id.funds_item_type_tv, fundsdetail.getFundsTypeName());
		setText(row, R.id.funds_item_amount_tv, fundsdetail.getAmount() + "元");
		// Unlike the date-only rows of the other adapters, this row shows the time as well,
		// through formatDateTime.
		setText(row, R.id.funds_item_time_tv, DateUtils.formatDateTime(fundsdetail.getCreateTime()));
		setText(row, R.id.funds_item_remark_tv, fundsdetail.getRemark());
	}
}
