package com.ch88.com.view;

/**
 * How LockPatternView draws the pattern: as entered, or as rejected.
 */
public enum DisplayMode {
	Correct, Wrong
}
