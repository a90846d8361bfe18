/*
 * Shows notices as rows of title and creation date; the content is not shown here.
 */
package com.ch88.com.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.ch88.com.bean.Notice;
import com.ch88.com.util.DateUtils;
import com.ch88.screens.R;

import java.util.List;

/**
 * Rows of a notice list: title and date.
 */
public class NoticeAdapter extends BeanAdapter<Notice> {

	public NoticeAdapter(LayoutInflater inflater, List<Notice> notices) {
		super(inflater, notices, R.layout.fragment_notice_list_item);
	}

	@Override
	void bind(View row, Notice notice) {
		setText(row, R.id.fragment_notice_list_item_title_tv, notice.getTitle());
		// createDate holds milliseconds and is shown as a date only.
		setText(row, R.id.fragment_notice_list_item_time_tv, DateUtils.formatDate(notice.getCreateDate()));
	}
}
