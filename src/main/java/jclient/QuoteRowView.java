package jclient;

import java.awt.event.MouseEvent;

import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.jtsrow.RowHost;

/**
 * Row view whose container is a contract: while its page is active the row listens to the
 * contract's updates (with the update scope as mask) and redraws itself on each of them.
 */
public abstract class QuoteRowView extends BaseRowView implements ContractListener, MarketDataRow {

	/** The mask the row registers with its contracts (see Contract2.addListener(Object, int)). */
	protected int updateScope;
	private int mode;

	public QuoteRowView(TablePageModel table) {
		super(table);
	}

	@Override
	public Contract2 getContainer() {
		return (Contract2) super.getContainer();
	}

	/** Joins the contract; the listener moves with it when the page is active. */
	public void setContainer(Contract2 contract) {
		Contract2 old = getContainer();
		if (old != null)
			old.removeListener(this);
		super.setContainer(contract);
		TablePageModel owner = getOwner();
		if (contract != null && owner != null && owner.isActive())
			contract.addListener(this, updateScope);
	}

	/** The page the row belongs to, or null while it has none. */
	@Override
	public TablePageModel getOwner() {
		Object owner = super.getOwner();
		return owner instanceof TablePageModel ? (TablePageModel) owner : null;
	}

	/** Starts listening to the container's updates. */
	public void startUpdates() {
		Contract2 contract = getContainer();
		if (contract != null)
			contract.addListener(this, updateScope);
	}

	public void stopUpdates() {
		Contract2 contract = getContainer();
		if (contract != null)
			contract.removeListener(this);
	}

	/** Shows the layout's columns; false when there is no layout. */
	public boolean applyLayout(Layout layout) {
		if (layout == null)
			return false;
		setLayout(layout);
		return true;
	}

	/** Applies the page's layout again. */
	public void updateLayout() {
		TablePageModel owner = getOwner();
		if (owner != null)
			applyLayout(owner.getColumnLayout());
	}

	/** Redraws the row in its table. */
	public void updateRow() {
		jtable.row.RowModel model = getModel();
		if (model != null)
			model.rowUpdated(this);
	}

	/** The mode the row's cells are rendered in. */
	public void setMode(int mode) {
		this.mode = mode;
		updateRow();
	}

	public int getDisplayMode() {
		return mode;
	}

	/** A click on one of the row's cells in the host table. */
	public abstract void onMouseClicked(RowHost host, IColumn column, MouseEvent e);

	/** Stops the updates and leaves the container. */
	public void destroy() {
		stopUpdates();
		detach();
	}

	private String status;
	private Object[] values;

	/** Clears what the row showed: its contract and the status and values it kept. */
	public void initRow() {
		setContainer(null);
		status = null;
		values = null;
		updateRow();
	}

	/** The status the row showed last, kept when its contract comes back (TickerEntry). */
	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String getStatusText() {
		return status;
	}

	public void setValues(Object[] values) {
		this.values = values;
	}

	public Object[] getValues() {
		return values;
	}

	/** Draws a cell of the row: the column shows the container's data. */
	public void renderCell(java.awt.Component comp, jcolumn.ColumnRenderer cell) {
		if (!cell.isFixed() && getContainer() != null)
			cell.render(comp, getContainer(), getDisplayMode());
		else
			cell.render(comp);
	}

	/** The container was updated: the row redraws. */
	public void onUpdate(ObserverRegistry registry) {
		updateRow();
	}
}
