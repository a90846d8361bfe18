/*
 * Copies the tapped entry, found by its index in salutations, into the salutation field. It then
 * closes the dialog, since single-choice taps leave it open.
 */
package com.ch88.com.account;

import android.content.DialogInterface;

class SalutationClickListener implements DialogInterface.OnClickListener {
	final BorrowFragment fragment; 

	SalutationClickListener(BorrowFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.salutationEdit.setText(fragment.salutations[which]);
		dialog.dismiss();
	}
}
