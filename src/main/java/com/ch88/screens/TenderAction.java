/*
 * Whether the tender screen is opened to view a tender or to make one.
 */
package com.ch88.screens;

public enum TenderAction {

	TO_VIEW_TENDER, TO_MAKE_TENDER,
}
