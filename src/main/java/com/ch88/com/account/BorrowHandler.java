/*
 * Runs the borrow form's UI updates on the handler's thread. Message 0 shows the loading dialog, 1
 * dismisses it with a long success toast, and 2 dismisses it with a short failure toast. Other
 * codes are ignored.
 */
package com.ch88.com.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BorrowHandler extends Handler {
	final BorrowFragment fragment; 

	BorrowHandler(BorrowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			fragment.loadingDialog.show();
			break;
		case 1:
			fragment.loadingDialog.dismiss();
			Toast.makeText(fragment.getActivity(),
					"借款请求已发送，我们的客服人员将尽快与您联系，请 耐心等候！",
					Toast.LENGTH_LONG).show();
			break;
		case 2:
			fragment.loadingDialog.dismiss();
			Toast.makeText(fragment.getActivity(), "请求失败了！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
