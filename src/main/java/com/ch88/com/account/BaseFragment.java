/*
 * Empty common superclass over the support-library Fragment; AccountFragment extends it.
 */
package com.ch88.com.account;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
