/*
 * Replacement for the absolute-position layout constraints of an old GUI-builder library that is
 * not available: a component's x, y, width and height; a width or height of -1 (or less) means
 * the component's preferred size.
 */
package com.borland.jbcl.layout;

public class XYConstraints {
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	public XYConstraints(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX() { return x; }
	public int getY() { return y; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
}
