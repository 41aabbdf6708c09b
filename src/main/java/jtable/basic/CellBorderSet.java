package jtable.basic;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Borders that outline a row across its cells: the left cell, middle cells and the right cell.
 */
public class CellBorderSet {
	private final Border left;
	private final Border middle;
	private final Border right;

	public CellBorderSet( Color color, int thickness) {
		left = BorderFactory.createMatteBorder( thickness, thickness, thickness, 0, color);
		middle = BorderFactory.createMatteBorder( thickness, 0, thickness, 0, color);
		right = BorderFactory.createMatteBorder( thickness, 0, thickness, thickness, color);
	}

	public Border left() { return left; }

	public Border middle() { return middle; }

	public Border right() { return right; }
}
