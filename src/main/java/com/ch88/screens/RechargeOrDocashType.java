package com.ch88.screens;

/**
 * A type of recharge and docash
 */
public enum RechargeOrDocashType {

	/**
	 * Recharge
	 */
	RECHAGER,

	/**
	 * Docash
	 */
	DOCASH
}
