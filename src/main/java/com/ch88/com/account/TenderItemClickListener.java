/*
 * Opens TenderManagerActivity in view mode for the tapped tender, passing the Tender itself as a
 * serializable extra.
 */
package com.ch88.com.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ch88.screens.TenderAction;
import com.ch88.screens.TenderManagerActivity;


class TenderItemClickListener implements AdapterView.OnItemClickListener {
    final TenderListFragment fragment;

    TenderItemClickListener(TenderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(fragment.getActivity(), TenderManagerActivity.class);
        intent.putExtra("action", TenderAction.TO_VIEW_TENDER);
        // Row positions are offset by one from tenders: position 1 opens tenders.get(0).
        intent.putExtra("tender", fragment.tenders.get(position - 1));
        fragment.getActivity().startActivity(intent);
    }
}
