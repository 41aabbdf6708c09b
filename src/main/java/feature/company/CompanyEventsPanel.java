/*
 * Shows the calendar's selected events one at a time. The selection is held in events and the
 * shown position in index. updateSelection, which reload also reaches, refills events from
 * CompanyCalendarPanel.selectedEventsOf and restarts at the first. PrevEventAction and
 * NextEventAction reach showPrevious and showNext. Every path ends in show, which clamps the
 * position, fills the labels and the counter, and sets which of the three buttons are enabled.
 */
package feature.company;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.company.events.data.CompanyEvent;
import feature.company.events.data.UndatedEvent;

import jutils.Log;

/**
 * Summary of the events selected in the calendar's active table: one event at a time (kind, date,
 * label, status), Previous/Next to step through the selection, Open to open the events'
 * instruments.
 */
public class CompanyEventsPanel extends JPanel {
	/**
	 * Gives minute precision for the date label; the one instance is shared by every panel.
	 */
	private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private final CompanyCalendarPanel owner;
	private final pelbetec.selection.SelectionModel selection;
	private final JLabel typeLabel = new JLabel();
	private final JLabel dateLabel = new JLabel();
	private final JLabel textLabel = new JLabel();
	private final JLabel statusLabel = new JLabel();
	private final JLabel countLabel = new JLabel();
	private final JButton prevButton = new JButton(new PrevEventAction(this, "<"));
	private final JButton nextButton = new JButton(new NextEventAction(this, ">"));
	private final JButton openButton = new JButton(Log.localize("Open"));
	/**
	 * Never null: it starts empty and updateSelection replaces a null selection with an empty
	 * array, so show and the Open button can read its length freely.
	 */
	private CompanyEvent[] events = new CompanyEvent[0];
	/**
	 * Position of the shown event in events; show keeps it within 0 and length - 1, and at 0 when
	 * there are no events.
	 */
	private int index;

	CompanyEventsPanel(CompanyCalendarPanel owner, pelbetec.selection.SelectionModel selection) {
		super(new BorderLayout());
		this.owner = owner;
		this.selection = selection;
		JPanel fields = new JPanel(new GridLayout(4, 1));
		fields.setOpaque(false);
		fields.add(typeLabel);
		fields.add(dateLabel);
		fields.add(textLabel);
		fields.add(statusLabel);
		JPanel buttons = new JPanel();
		buttons.setOpaque(false);
		buttons.add(prevButton);
		buttons.add(countLabel);
		buttons.add(nextButton);
		buttons.add(openButton);
		// The length check keeps an empty selection from starting the task, even if the button
		// were enabled. The task's run is called directly, so it runs on the thread that delivers
		// the click.
		openButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (events.length > 0) {
					new OpenEventsTask(CompanyEventsPanel.this, events).run();
				}
			}
		});
		add(fields, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		// Starts in the empty state: blank labels, counter "0/0", and all three buttons disabled
		// until a selection is loaded.
		show(0);
	}

	/** Reads the selection of the calendar's active table and shows its first event. */
	/** The alerts changed: the selected events are shown again. */
	void reload() {
		updateSelection();
	}

	void updateSelection() {
		// A null result, no selection, is treated like an empty one; any change of selection goes
		// back to the first event rather than keeping the old position.
		CompanyEvent[] selected = CompanyCalendarPanel.selectedEventsOf(owner);
		events = selected == null ? new CompanyEvent[0] : selected;
		show(0);
	}

	CompanyEvent[] getEvents() {
		return events;
	}

	/**
	 * No bounds check is needed here or in showNext, because show clamps; a step past either end
	 * leaves the same event shown.
	 */
	static void showPrevious(CompanyEventsPanel panel) {
		panel.show(panel.index - 1);
	}

	static void showNext(CompanyEventsPanel panel) {
		panel.show(panel.index + 1);
	}

	/**
	 * Clamps the requested position and renders that event; with 3 events, show(5) gives index 2,
	 * counter "3/3", Previous enabled and Next disabled.
	 */
	private void show(int i) {
		if (events.length == 0) {
			index = 0;
			typeLabel.setText("");
			dateLabel.setText("");
			textLabel.setText("");
			statusLabel.setText("");
			countLabel.setText("0/0");
		} else {
			index = Math.max(0, Math.min(i, events.length - 1));
			CompanyEvent event = events[index];
			typeLabel.setText(event.getType() == null ? "" : event.getType().getName());
			// Undated events, and any event with no date, leave the date label blank instead of
			// formatting a missing calendar.
			dateLabel.setText(event instanceof UndatedEvent || event.getDate() == null ? ""
					: FORMAT.format(event.getDate().getTime()));
			textLabel.setText(event.getLabel());
			statusLabel.setText(event.getStatus() == null ? "" : event.getStatus());
			countLabel.setText((index + 1) + "/" + events.length);
		}
		// With one event, index 0 equals length - 1, so both arrows are disabled; with none, the
		// same holds and Open is disabled too.
		prevButton.setEnabled(index > 0);
		nextButton.setEnabled(index < events.length - 1);
		openButton.setEnabled(events.length > 0);
	}
}
