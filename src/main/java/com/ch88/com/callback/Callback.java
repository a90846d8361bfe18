/*
 * Receives one of three outcomes: an integer code, a file or an error message.
 */
package com.ch88.com.callback;

import java.io.File;

public interface Callback {

	void onCode(int code);
	
	void onFile(File file);
	
	void onError(String msg);
}
