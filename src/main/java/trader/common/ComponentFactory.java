/*
 * Static helpers shared by the windows: gap constants and Box spacers, borders with localized
 * titles, wrapper panels, size matching, look-derived fonts and colours with fallbacks, and Escape
 * and close-box bindings plus on-screen placement for windows. Many methods simply delegate to
 * another helper under a different name. Only the constants are kept; each call builds new
 * components or changes the ones passed in.
 */
package trader.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import ji18n.LanguageBundles;

/**
 * Builds the small pieces every window shares: gaps and spacers, borders, wrapper panels, fonts and
 * colours of the look, and the key bindings and placement of dialogs.
 */
public class ComponentFactory {
	/**
	 * The basic gap is 5 pixels each way; GAP_SIZE is the very same Dimension object.
	 */
	public static final int GAP_WIDTH = 5;
	public static final Dimension GAP = new Dimension(GAP_WIDTH, GAP_WIDTH);
	public static final Dimension GAP_SIZE = GAP;
	/**
	 * The 10-pixel gap is used by the medium spacers and the padding border; SPACING has equal
	 * size but is a separate object.
	 */
	public static final Dimension DEFAULT_GAP = new Dimension(10, 10);
	public static final Dimension SPACING = new Dimension(10, 10);
	public static final Insets DEFAULT_INSETS = new Insets(2, 2, 2, 2);
	/**
	 * Used only when the look defines no Panel.background.
	 */
	public static final Color PANEL_BACKGROUND = new Color(0xEE, 0xEE, 0xEE);
	/**
	 * Links the Escape entry in the input map to its action in the action map; a second
	 * registration on the same root pane replaces the first.
	 */
	private static final String CANCEL_KEY = "ComponentFactory.cancel";

	private ComponentFactory() {
	}

	// ---- gaps and spacers
	public static Component createSpacer() { return Box.createRigidArea(GAP); }
	/**
	 * Rigid areas reserve space on both axes and struts on one only; each call returns a new
	 * component, since a component can sit in only one container.
	 */
	public static Component getSpacer() { return createSpacer(); }
	public static Component createGap() { return Box.createRigidArea(GAP); }
	public static Component createSmallGap() { return Box.createRigidArea(new Dimension(2, 2)); }
	public static Component createWideGap() { return Box.createRigidArea(new Dimension(20, 20)); }
	/**
	 * The row, vertical, button, horizontal and plain strut gaps all use the 5-pixel GAP.
	 */
	public static Component createRowGap() { return Box.createVerticalStrut(GAP.height); }
	public static Component createButtonGap() { return Box.createHorizontalStrut(GAP.width); }
	public static Component createHorizontalGap() { return Box.createHorizontalStrut(GAP.width); }
	public static Component createVerticalGap() { return Box.createVerticalStrut(GAP.height); }
	public static Component verticalGap() { return createVerticalGap(); }
	public static Component createSmallSpacer() { return Box.createRigidArea(new Dimension(2, 2)); }
	public static Component createMediumSpacer() { return Box.createRigidArea(DEFAULT_GAP); }
	public static Component createWideSpacer() { return Box.createRigidArea(new Dimension(20, 20)); }
	/**
	 * Spacers use the 10-pixel DEFAULT_GAP; the wide gap, spacer and strut use 20 pixels.
	 */
	public static Component createHorizontalSpacer() { return Box.createHorizontalStrut(DEFAULT_GAP.width); }
	public static Component createVerticalSpacer() { return Box.createVerticalStrut(DEFAULT_GAP.height); }
	public static Component createStrut() { return Box.createHorizontalStrut(GAP.width); }
	public static Component createWideStrut() { return Box.createHorizontalStrut(20); }
	public static Component createLeadingStrut() { return Box.createHorizontalStrut(DEFAULT_GAP.width); }
	public static Component createGlue() { return Box.createGlue(); }
	public static Component createFiller() { return Box.createHorizontalGlue(); }
	public static javax.swing.JComponent createFiller(double horizontal, double vertical) {
		// Shrinks to nothing and can grow to Short.MAX_VALUE both ways; the two fractions set its
		// BoxLayout alignment, where 0 means left or top and 1 means right or bottom.
		Box.Filler filler = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
		filler.setAlignmentX((float) horizontal);
		filler.setAlignmentY((float) vertical);
		return filler;
	}
	public static JSeparator createSeparator() { return new JSeparator(); }

