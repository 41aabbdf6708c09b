/*
 * Shows a company's events in a scrollable table, with an optional header panel above it that
 * takes the table's place while it is shown. setEvents hands each new list to
 * EventPanelRefreshTask, which stores it in allEvents, puts a sorted copy in eventsSnapshot and in
 * the table rows, and makes the table visible again. hasEventOn answers date queries from
 * allEvents, and selectEventsForDate selects and scrolls to matching rows. Several methods branch
 * on the shared static CompanyConfig.mode.
 */
package feature.company;

import feature.company.events.data.CompanyEvent;
import feature.company.events.data.EventRowList;
import feature.company.events.data.UndatedEvent;
import feature.oats.table.column.AbstractIDColumn;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Calendar;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.TradingClient;

import belvalio.AbstractContent;
import belvalio.DefaultContent;
import belvalio.IContentProvider;

import jtable.basic.ColumnSet;

import veldaren.HeaderPanel;

import jutils.DateTimeValue;
import jutils.Log;

public class CompanyEventPanel extends JPanel implements IContentProvider
{
	static final Dimension wideGap = new Dimension(10, 2);
	static final Dimension narrowGap = new Dimension(5, 2);
	public static final AbstractIDColumn eventColumn = new EventColumn();
	public static final AbstractIDColumn dateColumn = new DateColumn();
	public static final AbstractIDColumn timeColumn = new TimeColumn();
	private static final AbstractIDColumn typeColumn = new TypeColumn();
	private static final AbstractIDColumn statusColumn = new StatusColumn();
	/**
	 * allColumns holds all five columns and columnsWithoutEvent the same set without eventColumn;
	 * the static block at the end fills both when the class initialises, before any panel exists.
	 */
	private static final ColumnSet allColumns = new ColumnSet();
	private static final ColumnSet columnsWithoutEvent = new ColumnSet();
	final JPanel wrapperPanel;
	final CompanySortableTable tableModel;
	private final CompanyEventTable eventTable;
	private final DateTimeValue calendar;
	HeaderPanel header;
	/**
	 * allEvents keeps the list given to setEvents as it is; eventsSnapshot is a copy of it that is
	 * sorted and turned into table rows.
	 */
	List allEvents;
	List eventsSnapshot;
	private final pelbetec.selection.SelectionModel selectionProvider;
	private JScrollPane scrollPane;
	private AbstractContent content;

	/**
	 * Under single selection the event column is left out; the constructor reads this once, so the
	 * model keeps that column set afterwards.
	 */
	private ColumnSet getColumns() {
		return this.selectionProvider.isSingleSelection() ? CompanyEventPanel.columnsWithoutEvent : CompanyEventPanel.allColumns;
	}

	List getAllEvents() {
		return this.allEvents;
	}

	List getEventsSnapshot() {
		return this.eventsSnapshot;
	}

	CompanyEventTable getEventTable() {
		return this.eventTable;
	}

	static TradingClient getClient() {
		return TradingClient.getInstance();
	}

	static CompanyConfig getCompanyContext() {
		return getClient().getServices().getCompanyConfig();
	}

	public CompanyEventPanel(final pelbetec.selection.SelectionModel selectionProvider, final HeaderPanel header) {
		this.wrapperPanel = new JPanel();
		this.calendar = new DateTimeValue();
		this.selectionProvider = selectionProvider;
		this.header = header;
		this.wrapperPanel.setLayout(new BorderLayout());
		this.tableModel = new CompanySortableTable(this.getColumns());
		this.eventTable = new CompanyEventTable(this.tableModel, this);
		this.eventTable.setVisibleRows(20);
		this.eventTable.applySettings();
		this.scrollPane = new JScrollPane(this.eventTable);
		this.wrapperPanel.add(this.scrollPane, "Center");
		this.setLayout(new BorderLayout());
		this.add(this.wrapperPanel, "Center");
		// In mode 0 without a header the table stays visible; with one, the header goes North and
		// the table wrapper is hidden until EventPanelRefreshTask shows it.
		final int mode = CompanyConfig.mode;
		JPanel wrapperPanel = this.header;
		if (mode == 0) {
			if (wrapperPanel == null) {
				return;
			}
			this.add(this.header, "North");
			wrapperPanel = this.wrapperPanel;
		}
		wrapperPanel.setVisible(false);
	}

	public void refresh() {
		// Only the rows are cleared; allEvents and eventsSnapshot keep their lists, so hasEventOn
		// still answers from the previous events.
		this.tableModel.clearRows();
	}

