/*
 * Opens the notice overview screen for a tapped row, passing the matching entry of the owning
 * fragment's notices list as the "noticeKey" extra.
 */
package com.ch88.com.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ch88.screens.NoticeOverviewActivity;


class ItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeFragment owner;

    ItemClickListener(NoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.getActivity(), NoticeOverviewActivity.class);
        // The list position is reduced by one before indexing, so position 1 selects the first
        // notice in owner.notices.
        intent.putExtra("noticeKey", owner.notices.get(position - 1));
        owner.getActivity().startActivity(intent);

    }
}
