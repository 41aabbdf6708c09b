package elrelin;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import jtoolbar.ToolbarButton;

import obtator.veldaren.plaf.ArrowIcons;

import trader.action.TaggedAction;

/**
 * Wraps the rows panel of a {@link RowEditorPanel} in a scroll pane with
 * scroll buttons above and below.
 * 
 */
final class ScrollPanel extends JPanel {
	private static final String EMPTY = "";

	private final JScrollPane pane;
	private final TaggedAction top;
	private final TaggedAction bottom;
	final RowEditorPanel owner;

	/**
	 * Default constructor.
	 * 
	 * @param owner
	 *            the panel whose rows are shown
	 * @param layout
	 */
	ScrollPanel(final RowEditorPanel owner, final LayoutManager layout) {
		super(layout);
		this.owner = owner;

		// The rows panel becomes the scroll pane's view. A component has only one parent, so it is
		// not placed anywhere else.
		pane = new JScrollPane(RowEditorPanel.rowsPanelOf(owner));
		// Empty names, so the buttons show only their arrow icons.
		top = new ScrollUpAction(this, EMPTY);
		bottom = new ScrollDownAction(this, EMPTY);

		// No scroll bars, the buttons scroll instead
		pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// The scroll bars are hidden, but the vertical bar's model still tracks the position and
		// drives the listener below.
		pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		final JComponent topPanel = createRow(top, SwingConstants.NORTH);
		final JComponent bottomPanel = createRow(bottom, SwingConstants.SOUTH);

		// Scroll position changes update the arrow rows.
		pane.getVerticalScrollBar().getModel()
				.addChangeListener(new ScrollBarListener(this, owner, topPanel, bottomPanel));

		// Rows being added or removed change the content height, so the arrow rows are updated
		// then as well.
		RowEditorPanel.rowsPanelOf(owner).addContainerListener(new RowsContainerListener(this, owner, topPanel, bottomPanel));

		// With no constraint, BorderLayout puts the pane in the centre between the two arrow rows.
		add(pane);
		add(topPanel, BorderLayout.NORTH);
		add(bottomPanel, BorderLayout.SOUTH);
	}

	/**
	 * Creates a centred row holding a toolbar button for the action.
	 * 
	 * @param bar
	 *            the action
	 * @param position
	 *            the direction of the arrow
	 * @return the row
	 */
	private JComponent createRow(final TaggedAction bar, final int position) {
		final JPanel topPanel = new JPanel();
		final ToolbarButton topBar = new ToolbarButton(bar, ArrowIcons.forDirection(position), "");
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		topPanel.add(Box.createHorizontalGlue());
		topPanel.add(topBar);
		topPanel.add(Box.createHorizontalGlue());
		return topPanel;
	}

	static JScrollPane paneOf(final ScrollPanel panel) {
		return panel.pane;
	}

}
