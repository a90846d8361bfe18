/*
 * Base for the list adapters: it holds the beans and one row layout, and getView inflates or
 * recycles a row and hands it, with the item at that position, to the subclass's bind. Subclasses
 * pass their layout id to the constructor and implement only bind, filling text views through
 * setText.
 */
package com.ch88.com.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list of beans, each shown in a row inflated from one item layout.
 */
abstract class BeanAdapter<T> extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<T> items;
	private final int itemLayout;

	BeanAdapter(LayoutInflater inflater, List<T> items, int itemLayout) {
		this.inflater = inflater;
		this.items = items;
		this.itemLayout = itemLayout;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids follow the list order and change when items are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every row uses the one layout, so any recycled convertView fits; bind must set every
		// view it fills, or old text stays.
		View view = convertView != null ? convertView : inflater.inflate(itemLayout, parent, false);
		bind(view, items.get(position));
		return view;
	}

	static void setText(View row, int id, CharSequence text) {
		((TextView) row.findViewById(id)).setText(text);
	}

	abstract void bind(View row, T item);
}
