package com.ch88.com.bean;

/* 收款状态 */
public enum CollectionStatus {
	PENDING_COLLECTION, // 代收款
	COMPLETE_COLLECTION; // 完成收款
}
