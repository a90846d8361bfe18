/*
 * Switches the collections detail screen between pending and completed items when a radio button
 * is checked.
 */
package com.ch88.screens;

import android.widget.RadioGroup;

import com.ch88.com.bean.CollectionStatus;

class CollectionsStatusChangeListener implements RadioGroup.OnCheckedChangeListener {

	final CollectionsDetailActivity activity;

	CollectionsStatusChangeListener(CollectionsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.collections_detail_rbtn_pendding_pay:
			activity.status = CollectionStatus.PENDING_COLLECTION;
			break;
		case R.id.collections_detail_rbtn_done_pay:
			activity.status = CollectionStatus.COMPLETE_COLLECTION;
			break;
		}
		// Runs for every checked id. An id not listed leaves the status unchanged but still
		// reloads the list.
		activity.refreshList();
	}
	
}