	// ---- borders
	/** A titled border; callers pass bundle keys (Order_Information) as well as texts: a key shows its text. */
	public static TitledBorder createTitledBorder(String title) {
		return BorderFactory.createTitledBorder(localize(title));
	}
	/** The style (a title layer of the look and feel) is not applied: every title uses the plain look. */
	public static TitledBorder createTitledBorder(String title, Object style) {
		return createTitledBorder(title);
	}
	public static TitledBorder createLocalizedBorder(String key) {
		// The key is localized here, and the result passes through localize once more inside
		// createTitledBorder.
		return createTitledBorder(localize(key));
	}
	public static Border createBorder() {
		return BorderFactory.createEtchedBorder();
	}
	public static Border createBorder(String title) {
		return createTitledBorder(title);
	}
	public static Border createInsetBorder() {
		// Empty border of 5 pixels on each side; the padding border below uses 10.
		return BorderFactory.createEmptyBorder(GAP.height, GAP.width, GAP.height, GAP.width);
	}
	public static Border createPaddingBorder() {
		return BorderFactory.createEmptyBorder(DEFAULT_GAP.height, DEFAULT_GAP.width, DEFAULT_GAP.height, DEFAULT_GAP.width);
	}
	/**
	 * Every title given to createTitledBorder goes through this bundle lookup.
	 */
	public static String localize(String key) {
		return LanguageBundles.getDisplayString(key);
	}

	// ---- panels
	/** A panel laid out along one BoxLayout axis. */
	public static JPanel createBoxPanel(int axis) {
		JPanel panel = new JPanel();
		// BoxLayout needs the panel it lays out, so the layout can only be set once the panel
		// exists.
		panel.setLayout(new BoxLayout(panel, axis));
		return panel;
	}
	public static JPanel createPanel(int axis) { return createBoxPanel(axis); }
	public static JPanel createPanel(LayoutManager layout) { return new JPanel(layout); }
	/** A panel with the component at the given BorderLayout place, so it keeps its preferred size. */
	public static JPanel wrap(Component component, String place) {
		JPanel panel = new JPanel(new BorderLayout());
		// The panel is not opaque, so the parent's background shows around the component.
		panel.setOpaque(false);
		panel.add(component, place);
		return panel;
	}
	public static JPanel wrapPanel(Component component, String place) { return wrap(component, place); }
	public static JPanel flowPanel(Component component, String place) { return wrap(component, place); }
	public static JPanel leftAligned(Component component) {
		// A left flow with no gaps keeps the component at its preferred size; LEFT_ALIGNMENT lines
		// the wrapper up with its siblings in a vertical BoxLayout.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.setOpaque(false);
		panel.add(component);
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		return panel;
	}
	public static JPanel createIndented(Component component, int left, int top) {
		JPanel panel = wrap(component, BorderLayout.CENTER);
		// Only the top and left sides are padded, by the given pixels.
		panel.setBorder(BorderFactory.createEmptyBorder(top, left, 0, 0));
		return panel;
	}

