package elrelin;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.ContractTable;

/**
 * The security-definition window: a filter panel on the left, the contracts of its content in the
 * middle. Picking filter values narrows the contracts shown; the result tables are rebuilt from
 * the matching rows.
 */
public class SecDefWindow extends JDialog implements RowModel {
	private static final long serialVersionUID = 1L;

	private SecDefContent content;
	private final RowContext rowContext = new RowContext();
	private final ResultView view = new ResultView();
	private final RowList rows = new RowList();
	private final List matches = new ArrayList();
	private final ColumnTableModel columnModel = new ColumnTableModel(new ColumnSet(defaultColumns()), null, true);
	private Object settings;
	private ContractTable table;
	private JComponent tableComponent = new JLabel();
	private RowEditorPanel filterPanel;
	private boolean busy;
	private boolean built;

	protected SecDefWindow(final Dialog parent, final SecDefContent content) {
		super(parent);
		this.content = content;
	}

	protected SecDefWindow(final Frame parent, final SecDefContent content) {
		super(parent);
		this.content = content;
	}

	private static ColumnIdList defaultColumns() {
		final ColumnIdList ids = new ColumnIdList();
		ids.add(ColumnIdEnum.SYMBOL);
		ids.add(ColumnIdEnum.EXCHANGE);
		ids.add(ColumnIdEnum.CURRENCY);
		ids.add(ColumnIdEnum.DESCRIPTION);
		return ids;
	}

	// package accessors used by the tasks of this window

	static ResultView getView(final SecDefWindow panel) {
		return panel.view;
	}

	static Object getSettings(final SecDefWindow panel) {
		return panel.settings;
	}

	static List getMatches(final SecDefWindow panel) {
		return panel.matches;
	}

	static RowList getRows(final SecDefWindow panel) {
		return panel.rows;
	}

	static ColumnTableModel columnModel(final SecDefWindow panel) {
		return panel.columnModel;
	}

	static Object context(final SecDefWindow panel) {
		return panel.settings;
	}

	static void reload(final SecDefWindow panel) {
		panel.loadRows();
		panel.refresh();
	}

	// layout

	/** The filter panel on the left; subclasses give their own. */
	protected RowEditorPanel createFilterPanel() {
		return new RowEditorPanel(this);
	}

	/** The component in the middle; by default the contract table. */
	protected JComponent createMainComponent() {
		return getTableComponent();
	}

	public JComponent getTableComponent() {
		return tableComponent;
	}

	public ContractTable getTable() {
		return table;
	}

	/** Shows the contract table with the content's definitions. */
	protected void initTable(final ContractTable table, final SecDefContent content, final boolean all, final Object columnSettings) {
		this.table = table;
		this.settings = columnSettings;
		this.tableComponent = new JScrollPane(table);
		setContent(table, content, all, null);
		buildLayout();
	}

	private void buildLayout() {
		if (built) {
			return;
		}
		built = true;
		getContentPane().setLayout(new BorderLayout());
		filterPanel = createFilterPanel();
		getContentPane().add(filterPanel, BorderLayout.WEST);
		getContentPane().add(createMainComponent(), BorderLayout.CENTER);
		pack();
	}

	/** Replaces the content and rebuilds the rows. */
	protected void setContent(final ContractTable table, final SecDefContent content, final boolean all, final SecDefContext context) {
		this.table = table;
		this.content = content;
		loadRows();
		updateView();
	}

	public SecDefContent getContent() {
		return content;
	}

	private void loadRows() {
		rows.clear();
		if (content == null) {
			return;
		}
		final SecDefList defs = content.getDefinitions();
		for (int i = 0; i < defs.size(); i++) {
			final Object d = defs.get(i);
			if (d instanceof SecurityDefinition) {
				rows.add(new ContractRow((SecurityDefinition) d, i));
			}
		}
	}

	/** The contract rows of the content. */
	public List getRows() {
		return rows;
	}

	/** The rows that match the filters. */
	public List getMatchingRows() {
		return matches;
	}

	/** Rebuilds the matches and the result tables. */
	public void updateView() {
		new RecalcTask(this, null, rows).run();
	}

	public void updateDisplay() {
		if (table != null) {
			// the contract table shows the definitions of the matching rows
			final List shown = new ArrayList();
			for (int i = 0; i < matches.size(); i++) {
				shown.add(((ContractRow) matches.get(i)).getDefinition());
			}
			table.setModel(new ColumnTableModel(columnModel.getColumnSet(), shown, true));
		}
		repaint();
	}

	public void setBusy(final boolean busy) {
		this.busy = busy;
	}

	public boolean isBusy() {
		return busy;
	}

	public void refresh() {
		if (filterPanel != null) {
			filterPanel.refresh();
		}
		updateDisplay();
	}

	/** A filter's selection changed: its value narrows the rows (no value clears it). */
	public void onSelectionChanged(final FilterField selection) {
		if (selection == null) {
			view.clearFilters();
		} else if (selection.getKey() instanceof ColumnIdEnum) {
			view.setFilter((ColumnIdEnum) selection.getKey(), selection.getValue());
		}
		updateView();
	}

	// RowModel

	public RowContext getContext() {
		return rowContext;
	}

	public void select(final Object selected) {
		onSelectionChanged(selected instanceof FilterField ? (FilterField) selected : null);
	}

	public void update() {
		SwingUtilities.invokeLater(new PanelRefresh(this));
	}
}