	public void setHeader(final HeaderPanel header) {
		// Clears the rows, then in mode 0 puts the new header at North in place of the old one,
		// shows it and hides the table; a null header only removes the old one.
		final int mode = CompanyConfig.mode;
		this.refresh();
		JPanel wrapperPanel = this.header;
		if (mode == 0) {
			if (this.header != null) {
				this.remove(this.header);
			}
			this.header = header;
			wrapperPanel = this.header;
		}
		if (mode == 0) {
			if (wrapperPanel == null) {
				return;
			}
			this.add(this.header, "North");
			this.header.setVisible(true);
			wrapperPanel = this.wrapperPanel;
		}
		wrapperPanel.setVisible(false);
	}

	/**
	 * Month is matched against Calendar.MONTH, which counts from 0, so January is passed as 0. In
	 * mode 0 a null allEvents gives false, undated events are skipped and the scan stops at the
	 * first match; each call overwrites the shared calendar field.
	 */
	boolean hasEventOn(final int year, final int month, final int day) {
		final int mode = CompanyConfig.mode;
		boolean found = false;
		if (mode == 0 && this.allEvents == null) {
			return found;
		}
		for (final CompanyEvent record : (List<CompanyEvent>) this.allEvents) {
			final boolean undated = record instanceof UndatedEvent;
			if (mode != 0) {
				return undated;
			}
			if (undated) {
				continue;
			}
			this.calendar.setTimeInMillis(record.getDate().getTimeInMillis());
			if (this.calendar.get(Calendar.DAY_OF_MONTH) == day && this.calendar.get(Calendar.MONTH) == month && this.calendar.get(Calendar.YEAR) == year) {
				found = true;
				break;
			}
		}
		return found;
	}

	public void setEvents(final List list) {
		// The rebuild itself is done by EventPanelRefreshTask, passed to Log.invokeOnEdt.
		Log.invokeOnEdt(new EventPanelRefreshTask(this, list));
	}

	void selectEventsForDate(final DateTimeValue dateTimeValue) {
		// Clears the selection, then in mode 0 skips events with an empty label and selects each
		// one whose day of year equals the given date's, so an event on day 65 matches a query for
		// day 65 but not one for day 66.
		final int mode = CompanyConfig.mode;
		this.eventTable.clearSelection();
		for (final CompanyEvent event : (Iterable<CompanyEvent>) (EventRowList) this.tableModel.getRows()) {
			int value = Log.isEmpty(event.getLabel()) ? 1 : 0;
			if (mode == 0) {
				if (value != 0) {
					continue;
				}
				value = event.getDate().get(Calendar.DAY_OF_YEAR);
			}
			// the year too, so the same day of another year is not selected
			if (value == dateTimeValue.get(Calendar.DAY_OF_YEAR) && event.getDate().get(Calendar.YEAR) == dateTimeValue.get(Calendar.YEAR)) {
				this.eventTable.addSelected(event);
			}
			if (mode != 0) {
				break;
			}
		}
		// In mode 0 nothing scrolls when no row matched; otherwise the model index of the first
		// selected event picks the row scrolled into view.
		final CompanyEvent[] selectedEvents = this.eventTable.getSelectedEvents();
		if (mode == 0 && selectedEvents == null) {
			return;
		}
		int row = selectedEvents.length;
		if (mode == 0) {
			if (row <= 0) {
				return;
			}
			row = this.tableModel.indexOf(selectedEvents[0]);
		}
		this.eventTable.scrollRectToVisible(this.eventTable.getCellRect(row, 0, true));
	}

	/** The progress of the loading is shown as the header until the events arrive. */
	public void setProgressComponent(final veldaren.ProgressComponent progress) {
		this.setHeader(progress);
	}

	void selectDate(final java.util.Calendar date) {
		this.selectEventsForDate(new DateTimeValue(date.getTimeInMillis()));
	}

	@Override
	public AbstractContent getContent() {
		// In mode 0 a DefaultContent is made on the first call and the same one is returned on
		// every later call.
		final int mode = CompanyConfig.mode;
		AbstractContent content = this.content;
		if (mode == 0) {
			if (content == null) {
				this.content = new DefaultContent();
			}
			content = this.content;
		}
		return content;
	}

	static {
		CompanyEventPanel.allColumns.add(CompanyEventPanel.eventColumn);
		CompanyEventPanel.allColumns.add(CompanyEventPanel.dateColumn);
		CompanyEventPanel.allColumns.add(CompanyEventPanel.timeColumn);
		CompanyEventPanel.allColumns.add(CompanyEventPanel.typeColumn);
		CompanyEventPanel.allColumns.add(CompanyEventPanel.statusColumn);
		CompanyEventPanel.columnsWithoutEvent.add(CompanyEventPanel.dateColumn);
		CompanyEventPanel.columnsWithoutEvent.add(CompanyEventPanel.timeColumn);
		CompanyEventPanel.columnsWithoutEvent.add(CompanyEventPanel.typeColumn);
		CompanyEventPanel.columnsWithoutEvent.add(CompanyEventPanel.statusColumn);
	}
}
