/*
 * Shows tenders as rows of name, yearly rate, amount with "元", period, progress with "%" and
 * status name.
 */
package com.ch88.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ch88.com.bean.Tender;
import com.ch88.screens.R;

import java.util.ArrayList;

/**
 * Rows of the tenders tab.
 */
public class TenderAdapter extends BeanAdapter<Tender> {

	public TenderAdapter(Context context, LayoutInflater inflater, ArrayList<Tender> tenders) {
		super(inflater, tenders, R.layout.fragment_tz_list_item);
	}

	@Override
	void bind(View row, Tender tender) {
		setText(row, R.id.tender_item_name_tv, tender.getBorrowName());
		// Rate and period are set unchanged, with no unit added, so their getters must already
		// return text.
		setText(row, R.id.tender_item_rate_tv, tender.getYearRate());
		setText(row, R.id.tender_item_amount_tv, tender.getBorrowAmount() + "元");
		setText(row, R.id.tender_item_period_tv, tender.getPeriod());
		// A "%" sign is appended, so a progress of 45 is shown as "45%".
		setText(row, R.id.tender_item_progress_tv, tender.getProgress() + "%");
		setText(row, R.id.tender_item_status_tv, tender.getStatusName());
	}
}
