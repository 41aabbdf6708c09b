/*
 * Shows company calendar events: a date picker, event navigation and an event summary on the left,
 * and the event tables beside them, in a vertical split with a secondary table when the selection
 * model is in split view. The panel calendar and the picker calendar are kept in step. Picker
 * changes run through syncDatesToTables into the panel calendar and select that date in the active
 * table. refreshDisplay copies the panel calendar back into the picker. The flags initialized,
 * updatingDates and selectionPending keep these paths and table selection events from acting on
 * each other, and static accessors give package helpers access to private state.
 */
package feature.company;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import jclient.TradingClient;

import pelbetec.selection.SelectionModel;

import belvalio.IContentProvider;

import veldaren.InfoIcon;
import veldaren.ProgressComponent;
import veldaren.SplitComponent;
import obtator.veldaren.plaf.PanelWrapper;

import jutils.DateTimeValue;

import trader.common.ComponentFactory;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

public class CompanyCalendarPanel extends feature.date.DateBasePanel {
	/**
	 * Reaches the company config through the client's features; helpers get it through
	 * getAccountInfoStatic.
	 */
	private static CompanyConfig getAccountInfo() {
		return getClient().getFeatures().getCompanyConfig();
	}

	private static trader.alert.data.AlertChangeRelay getAlertData() {
		return getClient().getAlertData();
	}
	
	/**
	 * The alert listener for this panel
	 */
	private final trader.alert.data.AlertListener alertListener = new AlertEventListener(this);

	/**
	 * Year, year-month and full-date patterns, handed to the base parser by getParseFormats.
	 */
	private static final SimpleDateFormat[] DATE_FORMATS = new SimpleDateFormat[] { new SimpleDateFormat("yyyy"),
			new SimpleDateFormat("yyyyMM"), new SimpleDateFormat("yyyyMMdd") };

	/**
	 * Passed to the base constructor; a full value has its date before the first space and its
	 * first colon at index 11, which parseValue relies on.
	 */
	public static final String DATE_PATTERN = "yyyyMMdd HH:mm:ss zzzz";

	private final feature.date.DatePicker dateSelector;
	private final CompanyEventsPanel eventsPanel;
	private final EventNavigationPanel messagesPanel;
	private final CompanyEventPanel leftTable;
	private final CompanyEventPanel rightTable;
	private final feature.messages.MessageList messages = new feature.messages.MessageList();
	private final pelbetec.selection.SelectionModel selection;
	/**
	 * Used only to build the split pane.
	 */
	private IContentProvider contentProvider;
	/**
	 * Null unless the selection model is in split view, in which case refreshSplit and
	 * adjustDivider do nothing.
	 */
	private SplitComponent splitPane;
	/**
	 * False until the constructor has built every component, so syncDatesToTables and
	 * refreshDisplay do nothing before then; setLoaded can change it.
	 */
	private boolean initialized = false;
	/**
	 * Picks the table getActiveTable returns for day marks, date selection and getEvents.
	 */
	private boolean leftTableActive = true;
	/**
	 * True only while syncDatesToTables runs, so selection events it causes are not taken as user
	 * selections.
	 */
	private boolean updatingDates = false;
	/**
	 * Set by a selection change outside date syncing; while true, date syncing leaves the table
	 * selection alone; reset only through setSelectionPending.
	 */
	private boolean selectionPending = false;

	/**
	 * Divider size handed to the split component.
	 */
	private static final int DIVIDER_SIZE = 140;

	public feature.messages.MessageList getMessages() {
		return messages;
	}

