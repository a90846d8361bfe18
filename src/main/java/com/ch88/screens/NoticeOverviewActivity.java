/*
 * Shows one notice passed in the Serializable extra "noticeKey": onCreate stores it, builds the
 * views and loading dialog, records the screen width, then loadNotice shows the dialog and asks
 * DataService for the detail with NoticeCallback. showNotice later writes the title, the content
 * field and the formatted creation date into the three text views. The handler and image getter
 * are built with this activity as fields.
 */
package com.ch88.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ch88.com.bean.Notice;
import com.ch88.com.remote.DataService;
import com.ch88.com.util.DateUtils;
import com.ch88.com.util.RequestHeaderProvider;
import com.ch88.com.view.LoadingDialog;

public class NoticeOverviewActivity extends BaseActivity {

	private TextView noticeTitleView, timeView, contentView;
	Notice notice;
	CharSequence content;
	LoadingDialog loadingDialog;
	/**
	 * Screen width in pixels, taken from RequestHeaderProvider's screen size.
	 */
	int screenWidth;
	private ImageButton backButton;

	@SuppressLint("HandlerLeak")
	Handler handler = new NoticeOverviewHandler(this);

	private void initBackButton() {
		backButton = (ImageButton) this
				.findViewById(R.id.other_title_button_back);
		backButton.setOnClickListener(new NoticeBackListener(this));
	}

	/**
	 * Needs loadingDialog and notice to be set, which onCreate does before calling it.
	 */
	private void loadNotice() {
		this.loadingDialog.show();

		DataService.getInstance(getApplicationContext()).fetchNoticeDetail(this.notice, new NoticeCallback(this));
	}

	private void initViews() {
		noticeTitleView = (TextView) this.findViewById(R.id.notice_detail_title_tv);
		contentView = (TextView) this.findViewById(R.id.notice_detail_content_tv);

		timeView = (TextView) this.findViewById(R.id.notice_detail_time_tv);
	}

	/**
	 * Built once with this activity for turning notice HTML into text with images.
	 */
	final Html.ImageGetter imageGetter = new NoticeImageGetter(
			this);

	/**
	 * Expects notice and content to be set and initViews to have run; content is shown as given
	 * while the date goes through DateUtils.formatDate.
	 */
	protected void showNotice() {

		noticeTitleView.setText(notice.getTitle());
		contentView.setText(content);
		timeView.setText(DateUtils.formatDate(notice.getCreateDate()));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra is cast to Notice, so an extra of another type fails with a ClassCastException
		// here.
		this.notice = (Notice) this.getIntent().getSerializableExtra("noticeKey");
		if ("noticeKey" == null)
			throw new RuntimeException("can not find notice");

		setContentView(R.layout.activity_notice_detial_layout);

		// Created before loadNotice, which shows it.
		this.loadingDialog = new LoadingDialog(this);

		// set up the views.
		this.initViews();

		// the image getter sizes images by it, on the request's thread
		this.screenWidth = RequestHeaderProvider.getInstance(
				this.getApplicationContext()).getScreenSize().x;

		// 3.get the notice from server by using api
		this.loadNotice();

		// 4.set the title text.
		this.setTitleText("公告详情");

		// 5.set up the back button event.
		this.initBackButton();
	}

}
