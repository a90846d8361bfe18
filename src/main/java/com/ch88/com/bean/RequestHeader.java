package com.ch88.com.bean;

import com.ch88.com.util.Md5Util;

import java.io.Serializable;

public class RequestHeader implements Serializable {

	private static final long serialVersionUID = 1L;

	// 请求目标
	private EnumAction action;

	// 手机机器码
	private String imei;

	// MD5
	private String md5Info;

	// 手机型号
	private String mobileMode;

	// 网络状态
	private String netType;

	// 包信息
	private PackageInfo packageInfo;
	
	//SDK版本号
	private Integer sdkVersion;

	// token信息
	private String token;

	private void autoMd5Info() {
		try {
			md5Info = Md5Util.md5(toString() + "SIGNING_SALT_PLACEHOLDER", "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String generateMd5Info() {
		String md5Info = null;
		try {
			md5Info = Md5Util.md5(toString() + "SIGNING_SALT_PLACEHOLDER", "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return md5Info;
	}

	/**
	 * @return the action
	 */
	public EnumAction getAction() {
		return action;
	}

	/**
	 * @return the imei
	 */
	public String getImei() {
		return imei;
	}

	/**
	 * @return the md5Info
	 */
	public String getMd5Info() {
		return md5Info;
	}

	/**
	 * @return the mobileMode
	 */
	public String getMobileMode() {
		return mobileMode;
	}

	/**
	 * @return the netType
	 */
	public String getNetType() {
		return netType;
	}

	/**
	 * @return the packageInfo
	 */
	public PackageInfo getPackageInfo() {
		return packageInfo;
	}

	/**
	 * @return the sdkVersion
	 */
	public Integer getSdkVersion() {
		return sdkVersion;
	}

	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * @param action
	 *            the action to set
	 */
	public void setAction(EnumAction action) {
		this.action = action;
		autoMd5Info();
	}

	/**
	 * @param imei
	 *            the imei to set
	 */
	public void setImei(String imei) {
		this.imei = imei;
		autoMd5Info();
	}

	/**
	 * @param mobileMode
	 *            the mobileMode to set
	 */
	public void setMobileMode(String mobileMode) {
		this.mobileMode = mobileMode;
		autoMd5Info();
	}

	/**
	 * @param netType
	 *            the netType to set
	 */
	public void setNetType(String netType) {
		this.netType = netType;
		autoMd5Info();
	}

	/**
	 * @param packageInfo
	 *            the packageInfo to set
	 */
	public void setPackageInfo(PackageInfo packageInfo) {
		this.packageInfo = packageInfo;
		autoMd5Info();
	}

	/**
	 * @param sdkVersion
	 *            the sdkVersion to set
	 */
	public void setSdkVersion(Integer sdkVersion) {
		this.sdkVersion = sdkVersion;
		autoMd5Info();
	}

	/**
	 * @param token
	 *            the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (packageInfo != null) {
			sb.append(packageInfo.toString());
		}
		if (action != null) {
			sb.append(action);
		}
		if (mobileMode != null) {
			sb.append(mobileMode);
		}
		if (netType != null) {
			sb.append(netType);
		}
		if (imei != null) {
			sb.append(imei);
		}
		if (sdkVersion != null) {
			sb.append(sdkVersion);
		}
		return sb.toString();
	}

}