	public CompanyCalendarPanel(pelbetec.selection.SelectionModel selectionModel, ProgressComponent leftData,
			ProgressComponent rightData, IContentProvider contentProvider) {
		super(TagLabels.CALENDAR, new DateTimeValue(), DATE_PATTERN, null);
		this.selection = selectionModel;
		this.contentProvider = contentProvider;
		// The left table follows the caller's selection model; the right one uses
		// SelectionModel.DEFAULT.
		this.leftTable = new CompanyEventPanel(selection, leftData);
		this.rightTable = new CompanyEventPanel(SelectionModel.DEFAULT, rightData);
		// Create the date selector
		this.dateSelector = new CompanyDateSelector(this);
		this.dateSelector.setValue(new DateTimeValue());
		// Create the event navigation view
		this.messagesPanel = new EventNavigationPanel(this);

		// Create the left panel (calendar)
		JPanel calendarPanel = new JPanel(new BorderLayout());
		JPanel rowPanel = new JPanel();
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
		leftPanel.setBorder(ComponentFactory.createTitledBorder(TagLabels.DATE
				.getText()));
		leftPanel.add(dateSelector);
		leftPanel.add(ComponentFactory.createGap());
        leftPanel.add(messagesPanel);
        leftPanel.add(ComponentFactory.createGap());
        
        eventsPanel = new CompanyEventsPanel(this, selection);
        eventsPanel.setBackground(getBackground());
        eventsPanel.setBorder(ComponentFactory.createTitledBorder(TagLabels.EVENTS
				.getText()));
        leftPanel.add(eventsPanel);
        // Arrange the row of the left panel and the tables
		rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.X_AXIS));
		rowPanel.add(leftPanel);

		// Add separator between dates panel and tables panel
		rowPanel.add(ComponentFactory.createGap());

		// Add the tables panel
		JComponent chartsPanel = createChartPanel(selectionModel);
		chartsPanel.setBorder(ComponentFactory.createTitledBorder(TagLabels.EVENT_LIST.getText()));
		rowPanel.add(chartsPanel);
		rowPanel.add(Box.createHorizontalGlue());
		calendarPanel.add(rowPanel, BorderLayout.CENTER);

		// Arrange the panel
		this.setLayout(new BorderLayout());
		this.add(calendarPanel, BorderLayout.CENTER);

		// Set before the listeners below are attached, so from here on date changes reach the
		// tables.
		this.initialized = true;

		// Follow the selection in both tables
		leftTable.getEventTable().getSelectionModel().addListSelectionListener(new EventSelectionListener(this));
		rightTable.getEventTable().getSelectionModel().addListSelectionListener(new RightTableSelectionListener(this));

		// Attach an alert listener
		getAlertData().addAlertListener(alertListener);

		// Fills the events summary for the initial selection.
		eventsPanel.updateSelection();
	}

	private CompanyEventPanel getActiveTable() {
		return leftTableActive ? leftTable : rightTable;
	}

	private feature.company.events.data.CompanyEvent[] getSelectedEvents2() {
		return getActiveTable().getEventTable().getSelectedEvents();
	}

	/**
	 * The summary always follows the selection; the pending flag and navigation refresh apply only
	 * outside date syncing.
	 */
	private void onSelectionChanged() {
		this.eventsPanel.updateSelection();
		if (this.updatingDates) {
			// Ignore changes during date synchronization
			return;
		} else {
			this.selectionPending = true;
		}
		this.messagesPanel.refreshEvents();
	}

	/**
	 * In split view the left table sits on top, with a header and the right table below; otherwise
	 * only the left table is returned and the right table is never shown.
	 */
	private JComponent createChartPanel(SelectionModel selectionModel) {
		if (selectionModel.isSplitView()) {
			PanelWrapper splitBuilder = PanelWrapper.create();
			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			JPanel header = new JPanel();
			header.setLayout(new BoxLayout(header, BoxLayout.X_AXIS));
			JLabel label = new TagLabel(TagLabels.SECONDARY_EVENTS);
			label.setFont(ComponentFactory.deriveBoldFont(label.getFont()));
			header.add(label);
			header.add(ComponentFactory.createSmallGap());
			header.add(InfoIcon.create(TagLabels.SECONDARY_EVENTS_HINT.getText()));
			header.add(ComponentFactory.createSmallGap());
			header.add(ComponentFactory.createFiller());
			panel.add(ComponentFactory.createGap());
			panel.add(header);
			panel.add(ComponentFactory.createGap());
			panel.add(this.rightTable);
			JPanel outerPanel = new JPanel();
			outerPanel.setLayout(new BoxLayout(outerPanel, BoxLayout.Y_AXIS));
			outerPanel.add(this.leftTable);
			this.splitPane = new SplitComponent(this.contentProvider, JSplitPane.VERTICAL_SPLIT, outerPanel, panel,
					DIVIDER_SIZE);
			this.splitPane.initialize();
			splitBuilder.setContent(this.splitPane);
			return splitBuilder.getComponent();
		} else {
			return this.leftTable;
		}
	}

	public void refreshSplit() {
		if (this.splitPane != null) {
			this.splitPane.refresh();
		}
	}

	/**
	 * Each call moves the divider one pixel further.
	 */
	private void adjustDivider() {
		if (splitPane != null) {
			this.splitPane.setDividerLocation(splitPane.getDividerLocation() + 1);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		leftTable.refresh();
		rightTable.refresh();
		// Remove the alert listener
		getAlertData().removeAlertListener(alertListener);
	}

	/**
	 * Set the list of events
	 */
	public void setEvents(List events) {
		// Only the left table takes these; the picker is refreshed so its display reflects the new
		// events.
		leftTable.setEvents(events);
		this.dateSelector.refreshDisplay();
		messagesPanel.reset();
		// Move the divider to force the layout of the components
		adjustDivider();
		revalidate();
		repaint();
	}

	public void setSecondaryEvents(List events) {
		// Fills only the right table; picker and navigation are not refreshed.
		rightTable.setEvents(events);
		revalidate();
		repaint();
	}

	public void setProgressComponents(ProgressComponent leftData, ProgressComponent rightData) {
		leftTable.setProgressComponent(leftData);
		rightTable.setProgressComponent(rightData);
	}

	/**
	 * Copies year, month and day from the picker into the panel calendar, redraws, refreshes
	 * navigation buttons and, unless a user selection is pending, selects the date in the active
	 * table.
	 */
	private void syncDatesToTables() {
		if (this.initialized) {
			this.updatingDates = true;
			getCalendar().set(Calendar.YEAR, dateSelector.getCalendar().get(Calendar.YEAR));
			getCalendar().set(Calendar.MONTH, dateSelector.getCalendar().get(Calendar.MONTH));
			getCalendar().set(Calendar.DAY_OF_MONTH, dateSelector.getCalendar().get(Calendar.DAY_OF_MONTH));
			// Calendar.getTime forces the fields set above to be recomputed together, so later
			// reads see one combined date.
			getCalendar().getTime();
			refreshDisplay();
			EventNavigationPanel.refreshButtons(messagesPanel);
			if (!this.selectionPending) {
				getActiveTable().selectDate(dateSelector.getCalendar());
			}
			this.updatingDates = false;
		}
	}

	@Override
	/**
	 * Sync date from date selector
	 */
	public void commitDate() {
		// Same year-month-day copy as date syncing, so the base commit works on the picker's date.
		getCalendar().set(Calendar.YEAR, dateSelector.getCalendar().get(Calendar.YEAR));
		getCalendar().set(Calendar.MONTH, dateSelector.getCalendar().get(Calendar.MONTH));
		getCalendar().set(Calendar.DAY_OF_MONTH, dateSelector.getCalendar().get(Calendar.DAY_OF_MONTH));
		getCalendar().getTime();
		super.commitDate();
	}

	/**
	 * Reverse direction of date syncing: the panel calendar's date goes into the picker, and the
	 * picker's time fields are left as they are.
	 */
	@Override
	public void refreshDisplay() {
		if (this.initialized) {
			dateSelector.getCalendar().set(Calendar.YEAR, getCalendar().get(Calendar.YEAR));
			dateSelector.getCalendar().set(Calendar.MONTH, getCalendar().get(Calendar.MONTH));
			dateSelector.getCalendar().set(Calendar.DAY_OF_MONTH, getCalendar().get(Calendar.DAY_OF_MONTH));
		}
		if (this.initialized) {
			dateSelector.refreshDisplay();
		}
	}

	@Override
	protected SimpleDateFormat[] getParseFormats() {
		return DATE_FORMATS;
	}

	@Override
	protected Object parseValue(String value) {
		// Completes short times and parses them with the panel format; on any exception the
		// rewritten text goes to the base parser.
		boolean localTime = false;
		String localText = value;
		try {
			int firstIndex = localText.indexOf(':');

			// Is there only one colon?
			if (firstIndex == localText.lastIndexOf(':')) {
				// With one colon not at the end, ':00' is added after the minutes: '9:30' becomes
				// '9:30:00' and '9:30 EST' becomes '9:30:00 EST'. Text with no colon also enters
				// here; substring(0, -1) then throws and the catch passes the trimmed text to the
				// base parser.
				if (!localText.endsWith(":")) {
					localText = localText.trim();
					firstIndex = localText.indexOf(':');
					String timeZone = localText.substring(firstIndex + 1);
					String text = localText.substring(0, firstIndex);
					int lastIndex = timeZone.indexOf(' ');

					// Add the missing seconds
					if (lastIndex == -1) {
						localText = localText + ":00";
					} else {
						String rest = timeZone.substring(lastIndex);
						timeZone = timeZone.substring(0, lastIndex);
						localText = text + ':' + timeZone + ":00" + rest;
					}
					localTime = true;
				}
			}
			// A first colon at index 2 or less, with no space past index 8, means there is no date
			// part, so '9:30:00' gets today's date in front; a full value has its first colon at
			// 11 and is left alone.
			int spaceIndex = localText.indexOf(' ');
			int lastFound = localText.indexOf(':');

			// A time without a date: add today's date in front of it
			if (spaceIndex <= 8 && lastFound > -1 && lastFound <= 2) {
				// Build today's date
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
				String date = format.format(new Date());
				localText = date + ' ' + localText;
				localTime = true;
			}
			// Only rewritten text is parsed here; anything else reaches the base parser unchanged.
			if (localTime) {
				return getFormat().parseObject(localText);
			}
		} catch (Exception e) {
			// Go to the next step and try to parse the value
		}
		// Calling the base parse method
		return super.parseValue(localText);
	}

	// Accessors for the helper classes of this panel
	static CompanyEventsPanel eventsPanelOf(CompanyCalendarPanel panel) {
		return panel.eventsPanel;
	}

	static void syncDates(CompanyCalendarPanel panel) {
		panel.syncDatesToTables();
	}

	static CompanyEventPanel activeTableOf(CompanyCalendarPanel panel) {
		return panel.getActiveTable();
	}

	static CompanyEventPanel leftTableOf(CompanyCalendarPanel panel) {
		return panel.leftTable;
	}

	static boolean setLeftTableActive(CompanyCalendarPanel panel, boolean active) {
		panel.leftTableActive = active;
		return active;
	}

	static CompanyEventPanel rightTableOf(CompanyCalendarPanel panel) {
		return panel.rightTable;
	}

	static boolean isLeftTableActive(CompanyCalendarPanel panel) {
		return panel.leftTableActive;
	}

	static void fireSelectionChanged(CompanyCalendarPanel panel) {
		panel.onSelectionChanged();
	}

	static boolean setSelectionPending(CompanyCalendarPanel panel, boolean pending) {
		panel.selectionPending = pending;
		return pending;
	}

	static feature.company.events.data.CompanyEvent[] selectedEventsOf(CompanyCalendarPanel panel) {
		return panel.getSelectedEvents2();
	}
	
	public String getWindowName() {
		return getName();
	}

	static jclient.TradingClient getClientStatic() {
		return getClient();
	}
	
	private static jclient.TradingClient getClient() {
		return TradingClient.getInstance();
	}
	
	static CompanyConfig getAccountInfoStatic() {
		return getAccountInfo();
	}

	/** The date the panel shows; change it, then call refreshView. */
	public Calendar getSelectedDate() {
		return getCalendar();
	}

	/** Shows the selected date in the picker and selects its events. */
	public void refreshView() {
		// Order matters: refreshDisplay first moves the panel date into the picker, and only then
		// does syncDatesToTables copy it back and select it; swapped, the picker's old date would
		// overwrite the new one.
		refreshDisplay();
		syncDatesToTables();
	}

	static feature.date.DatePicker getCalendarView(CompanyCalendarPanel panel) {
		return panel.dateSelector;
	}

	static CompanyEventsPanel getAlertView(CompanyCalendarPanel panel) {
		return panel.eventsPanel;
	}

	static CompanyEventPanel getLeftPanel(CompanyCalendarPanel panel) {
		return panel.leftTable;
	}

	static CompanyEventPanel getRightPanel(CompanyCalendarPanel panel) {
		return panel.rightTable;
	}

	/** Shows the selected events in the events summary beside the calendar. */
	static void refreshDetails(CompanyCalendarPanel panel) {
		panel.eventsPanel.updateSelection();
	}

	static boolean setLoaded(CompanyCalendarPanel panel, boolean loaded) {
		// Sets the initialized flag, turning date syncing and picker refresh on or off.
		panel.initialized = loaded;
		return loaded;
	}

	/** The events of the active table. */
	static feature.company.events.data.CompanyEvent[] getEvents(CompanyCalendarPanel panel) {
		// A null event list gives an empty array.
		List all = panel.getActiveTable().getAllEvents();
		return all == null ? new feature.company.events.data.CompanyEvent[0]
				: (feature.company.events.data.CompanyEvent[]) all.toArray(new feature.company.events.data.CompanyEvent[all.size()]);
	}
}
