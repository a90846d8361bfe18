package com.ch88.com.view;

/**
 * One cell of the 3x3 gesture grid; row and column are 0..2.
 */
public class GestureCell {
	private final int row;
	private final int column;

	public GestureCell(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}
}
