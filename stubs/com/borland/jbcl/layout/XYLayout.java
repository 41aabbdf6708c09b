/*
 * Replacement for the absolute-position layout manager of an old GUI-builder library that is not
 * available: each component sits where its XYConstraints put it; the container's preferred size
 * encloses all of them.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {
	private final Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

	private int width;
	private int height;

	public XYLayout() {
	}

	/** A fixed preferred width of the container; 0 or less: wide enough for its components. */
	public void setWidth(int width) {
		this.width = width;
	}

	/** A fixed preferred height of the container; 0 or less: tall enough for its components. */
	public void setHeight(int height) {
		this.height = height;
	}

	public void addLayoutComponent(Component comp, Object constraint) {
		constraints.put(comp, constraint instanceof XYConstraints ? (XYConstraints) constraint : new XYConstraints(0, 0, -1, -1));
	}

	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, null);
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	private Dimension sizeOf(Component comp, XYConstraints c) {
		Dimension pref = comp.getPreferredSize();
		return new Dimension(c.getWidth() < 0 ? pref.width : c.getWidth(), c.getHeight() < 0 ? pref.height : c.getHeight());
	}

	private XYConstraints constraintsOf(Component comp) {
		XYConstraints c = constraints.get(comp);
		return c == null ? new XYConstraints(0, 0, -1, -1) : c;
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int w = 0;
		int h = 0;
		for (Component comp : parent.getComponents()) {
			if (!comp.isVisible())
				continue;
			XYConstraints c = constraintsOf(comp);
			Dimension d = sizeOf(comp, c);
			w = Math.max(w, c.getX() + d.width);
			h = Math.max(h, c.getY() + d.height);
		}
		return new Dimension(width > 0 ? width : w + in.left + in.right, height > 0 ? height : h + in.top + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		for (Component comp : parent.getComponents()) {
			XYConstraints c = constraintsOf(comp);
			Dimension d = sizeOf(comp, c);
			comp.setBounds(in.left + c.getX(), in.top + c.getY(), d.width, d.height);
		}
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0.5f;
	}

	public void invalidateLayout(Container parent) {
	}
}