	// ---- sizes
	public static Dimension fitHeight(Dimension size, int minHeight) {
		// Raises the height to at least minHeight and keeps the width: 20 with a minimum of 24
		// gives 24, while 30 stays 30.
		return new Dimension(size.width, Math.max(size.height, minHeight));
	}
	public static Dimension limitHeight(Dimension size, int height) {
		// Caps the height instead: 30 with a limit of 24 gives 24.
		return new Dimension(size.width, Math.min(size.height, height));
	}
	public static void fixSize(Component component) {
		// Minimum and maximum are pinned to the current preferred size, so layouts that honour
		// them neither stretch nor shrink the component; later content changes do not update this.
		Dimension size = component.getPreferredSize();
		component.setMinimumSize(size);
		component.setMaximumSize(size);
	}
	public static void normalizeSize(JComponent[] components) {
		for (JComponent c : components)
			c.setMaximumSize(c.getPreferredSize());
	}
	/** Gives the second component the height of the first. */
	public static void matchHeight(JComponent source, JComponent target) {
		Dimension size = target.getPreferredSize();
		// The target keeps its own preferred width and takes only the source's height.
		target.setPreferredSize(new Dimension(size.width, source.getPreferredSize().height));
	}
	/** Gives the second component the width of the first. */
	public static void matchWidth(JComponent source, JComponent target) {
		Dimension size = target.getPreferredSize();
		target.setPreferredSize(new Dimension(source.getPreferredSize().width, size.height));
	}
	/** Gives the second component the height of the first, so a row of them lines up. */
	public static void matchSize(JComponent source, JComponent target) {
		// Only the height is matched; the target's width stays.
		matchHeight(source, target);
	}
	/**
	 * Unlike matchSize, both components end with the larger width and the larger height.
	 */
	public static void matchSizes(JComponent first, JComponent second) { equalizeSizes(first, second); }
	/** Gives all components the largest preferred size among them. */
	public static void equalizeSizes(JComponent... components) {
		// Two passes: the first finds the largest width and height separately, and the second sets
		// both on every component, so 60x20 and 40x25 both become 60x25. With no components
		// nothing changes.
		int w = 0, h = 0;
		for (JComponent c : components) {
			Dimension d = c.getPreferredSize();
			w = Math.max(w, d.width);
			h = Math.max(h, d.height);
		}
		for (JComponent c : components)
			c.setPreferredSize(new Dimension(w, h));
	}
	public static void equalizeWidths(JComponent[] components) {
		// Widths become the widest one, while each component keeps its own preferred height.
		int w = 0;
		for (JComponent c : components)
			w = Math.max(w, c.getPreferredSize().width);
		for (JComponent c : components)
			c.setPreferredSize(new Dimension(w, c.getPreferredSize().height));
	}

	// ---- fonts and colours
	public static int getDefaultFontSize() {
		Font font = UIManager.getFont("Label.font");
		// Falls back to 12 when the look has no label font.
		return font == null ? 12 : font.getSize();
	}
	public static Font createFont(int size) {
		Font font = UIManager.getFont("Label.font");
		// Derives from the look's label font so the family matches, and falls back to plain Dialog
		// only without one. The float cast matters, because deriveFont(int) would set the style
		// instead of the size.
		return font == null ? new Font(Font.DIALOG, Font.PLAIN, size) : font.deriveFont((float) size);
	}
	public static Font getFont(int size) { return createFont(size); }
	public static Font boldFont(Font font) { return font.deriveFont(Font.BOLD); }
	public static Font deriveBold(Font font) { return boldFont(font); }
	public static Font deriveBoldFont(Font font) { return boldFont(font); }
	public static Font deriveLabelFont(Font font) { return font.deriveFont(Font.PLAIN); }
	/**
	 * Scales to 90 percent of the size, so 12 points becomes 10.8.
	 */
	public static Font scaleFont(Font font) { return font.deriveFont(font.getSize2D() * 0.9f); }
	public static Color getBackground() { return color("Panel.background", PANEL_BACKGROUND); }
	public static Color getBackgroundColor() { return getBackground(); }
	public static Color getPanelBackground() { return getBackground(); }
	public static Color getTipBackground() { return color("ToolTip.background", new Color(0xFF, 0xFF, 0xE1)); }
	public static Color getBorderColor() { return color("controlShadow", Color.GRAY); }
	public static Color getFocusColor() { return color("Table.focusCellForeground", Color.BLUE); }
	/**
	 * Colours are read from UIManager on each call, so a changed look is picked up; the fallback
	 * applies when the key is missing.
	 */
	private static Color color(String key, Color fallback) {
		Color c = UIManager.getColor(key);
		return c == null ? fallback : c;
	}

