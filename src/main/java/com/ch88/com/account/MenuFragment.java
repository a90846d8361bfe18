/*
 * Shows a six-entry menu inside ContainerFragment and runs the in-app update flow. Five entries
 * open a child page through parentFragment.showFragment with a back-stack entry and set the
 * activity title; the sixth checks the version. The update path runs checkUpdate, UpdateCallback
 * storing remotePackageInfo, MenuHandler message 0, showUpdateDialog, UpdateClickListener,
 * downloadApk, DownloadCallback messages, and installApk. loadingDialog is shared along that path:
 * it is shown by checkUpdate and downloadApk, rewritten with progress, and dismissed through
 * MenuHandler.
 */
package com.ch88.com.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ch88.screens.R;
import com.ch88.com.bean.PackageInfo;
import com.ch88.com.remote.DataService;
import com.ch88.com.util.RequestHeaderProvider;
import com.ch88.com.view.ConfirmDialog;
import com.ch88.com.view.LoadingDialog;

import java.io.File;

public class MenuFragment extends BaseFragment implements OnClickListener {
	private LinearLayout menuLayout;
	/**
	 * Child pages are created lazily on first tap and then reused, so each page keeps its instance
	 * and cached view across visits.
	 */
	private Fragment contactFragment;
	private Fragment noticeFragment;
	private Fragment feedbackFragment;
	private Fragment companyFragment;
	private Fragment borrowFragment;
	final ContainerFragment parentFragment;
	LoadingDialog loadingDialog;
	/**
	 * Set by UpdateCallback after a successful version check, then read by showUpdateDialog and
	 * UpdateClickListener.
	 */
	PackageInfo remotePackageInfo;
	public MenuFragment(ContainerFragment parentFragment) {
		super();
		this.parentFragment = parentFragment;
	}
	@SuppressLint("HandlerLeak")
	Handler handler = new MenuHandler(this); 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Inflated and bound once. Later calls return the same view after detaching it from any
		// earlier parent.
		if (menuLayout == null) {
			menuLayout = (LinearLayout) inflater.inflate(
					R.layout.fragment_gd_base_layout, container, false);

			bindMenuItems();
		}
		if (menuLayout.getParent() != null) {
			((ViewGroup) menuLayout.getParent()).removeView(menuLayout);
		}
		return menuLayout;
	}

	private void bindMenuItems() {

		TextView upgradeTxt = (TextView) menuLayout
				.findViewById(R.id.fragment_gd_upgrde_tv);
		upgradeTxt.setOnClickListener(this);

		TextView contactTxt = (TextView) menuLayout
				.findViewById(R.id.fragment_gd_contact_tv);
		contactTxt.setOnClickListener(this);

		TextView feedbackTxt = (TextView) menuLayout
				.findViewById(R.id.fragment_gd_feedback_tv);
		feedbackTxt.setOnClickListener(this);

		TextView companyTxt = (TextView) menuLayout
				.findViewById(R.id.fragment_gd_company_tv);
		companyTxt.setOnClickListener(this);

		TextView noticeTxt = (TextView) menuLayout
				.findViewById(R.id.fragment_gd_notice_tv);
		noticeTxt.setOnClickListener(this);

		TextView borrowTxt = (TextView) menuLayout
				.findViewById(R.id.fragment_gd_borrow_tv);
		borrowTxt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_gd_upgrde_tv:
			checkUpdate();
			break;
		case R.id.fragment_gd_contact_tv:
			if (null == contactFragment) {
				contactFragment = new ContactFragment();
			}
			parentFragment.showFragment(contactFragment, true);
			parentFragment.activity.setTitleText( "联系我们");
			break;
		case R.id.fragment_gd_feedback_tv:
			if (null == feedbackFragment) {
				feedbackFragment = new FeedbackFragment();
			}
			parentFragment.showFragment(feedbackFragment, true);
			parentFragment.activity.setTitleText("意见反馈");
			break;
		case R.id.fragment_gd_company_tv:
			if (null == companyFragment) {
				companyFragment = new CompanyFragment();
			}
			parentFragment.showFragment(companyFragment, true);
			parentFragment.activity.setTitleText("公司介绍");
			break;
		case R.id.fragment_gd_borrow_tv:
			if (null == borrowFragment) {
				borrowFragment = new BorrowFragment();
			}
			parentFragment.showFragment(borrowFragment, true);
			parentFragment.activity.setTitleText("我要借款");
			break;
		case R.id.fragment_gd_notice_tv:
			if (null == noticeFragment) {
				noticeFragment = new NoticeFragment();
				// Any non-null arguments, even this empty Bundle, make NoticeFragment choose
				// ACTIVITYS and fetch with 19 instead of 18.
				noticeFragment.setArguments(new Bundle());
			}
			parentFragment.showFragment(noticeFragment, true);
			parentFragment.activity.setTitleText("活动公告");
			break;
		default:
			break;
		}
	}

	private void checkUpdate() {
		// Shown before the request. MenuHandler dismisses it when UpdateCallback sends message 0
		// or 1.
		loadingDialog.show();
		DataService.getInstance(getActivity()).checkVersion(new UpdateCallback(this));
	}

	private void showLoading() {
		loadingDialog.show();
	}

	final void hideLoading() {
		loadingDialog.dismiss();
	}

	void showDownloadProgress(int percent) {
		loadingDialog.setMessage("已下载：" + percent + "%");
	}

	protected void showUpdateDialog() {
		PackageInfo localPackageInfo = RequestHeaderProvider.getInstance(
				getActivity().getApplicationContext()).getPackageInfo();
		// Without local package info no dialog appears, though MenuHandler has already dismissed
		// the loading dialog.
		if (localPackageInfo != null) {
			ConfirmDialog dialog = new ConfirmDialog(getActivity());
			dialog.setTitle("版本更新");
			// Only a strictly higher remote version code offers the download. For example, local 5
			// and remote 6 asks to update, while 6 and 6, or 7 and 6, reports the app is already
			// current.
			if (localPackageInfo.getVersionCode() < remotePackageInfo.getVersionCode()) {
				dialog.setMessage("检查到新版本：" + remotePackageInfo.getVersionName() + "！是否去更新？");
				dialog.setNegativeButton("暂不更新", null);
				dialog.setPositiveButton("立即更新",   new UpdateClickListener(this));
			} else {
				dialog.setMessage("已经是最新版本！");
				dialog.setPositiveButton("确定", null);
			}
			dialog.show();
		}
	}

	protected void downloadApk(String pathUrl) {
		// The loading dialog stays open during the download so showDownloadProgress can rewrite
		// its message. MenuHandler hides it on message 3 or 4.
		showLoading();
		DataService.getInstance(getActivity().getApplicationContext()).downloadFile(
				RequestHeaderProvider.getInstance(getActivity()).getCacheDir(), pathUrl,
				new DownloadCallback(this));
	}

	protected void installApk(File file) {
		// 下载完后自动安装
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK starts the viewer in its own task. The file Uri together with the
		// package-archive MIME type lets the system offer its package installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Child pages change the title, so it is reset here each time the menu becomes visible
		// again, for example after a back pop.
		parentFragment.activity.setTitleText("更多");
	}

	public void showToast(String str) {
		Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
	}
}
