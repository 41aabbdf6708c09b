package trader.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.CellRendererPane;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A section border whose title line holds components (a title label, small buttons) laid out
 * from the left, with an optional line after them. The components are painted in the border and
 * a click on a button in it (or in a panel of it) presses the button; a click on a combo box lists its choices.
 */
public class ComponentTitleBorder extends AbstractBorder {
	private static final long serialVersionUID = 1L;
	private static final String INSTALLED = "ComponentTitleBorder";
	private static final int GAP = 4;

	private final Component[] components;
	private final boolean line;
	private final boolean alignRight;
	private final Rectangle[] bounds;
	private final CellRendererPane renderer = new CellRendererPane();
	private Point offset = new Point(0, 0);

	protected ComponentTitleBorder(Component[] components, boolean line, boolean alignRight) {
		this.components = components == null ? new Component[0] : components;
		this.line = line;
		this.alignRight = alignRight;
		this.bounds = new Rectangle[this.components.length];
	}

	public static ComponentTitleBorder create(Component[] components, boolean line, boolean alignRight) {
		return new ComponentTitleBorder(components, line, alignRight);
	}

	/** Moves the components by this offset from their place on the title line. */
	public void setOffset(Point offset) {
		this.offset = offset == null ? new Point(0, 0) : offset;
	}

	public Point getOffset() {
		return offset;
	}

	/** Sizes the components to their preferred sizes. */
	public void build() {
		for (int i = 0; i < components.length; i++) {
			if (components[i] != null)
				components[i].setSize(components[i].getPreferredSize());
		}
	}

	private int titleHeight() {
		int h = 0;
		for (int i = 0; i < components.length; i++) {
			if (components[i] != null && components[i].isVisible())
				h = Math.max(h, components[i].getPreferredSize().height);
		}
		return h;
	}

	public Insets getBorderInsets(Component c) {
		return new Insets(Math.max(titleHeight() + offset.y, 0) + 2, 2, 2, 2);
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		Insets i = getBorderInsets(c);
		insets.set(i.top, i.left, i.bottom, i.right);
		return insets;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		install(c);
		if (renderer.getParent() == null && c instanceof Container) {
			// the renderer is no part of the layout: in a BorderLayout it would take the centre
			java.awt.LayoutManager lm = ((Container) c).getLayout();
			Component centre = lm instanceof java.awt.BorderLayout ? ((java.awt.BorderLayout) lm).getLayoutComponent(java.awt.BorderLayout.CENTER) : null;
			((Container) c).add(renderer);
			if (centre != null)
				((java.awt.BorderLayout) lm).addLayoutComponent(centre, java.awt.BorderLayout.CENTER);
		}
		int h = titleHeight();
		int total = 0;
		for (int i = 0; i < components.length; i++) {
			if (components[i] != null && components[i].isVisible())
				total += components[i].getPreferredSize().width + GAP;
		}
		int left = alignRight ? x + width - total : x + 2;
		int pos = left;
		for (int i = 0; i < components.length; i++) {
			Component comp = components[i];
			bounds[i] = null;
			if (comp == null || !comp.isVisible())
				continue;
			Dimension d = comp.getPreferredSize();
			Rectangle r = new Rectangle(pos + offset.x, y + Math.max(offset.y, 0) + (h - d.height) / 2, d.width, d.height);
			bounds[i] = r;
			renderer.paintComponent(g, comp, (Container) c, r.x, r.y, r.width, r.height, true);
			pos += d.width + GAP;
		}
		if (line) {
			g.setColor(ComponentFactory.getBorderColor());
			int mid = y + Math.max(offset.y, 0) + h / 2;
			if (alignRight)
				g.drawLine(x + 2, mid, left - GAP, mid);
			else
				g.drawLine(pos, mid, x + width - 3, mid);
		}
	}

	private static void showChoices(final JComponent owner, final JComboBox combo, java.awt.Point at) {
		final JList list = new JList(combo.getModel());
		list.setVisibleRowCount(10);
		list.setSelectedIndex(combo.getSelectedIndex());
		final JPopupMenu menu = new JPopupMenu();
		menu.add(new JScrollPane(list));
		menu.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				list.setModel(new DefaultListModel());
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
		list.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				combo.setSelectedIndex(list.getSelectedIndex());
				menu.setVisible(false);
				owner.repaint();
			}
		});
		menu.show(owner, at.x, at.y);
		list.ensureIndexIsVisible(Math.max(0, combo.getSelectedIndex()));
	}

	private void install(Component c) {
		if (!(c instanceof JComponent))
			return;
		final JComponent jc = (JComponent) c;
		if (jc.getClientProperty(INSTALLED) == this)
			return;
		jc.putClientProperty(INSTALLED, this);
		// the components are only painted here: a button enabled or disabled is shown at the next paint
		for (int i = 0; i < components.length; i++) {
			if (components[i] != null)
				components[i].addPropertyChangeListener("enabled", e -> jc.repaint());
		}
		jc.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// the border may be the outer part of a compound border
				if (jc.getBorder() != ComponentTitleBorder.this && !(jc.getBorder() instanceof javax.swing.border.CompoundBorder
						&& ((javax.swing.border.CompoundBorder) jc.getBorder()).getOutsideBorder() == ComponentTitleBorder.this))
					return;
				for (int i = 0; i < bounds.length; i++) {
					// a combo box (or one inside a panel) offers its choices in a list at the click; a button
					// (or one inside a panel, as a tool bar item's) is pressed
					Component hit = bounds[i] == null || !bounds[i].contains(e.getPoint()) ? null : components[i];
					int x = hit == null ? 0 : e.getX() - bounds[i].x, y = hit == null ? 0 : e.getY() - bounds[i].y;
					// the painted component is parked off its place after painting: its children keep their places
					for (Component next = hit; next instanceof java.awt.Container; ) {
						hit = next;
						next = null;
						for (Component k : ((java.awt.Container) hit).getComponents())
							next = k.getBounds().contains(x, y) ? k : next;
						if (next != null) {
							x -= next.getX();
							y -= next.getY();
						}
					}
					JComboBox combo = hit instanceof JComboBox ? (JComboBox) hit
							: (JComboBox) SwingUtilities.getAncestorOfClass(JComboBox.class, hit);
					if (combo != null && combo.isEnabled()) {
						showChoices(jc, combo, e.getPoint());
						return;
					}
					if (combo == null && hit instanceof AbstractButton && hit.isEnabled()) {
						((AbstractButton) hit).doClick(0);
						jc.repaint();
						return;
					}
				}
			}
		});
	}
}
