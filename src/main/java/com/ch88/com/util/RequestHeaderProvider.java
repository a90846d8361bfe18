/*
 * Builds and caches one RequestHeader that describes the app and device for remote requests. The
 * constructor fills it once with the package version, device id, model, SDK level, network type
 * and screen size. getRequestHeader refreshes the network type, sets the action and a new token on
 * that same object, and returns it, so all callers share and change one header. The token joins
 * the saved user id and password with a salt, DES-encrypts the result, and replaces '+' with '$'
 * in the Base64 output.
 */
package com.ch88.com.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.ch88.screens.MyApplication;
import com.ch88.com.bean.EnumAction;
import com.ch88.com.bean.PackageInfo;
import com.ch88.com.bean.RequestHeader;

import java.io.File;

public class RequestHeaderProvider {

	Context context;
	private RequestHeader header;
	private MyApplication app;

	static RequestHeaderProvider instance;

	/**
	 * The header must exist before the init calls, because each of them writes into it.
	 */
	RequestHeaderProvider(Context context) {
		this.context = context;
		// The application context must be a MyApplication; generateToken reads the saved
		// credentials from it.
		app = (MyApplication) this.context.getApplicationContext();
		header = new RequestHeader();
		getPackageInfo();
		initTelephony();
		updateNetType();
		initScreenSize();
	}

	/**
	 * Lazy singleton with no locking; only the context passed on the first call is kept, and later
	 * arguments are ignored.
	 */
	public static RequestHeaderProvider getInstance(Context context) {
		if (instance == null) {
			instance = new RequestHeaderProvider(context);
		}
		return instance;
	}

	private Point screenSize;

	private void initScreenSize() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		screenSize = new Point(screenWidth, screenHeight);

	}

	private void updateNetType() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// With no active network the previous net type stays in the header.
		if (networkInfo != null) {
			header.setNetType(networkInfo.getTypeName());
		}

	}

	private void initTelephony() {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		header.setImei(tm.getDeviceId());
		header.setMobileMode(Build.MODEL);
		header.setSdkVersion(Build.VERSION.SDK_INT);
	}

	public RequestHeader getRequestHeader(EnumAction action) {
		updateNetType();
		header.setAction(action);
		// A token is built on every call, so it follows the credentials saved at that moment.
		header.setToken(generateToken());
		return header;
	}

	public String generateToken() {
		String origin = app.getSavedUserId() + "&" + app.getUserPwd() + "&"
				+ "TOKEN_SALT";
		String token = null;
		try {
			token = DesEncryptor.encrypt(origin, "CHANGEME");
			token = StringUtils.replaceChars(token, '+', '$');
		} catch (Exception e) {
			e.printStackTrace();
			token = null;
		}
		return token;
	}

	//添加版本信息到请求头
	public PackageInfo getPackageInfo() {
		// Also stores the version info in the header; returns null if the package lookup fails.
		try {
			android.content.pm.PackageInfo pi = context
					.getPackageManager().getPackageInfo(
							context.getPackageName(), 0);
			if (pi != null) {
				PackageInfo packageInfo = new PackageInfo();
				// Channel id and name are fixed values, not read from the package.
				packageInfo.setChannelId(10000000);
				packageInfo.setChannelName("通用版");
				packageInfo.setVersionCode(pi.versionCode);
				packageInfo.setVersionName(pi.versionName);
				header.setPackageInfo(packageInfo);
				return packageInfo;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public File getCacheDir() {
		File pathDir = null;
		// Returns null when external storage is not mounted; otherwise it creates the directory if
		// it is missing.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			pathDir = new File(Environment.getExternalStorageDirectory()
					.toString() + "/shblocaldir/");
			if (!pathDir.exists()) {
				pathDir.mkdirs();
			}
		}
		
		return pathDir;

	}
	
	public Point getScreenSize(){
		return screenSize;
	}
}
