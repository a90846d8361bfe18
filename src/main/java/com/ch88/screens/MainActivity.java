package com.ch88.screens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch88.com.account.AccountFragment;
import com.ch88.com.account.ContainerFragment;
import com.ch88.com.account.NoticeFragment;
import com.ch88.com.account.TenderListFragment;
import com.ch88.com.push.PushService;
import com.ch88.com.view.ConfirmDialog;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	// tab values
	FragmentTabHost tabHost;
	MyApplication app;

	String[] tabTitles;

	private ImageButton backButton;

	private TextView titleView;

	private Class<?>[] tabClasses = new Class<?>[] { TenderListFragment.class,
			NoticeFragment.class, AccountFragment.class, ContainerFragment.class };

	ImageView welcomeImage;

	boolean gestureUnlocked = false;

	// states and icons of tabs, make magic number to be meaningful
	private int[] tabIconNormal = new int[] { R.drawable.nav_a,
			R.drawable.nav_b, R.drawable.nav_c, R.drawable.nav_d };

	private int[] tabIconSelected = new int[] { R.drawable.nav_a_select,
			R.drawable.nav_b_select, R.drawable.nav_c_select,
			R.drawable.nav_d_select };

	private ImageView[] tabIcons = new ImageView[4];

	private TextView[] tabLabels = new TextView[4];

	private ConfirmDialog exitDialog;

	@SuppressLint("InflateParams")
	private View createTabIndicator(int index) {
		View view = this.getLayoutInflater().inflate(
				R.layout.tabindicator_layout, null);

		ImageView icon = (ImageView) view.findViewById(R.id.indicator_icon);
		TextView text = (TextView) view.findViewById(R.id.indicator_tag);

		icon.setImageResource(tabIconNormal[index]);
		text.setText(tabTitles[index]);

		// use the imageview and text view to set select state.
		this.tabIcons[index] = icon;
		this.tabLabels[index] = text;

		return view;
	}

	

	

	private void startPushService() {
	
		startService(new Intent(this, PushService.class));
		

	}

	final void checkGesture() {
		if (app.isGestureEnabled()) {
			this.startActivity(new Intent(this,
					UnlockGesturePasswordActivity.class));
		}
	}

	/**
	 * show welcome ui at start up, invisible at the end.
	 */
	private void showWelcome() {

		welcomeImage = (ImageView) this
				.findViewById(R.id.activity_main_welcome_iv);

		if (app.isFirstInstall()) {
			this.startActivity(new Intent(this, GuideActivity.class));
			welcomeImage.setVisibility(View.GONE);
		} else {

			new Handler().postDelayed(new MainDelayedRunnable(this), 3000);
		}
	}

	private void initTitleBar() {
		backButton = (ImageButton) this.findViewById(R.id.title_button_back);
		titleView = (TextView) this.findViewById(R.id.title_text_currentpagetitle);

		backButton.setOnClickListener(this);

		titleView.setText(tabTitles[0]);
	}

	private void initTabs() {
		this.tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		this.tabHost.setup(this, this.getSupportFragmentManager(),
				R.id.realtabcontent);

		// enumerate the tabs
		for (int i = 0; i < this.tabTitles.length; i++) {
			tabHost.addTab(
					this.tabHost.newTabSpec(tabTitles[i]).setIndicator(
							this.createTabIndicator(i)), this.tabClasses[i],
					null);
		}

		// set the callback on each tab
		this.tabHost.setOnTabChangedListener(new MainTabChangeListener(this));

		this.selectTab(tabTitles[0]);
	}

	/**
	 * 
	 * @return whether handled the event.
	 */
	private boolean handleBack() {

		// ask for exit
		// two case: current in main tab or nested forward
		if (!gestureUnlocked || !ContainerFragment.getInstance().popBackStackIfAny()) {

			this.showExitDialog();

		}

		// the back button has been handled by me no matter what.
		return true;
	}

	private void showExitDialog() {
		if (exitDialog == null) {
			exitDialog = new ConfirmDialog(this);
			exitDialog.setMessage("尊敬的用户，确定要退出么？！");
			exitDialog.setNegativeButton("再看看", null);
			exitDialog.setPositiveButton("退出！", new MainExitListener(this));
		}

		exitDialog.show();
	}

	public void handleIntent(Intent intent) {

		intent.setClass(this, TenderManagerActivity.class);
		intent.putExtra("action", TenderAction.TO_VIEW_TENDER);
		this.startActivity(intent);
	}

	protected void selectTab(String currTab) {

		// enumerate the tabs, use tap title to find out the selected one.
		for (int i = 0; i < tabTitles.length; i++) {

			if (tabTitles[i].equals(currTab)) {
				// set the selected look.
				this.tabIcons[i].setImageResource(this.tabIconSelected[i]);
				this.tabLabels[i].setTextColor(this.getResources().getColor(
						R.color.text_blue));
			} else {
				// set the normal look.
				this.tabIcons[i].setImageResource(this.tabIconNormal[i]);
				this.tabLabels[i].setTextColor(this.getResources().getColor(
						R.color.text_white));
			}
		}
	}

	/**
	 * for the child tab can set this title.
	 */
	public void setTitleText(String title) {
		this.titleView.setText(title);
	}

	@Override
	public void onClick(View v) {
		// only one, the back button
		this.handleBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 1. set the content view on creation
		setContentView(R.layout.activity_main);

		// 2. read the title strings from resource,
		tabTitles = this.getResources().getStringArray(R.array.tab_array);
		this.app = (MyApplication) this.getApplication();

		this.initTitleBar();

		// 3. init the tabs.
		this.initTabs();

		// 4. init welcome screen.
		this.showWelcome();

		// 5. start push service
		this.startPushService();

		// at the end, check whether from view notify
		String action = this.getIntent().getAction();
		if (action != null
				&& action.trim().equals("www.chefu88.com.Action_notify2ViewTender"))
			this.handleIntent(this.getIntent());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// I should handle it by myself.
			return this.handleBack();
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		this.handleIntent(intent);
	}

}
