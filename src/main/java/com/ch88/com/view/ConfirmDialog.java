package com.ch88.com.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A message with up to two buttons. A button's listener runs, then the dialog closes; a null
 * listener only closes it.
 */
public class ConfirmDialog extends AlertDialog {

	public ConfirmDialog(Context context) {
		super(context);
	}

	/** Long text such as the service terms; the message area scrolls. */
	public void setContent(String content) {
		setMessage(content);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		setButton(BUTTON_POSITIVE, text, new ButtonListener(listener));
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		setButton(BUTTON_NEGATIVE, text, new ButtonListener(listener));
	}

	/** The only button. */
	public void setButton(String text, View.OnClickListener listener) {
		setPositiveButton(text, listener);
	}

	private class ButtonListener implements DialogInterface.OnClickListener {
		private final View.OnClickListener listener;

		ButtonListener(View.OnClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (listener != null) {
				listener.onClick(getButton(which));
			}
		}
	}
}
