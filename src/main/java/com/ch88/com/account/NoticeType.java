package com.ch88.com.account;

public enum  NoticeType {
	TENDERNOTICE,//招标公告
	ACTIVITYS//活动公告
}
