/*
 * Keeps the app's gesture-enabled flag in step with the toggle, refusing to switch it on until a
 * gesture password exists.
 */
package com.ch88.com.account;

import android.widget.CompoundButton;

class GestureToggleListener implements CompoundButton.OnCheckedChangeListener {

    final AccountFragment fragment;

    GestureToggleListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!fragment.gesturePasswordHelper.isGesturePasswordSet()) {
                fragment.showToast("请先设置手势密码！");
                // Unchecking fires this listener again with isChecked false, which also stores the
                // flag as disabled.
                buttonView.setChecked(false);
            } else {
                fragment.app.setGestureEnabled(true);
            }
        } else {
            fragment.app.setGestureEnabled(false);
        }
    }
}
