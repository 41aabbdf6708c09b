package trader.alert.table.condition;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jclient.OrderContext;

import jtable.basic.BasicTable;

import pelbetec.selection.SelectionModel;

import trader.alert.data.OrderState;
import trader.common.tag.TagLabels;

/**
 * The table of an alert's conditions. Selecting rows records their contracts in the state's
 * selection, and a single selected row hands its order values to onOrderStateChanged. The listener
 * has the conditions tab highlighted while there are conditions.
 */
public class ConditionTableBase extends BasicTable {
	private static final long serialVersionUID = 1L;

	private final ConditionState state;
	private final ConditionListener listener;

	public ConditionTableBase(ConditionState conditionState, ConditionListener listener) {
		super(conditionState);
		this.state = conditionState;
		this.listener = listener;
		state.attach(this);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting())
					selectionChanged();
			}
		});
		conditionState.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				updateHighlight();
			}
		});
	}

	public ConditionState getState() {
		return state;
	}

	private void selectionChanged() {
		int[] rows = getSelectedRows();
		OrderContext[] contexts = new OrderContext[rows.length];
		for (int i = 0; i < rows.length; i++)
			contexts[i] = state.getContract(convertRowIndexToModel(rows[i]));
		onSelection(this, contexts, rows.length == 0 ? SelectionModel.NONE : SelectionModel.ROWS);
		if (rows.length == 1)
			onOrderStateChanged(state.getOrderState(convertRowIndexToModel(rows[0])));
	}

	private void updateHighlight() {
		listener.setTabHighlight(TagLabels.TAB_CONDITIONS.getText(), state.getRowCount() > 0);
	}

	/** The order values of the one selected condition. */
	protected void onOrderStateChanged(OrderState state) {
	}

	protected void onSelection(JComponent comp, OrderContext[] contexts, SelectionModel selModel) {
		state.getSelection().set(contexts, selModel);
	}
}
