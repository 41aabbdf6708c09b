package elrelin;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ji18n.Language;

import veldaren.ActionButton;

import jutils.MethodInvoker;

import trader.common.ComponentFactory;

/**
 * A panel for editing a set of row definitions. The panel contains the row
 * editors along with a Clear button to clear all the rows.
 * 
 */
public class RowEditorPanel extends JPanel implements ListSelectionListener {
	/**
	 * The panel containing the rows themselves.
	 */
	private JPanel rowsPanel;
	/**
	 * The underlying model of the panel.
	 */
	private RowModel model;
	/**
	 * The button that clears all rows.
	 */
	private ActionButton clearButton;

	/**
	 * Default constructor.
	 * 
	 * @param model
	 *            the underlying model for the panel.
	 */
	public RowEditorPanel(final RowModel model) {
		super();
		this.model = model;
		// Must be set before the Clear button is created, because the button calls "onClear" by
		// name through it. Renaming onClear breaks the button without a compile error.
		selection = new MethodInvoker(this);
		clearButton = new ActionButton(selection, Language.get("Clear"), "onClear");
		// Must exist before buildLayout, since add() compares each component against it.
		rowsPanel = new EditorRowsPanel(this);
		rowsPanel.setLayout(new BoxLayout(rowsPanel, BoxLayout.Y_AXIS));
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		ComponentFactory.configureButton(clearButton);
		ComponentFactory.configureComponent((JComponent) clearButton);
		buildLayout();
	}

	/**
	 * Used so that panels overriding RowEditorPanel may apply their own custom
	 * layout.
	 */
	protected void buildLayout() {
		/*
		 * Add
		 */
		add(rowsPanel);
		add(clearButton);
		add(ComponentFactory.createGap());
		add(ComponentFactory.createGap());
	}

	private MethodInvoker selection;

	/**
	 * Accessor for the rowsPanel
	 * 
	 * @return the rowsPanel
	 */
	public JPanel getRowsPanel() {
		return rowsPanel;
	}

	/**
	 * Accessor for the clearButton
	 * 
	 * @return the clearButton
	 */
	public ActionButton getClearButton() {
		return clearButton;
	}

	/**
	 * Accessor for the model
	 * 
	 * @return the model
	 */
	public RowModel getModel() {
		return model;
	}

	/**
	 * Convenience method for retrieving the context.
	 * 
	 * @return the {@link RowContext} for the {@link #model}
	 */
	public RowContext getContext() {
		return model.getContext();
	}

	public Component add(final Component c) {
		if (c == rowsPanel) {
			// The rows panel is never added directly. A ScrollPanel takes its place and places the
			// rows panel inside its own scroll pane.
			return super.add(new ScrollPanel(this, new BorderLayout()));
		} else {
			return super.add(c);
		}
	}

	/**
	 * Remove all row editors and let the context add them again.
	 */
	public void rebuild() {
		/*
		 * Remove all
		 */
		rowsPanel.removeAll();
		// The context adds the editors again; the trailing glue then pushes them to the top.
		getContext().populate(this);
		rowsPanel.add(Box.createVerticalGlue());
		doLayout();
	}

	/**
	 * Refreshes the panel by rebuilding all row editors.
	 */
	public void refresh() {
		rebuild();
	}

	/*
	 * Button events
	 */

	/**
	 * Clear all, with call back to refresh all state.
	 */
	public void onClear() {
		model.getContext().clear();
		// The context is cleared first, then the selection is dropped, then the model updates.
		model.select(null);
		model.update();
	}

	/*
	 * List selection events
	 */

	public void valueChanged(final ListSelectionEvent e) {
		// Assumes every event comes from a FilterValueList; any other source throws
		// ClassCastException.
		final FilterValueList source = (FilterValueList) e.getSource();
		model.select(source.getSelected());
	}

	/**
	 * Schedules a layout update on the event dispatch thread.
	 * 
	 * @param pane
	 * @param topPanel
	 * @param bottomPanel
	 */
	private void scheduleLayout(final JScrollPane pane, final JComponent topPanel, final JComponent bottomPanel) {
		// Deferred to the event dispatch thread so the layout runs after pending events such as
		// container changes.
		SwingUtilities.invokeLater(new LayoutTask(this, pane, topPanel, bottomPanel));
	}

	static JPanel rowsPanelOf(final RowEditorPanel panel) {
		return panel.rowsPanel;
	}

	static void delayLayout(final RowEditorPanel panel, final JScrollPane pane, final JComponent topPanel,
			final JComponent bottomPanel) {
		panel.scheduleLayout(pane, topPanel, bottomPanel);
	}

}
