/*
 * Opens the ContractInfo stored as the clicked view's tag. Each view using this listener must
 * carry such a tag, since a tag of another type makes the cast throw.
 */
package com.ch88.screens;

import android.view.View;

import com.ch88.com.bean.ContractInfo;

class TenderContractClickListener implements View.OnClickListener {

	final TenderManagerActivity activity;

	TenderContractClickListener(TenderManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ContractInfo contractInfo = (ContractInfo)v.getTag();
		activity.openContract(contractInfo);
	}
	
}