	// ---- styles
	public static void applyStyle(JComponent component) {
		// Replaces whatever font the component had with the look's label font at its default size.
		component.setFont(createFont(getDefaultFontSize()));
	}
	public static void styleComponents(JComponent[] components) {
		for (JComponent c : components)
			applyStyle(c);
	}
	public static void styleHeader(JComponent component) {
		// The component must already have a font to derive the bold one from.
		component.setFont(boldFont(component.getFont()));
	}
	public static void styleButton(AbstractButton button) {
		// With no margin and no focus, the button stays compact and clicking it leaves focus where
		// it was.
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setFocusable(false);
	}
	public static void configureButton(AbstractButton button) { styleButton(button); }
	public static void configureComponent(JComponent component) { component.setOpaque(false); }
	public static void configureField(JComponent field) { applyStyle(field); }
	public static void prepareButtons(JComponent[] buttons) {
		for (JComponent c : buttons)
			if (c instanceof AbstractButton)
				styleButton((AbstractButton) c);
	}
	public static void applyToolbarStyle(JComponent[] components) {
		// Toolbar components become transparent, and any buttons among them also get the compact
		// button style.
		for (JComponent c : components) {
			c.setOpaque(false);
			if (c instanceof AbstractButton)
				styleButton((AbstractButton) c);
		}
	}
	public static void applyLinkStyle(JComponent component) {
		// Blue text and a hand cursor; only the look changes, and no click handling is added.
		component.setForeground(Color.BLUE);
		component.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
	}
	public static void decorate(JComponent component) {
		// Replaces any existing border with a 5-pixel empty one.
		component.setBorder(createInsetBorder());
	}
	public static void decorate(RootPaneContainer window) {
		configureDialog(window);
	}
	public static void applyDefaults(JComponent component) {
		// A split pane loses its border, redraws while the divider is dragged and gets the
		// one-click expand arrows; any other component gets the standard font.
		if (component instanceof JSplitPane) {
			JSplitPane pane = (JSplitPane) component;
			pane.setBorder(null);
			pane.setContinuousLayout(true);
			pane.setOneTouchExpandable(true);
		} else
			applyStyle(component);
	}
	public static void applyDefaults(RootPaneContainer window) {
		configureDialog(window);
	}

