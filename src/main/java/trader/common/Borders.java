/*
 * Builds section borders whose top line holds an optional title, a separator line and
 * right-aligned clickable action names. ActionBorder records each action's text rectangle in hits
 * while painting. On its first paint it also attaches one mouse listener to the component, and
 * that listener runs the enabled action whose recorded rectangle contains a click. Clicks before
 * the first paint therefore do nothing.
 */
package trader.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Section borders: a titled line, optionally with small action links (configure, help, hide...)
 * drawn at the right of the title line. A click on a link runs its action.
 */
public class Borders {
	private Borders() {
	}

	public static Border createTitledBorder(String title) {
		return new TitledBorder(title);
	}

	/** A titled line with the actions' names on its right. */
	public static Border createTitledBorder(String title, Action[] actions, boolean line, boolean bold) {
		return new ActionBorder(title, actions, line, bold);
	}

	/** A line with the actions on its right and no title. */
	public static Border createActionBorder(Action[] actions, boolean line, boolean bold) {
		return new ActionBorder(null, actions, line, bold);
	}

	static class ActionBorder extends AbstractBorder {
		private static final long serialVersionUID = 1L;
		private static final String INSTALLED = "Borders.ActionBorder";
		private final String title;
		private final Action[] actions;
		private final boolean line;
		private final boolean bold;
		private final Rectangle[] hits;

		ActionBorder(String title, Action[] actions, boolean line, boolean bold) {
			this.title = title;
			// A null array means no actions; hits keeps one slot per action, filled as each name
			// is painted.
			this.actions = actions == null ? new Action[0] : actions;
			this.line = line;
			this.bold = bold;
			this.hits = new Rectangle[this.actions.length];
		}

		private Font font(Component c) {
			Font f = c.getFont() != null ? c.getFont() : UIManager.getFont("Label.font");
			// Uses the component's font, or else the look's label font, in bold or plain as asked;
			// it is null only when neither exists.
			return f == null ? null : f.deriveFont(bold ? Font.BOLD : Font.PLAIN);
		}

		public Insets getBorderInsets(Component c) {
			Font f = font(c);
			// The top inset is one text line plus 2 pixels (14 plus 2 with no font), so the title
			// line sits above the content.
			int h = f == null ? 14 : c.getFontMetrics(f).getHeight();
			return new Insets(h + 2, 2, 2, 2);
		}

		static String nameOf(Action a) {
			Object name = a.getValue(Action.NAME);
			// The link text falls back from the name to the short description, and then to "?".
			if (name == null)
				name = a.getValue(Action.SHORT_DESCRIPTION);
			return name == null ? "?" : String.valueOf(name);
		}

		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			install(c);
			Font f = font(c);
			if (f != null)
				g.setFont(f);
			FontMetrics fm = g.getFontMetrics();
			int base = y + fm.getAscent();
			int mid = y + fm.getHeight() / 2;
			Color old = g.getColor();
			int left = x + 2;
			if (title != null) {
				g.setColor(c.getForeground());
				g.drawString(title, left, base);
				left += fm.stringWidth(title) + 4;
			}
			int right = x + width - 2;
			Color link = UIManager.getColor("Component.linkColor");
			// Names are laid out right to left from the right edge, with 6 pixels between them.
			// With the edge at 200 and a last name 30 wide, that name covers 170 to 200 and the
			// next name ends at 164.
			for (int i = actions.length - 1; i >= 0; i--) {
				String text = nameOf(actions[i]);
				int w = fm.stringWidth(text);
				right -= w;
				hits[i] = new Rectangle(right, y, w, fm.getHeight());
				g.setColor(actions[i].isEnabled() ? (link != null ? link : Color.BLUE) : Color.GRAY);
				g.drawString(text, right, base);
				right -= 6;
			}
			// The separator runs at mid-height from after the title to before the leftmost name,
			// and only when there is room between them.
			if (line && right > left) {
				g.setColor(ComponentFactory.getBorderColor());
				g.drawLine(left, mid, right, mid);
			}
			g.setColor(old);
		}

		private void install(Component c) {
			if (!(c instanceof JComponent) || actions.length == 0)
				return;
			JComponent jc = (JComponent) c;
			// The client property marks a component that already has this border's listener, so
			// repaints add no further listeners.
			if (jc.getClientProperty(INSTALLED) == this)
				return;
			jc.putClientProperty(INSTALLED, this);
			jc.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// The listener outlives a border change, so it ignores clicks once the
					// component shows another border.
					if (jc.getBorder() != ActionBorder.this)
						return;
					for (int i = 0; i < hits.length; i++) {
						// Only the first enabled action whose painted area holds the point runs,
						// with its link text as the command string.
						if (hits[i] != null && hits[i].contains(e.getPoint()) && actions[i].isEnabled()) {
							actions[i].actionPerformed(new ActionEvent(jc, ActionEvent.ACTION_PERFORMED, nameOf(actions[i])));
							return;
						}
					}
				}
			});
		}
	}
}
