/*
 * Handles the logout dialog's confirm button: clears the stored user info, then opens the login
 * screen.
 */
package com.ch88.com.account;

import android.view.View;

class LogoutConfirmListener implements View.OnClickListener{

    final AccountFragment fragment;


    LogoutConfirmListener(AccountFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.app.clearUserInfo();
        fragment.openLogin();
    }
}