	// ---- visibility and layout
	public static void linkVisibility(Component master, Component follower) {
		// The follower first takes the master's current visibility and then follows its shown and
		// hidden events. The listener is never removed, so linking twice adds a second one.
		follower.setVisible(master.isVisible());
		master.addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentShown(java.awt.event.ComponentEvent e) { follower.setVisible(true); }
			public void componentHidden(java.awt.event.ComponentEvent e) { follower.setVisible(false); }
		});
	}
	public static void linkRange(Component master, Component follower) { linkVisibility(master, follower); }
	public static void refreshLayout(Component component) {
		if (component == null)
			return;
		component.invalidate();
		// The parent is validated, or the component itself when it has none, so a size change
		// reaches the layout; null does nothing.
		Container parent = component.getParent();
		(parent == null ? component : parent).validate();
		component.repaint();
	}
	public static void refresh(JComponent[] components) {
		for (JComponent c : components)
			refreshLayout(c);
	}
	public static void relayout(Window window) {
		if (window != null) {
			window.invalidate();
			window.validate();
			window.repaint();
		}
	}
	/** Packs the window that holds the component, keeping it on the screen. */
	public static void repack(Component component) {
		// Works whether it is given the window itself or any component inside it; a component
		// outside any window does nothing.
		Window window = component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component);
		if (window != null) {
			window.pack();
			keepOnScreen(window);
		}
	}
	public static void alignBelow(Component anchor, Component target) {
		// Locations are in parent coordinates, so both components need the same parent for the
		// placement to line up.
		Point p = anchor.getLocation();
		target.setLocation(p.x, p.y + anchor.getHeight());
	}
	public static void alignAfter(Component anchor, Component target) {
		Point p = anchor.getLocation();
		target.setLocation(p.x + anchor.getWidth(), p.y);
	}

	// ---- windows
	/** Centres the window over its owner (or the screen) and keeps it on the screen. */
	public static void positionWindow(RootPaneContainer container) {
		if (!(container instanceof Window))
			return;
		Window window = (Window) container;
		// With no owner the window is centred on the screen; a container that is not a Window is
		// left where it is.
		window.setLocationRelativeTo(window.getOwner());
		keepOnScreen(window);
	}
	private static void keepOnScreen(Window window) {
		Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
		Rectangle b = window.getBounds();
		// Clamps the window into the screen size: a 400-wide window at x 1800 on a 1920-wide
		// screen moves to 1520, and one wider than the screen is pinned to 0.
		int x = Math.max(screen.x, Math.min(b.x, screen.x + screen.width - b.width));
		int y = Math.max(screen.y, Math.min(b.y, screen.y + screen.height - b.height));
		window.setLocation(x, y);
	}
	public static void configureDialog(RootPaneContainer container) {
		// configureDialog and the three single-argument helpers below only bind Escape to closing
		// the window.
		registerEscapeKey(container);
	}
	public static void configureRootPane(RootPaneContainer container) {
		registerEscapeKey(container);
	}
	public static void installKeyBindings(RootPaneContainer container) {
		registerEscapeKey(container);
	}
	public static void registerKeyActions(RootPaneContainer container) {
		registerEscapeKey(container);
	}
	public static void registerKeyActions(RootPaneContainer container, ActionListener cancel) {
		registerCancelAction(container, cancel);
	}
	/** Escape closes the window. */
	public static void registerEscapeKey(RootPaneContainer container) {
		// Escape sends a WINDOW_CLOSING event, so the window's own closing listeners and default
		// close operation run; for a container that is not a Window, Escape does nothing.
		registerCancelAction(container, e -> {
			if (container instanceof Window) {
				Window w = (Window) container;
				w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
			}
		});
	}
	/** Escape and the window's close box run the listener. */
	public static void bindCloseAction(RootPaneContainer container, ActionListener listener) {
		// Both paths call the same listener, so it must cope with being run from Escape as well as
		// from the close box.
		registerCancelAction(container, listener);
		installWindowAction(container, listener);
	}
	/** Escape runs the listener. */
	public static void registerCancelAction(RootPaneContainer container, ActionListener listener) {
		installRootPaneAction(container, listener);
	}
	public static void installRootPaneAction(RootPaneContainer container, ActionListener listener) {
		JRootPane root = container.getRootPane();
		// WHEN_IN_FOCUSED_WINDOW lets Escape work wherever focus is inside the window, and the
		// fixed CANCEL_KEY means a later binding on this root pane replaces this one.
		root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), CANCEL_KEY);
		root.getActionMap().put(CANCEL_KEY, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				listener.actionPerformed(e);
			}
		});
	}
	/** The window's close box runs the listener. */
	public static void installWindowAction(RootPaneContainer container, ActionListener listener) {
		// A container that is not a Window gets no close-box binding, and each call adds one more
		// window listener.
		if (container instanceof Window)
			((Window) container).addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					// The listener receives an ActionEvent whose command is close and whose source
					// is the closing window.
					listener.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "close"));
				}
			});
	}
}
