/*
 * Previous and next buttons that move the calendar panel's selected date between events. Three
 * finders look up the previous, next and nearest event relative to the owner's selected date. A
 * move sets that date from the event's calendar, refreshes the owner's view, re-evaluates which
 * buttons have a target and scrolls the calendar view. Button states therefore depend on the
 * selected date being updated before updateButtons runs. refreshEvents and jumpToNearest choose
 * the starting event when the owner's events change.
 */
package feature.company;

import javax.swing.BoxLayout;

import feature.company.events.data.CompanyEvent;

import veldaren.ActionButton;
import veldaren.BasePanel;

import jutils.Log;

import trader.action.BaseAction;
import trader.common.ComponentFactory;
import obtator.trader.common.tag.Tags;

class EventNavigationPanel extends BasePanel {
    private final BaseAction nextAction = new NavigateNextAction(this, Tags.NEXT.text());
    private final BaseAction prevAction = new NavigatePrevAction(this, Tags.PREVIOUS.text());
    /**
     * Each finder answers relative to the owner's selected date at the moment it is asked.
     */
    private final EventFinder prevFinder = new PreviousEventFinder(this);
    private final EventFinder nextFinder = new NextEventFinder(this);
    private final EventFinder currentFinder = new NearestEventFinder(this);

    /**
     * Moves to the next event, then refreshes the view and the button states and scrolls there.
     * Having no next event changes nothing.
     */
    private void onNext() {
        CompanyEvent event = findEvent(nextFinder);
        if (event == null) {
            return;
        }
        // Outside mode 0 the selected date is left alone and only the calendar view scrolls to the
        // event.
        if (CompanyConfig.mode == 0) {
            this.owner.getSelectedDate().setTimeInMillis(event.getCalendar().getTimeInMillis());
            this.owner.refreshView();
            updateButtons();
        }
        CompanyCalendarPanel.getCalendarView(this.owner).scrollTo(event.getCalendar());
    }

    /**
     * Mirror of onNext using the previous-event finder; with no previous event nothing changes.
     */
    private void onPrev() {
        CompanyEvent event = findEvent(prevFinder);
        if (event == null) {
            return;
        }
        if (CompanyConfig.mode == 0) {
            this.owner.getSelectedDate().setTimeInMillis(event.getCalendar().getTimeInMillis());
            this.owner.refreshView();
            updateButtons();
        }
        CompanyCalendarPanel.getCalendarView(this.owner).scrollTo(event.getCalendar());
    }

    /**
     * Enables each button only if its finder returns an event from the current selected date.
     */
    private void updateButtons() {
        this.prevAction.setEnabled(findEvent(prevFinder) != null);
        this.nextAction.setEnabled(findEvent(nextFinder) != null);
    }

    private CompanyEvent findEvent(EventFinder finder) {
        return finder.find(this.owner.getSelectedDate());
    }

    /**
     * Marks the owner as loaded. In mode 0 it then selects the first event's date, unless that
     * date is unset, and queues a JumpToNearestTask to run later.
     */
    void refreshEvents() {
        CompanyCalendarPanel.setLoaded(this.owner, true);
        CompanyEvent[] events = CompanyCalendarPanel.getEvents(this.owner);
        if (CompanyConfig.mode == 0) {
            if (events != null && events.length > 0) {
                // An unset first-event date leaves the selected date as it was, but the
                // nearest-event jump is still queued.
                boolean unset = Log.isUnset(events[0].getDate().getTimeInMillis());
                if (!unset) {
                    this.owner.getSelectedDate().setTimeInMillis(events[0].getCalendar().getTimeInMillis());
                    this.owner.refreshView();
                    updateButtons();
                }
            }
            // Queued rather than run at once, so the jump starts from the date selected just
            // above.
            Log.runLater(new JumpToNearestTask(this));
        }
    }

    /**
     * When CompanyConfig.mode is 0, an event found by the nearest finder is selected directly.
     * Otherwise the distance back to the previous event is compared with the distance forward to
     * the next, a missing side counting as Long.MAX_VALUE, and a tie moves forward. For example,
     * with the selected date at 10000 ms, the previous event at 7000 and the next at 13000, back
     * 3000 >= forward 3000, so onNext runs. Outside mode 0, onNext always runs.
     */
    void jumpToNearest() {
        boolean nonDefaultMode = CompanyConfig.mode != 0;
        CompanyEvent findEvent = findEvent(currentFinder);
        if (!nonDefaultMode) {
            if (findEvent != null) {
                this.owner.getSelectedDate().setTimeInMillis(findEvent.getCalendar().getTimeInMillis());
                this.owner.refreshView();
                updateButtons();
                CompanyCalendarPanel.getCalendarView(this.owner).scrollTo(findEvent.getCalendar());
                if (!nonDefaultMode) {
                    return;
                }
            }
            findEvent = findEvent(prevFinder);
        }
        CompanyEvent nextEvent = findEvent(nextFinder);
        long timeInMillis = this.owner.getSelectedDate().getTimeInMillis();
        long backDistance = findEvent != null ? timeInMillis - findEvent.getDate().getTimeInMillis() : Long.MAX_VALUE;
        long forwardDistance = nextEvent == null ? Long.MAX_VALUE : nextEvent.getDate().getTimeInMillis() - timeInMillis;
        if (backDistance >= forwardDistance || nonDefaultMode) {
            onNext();
        } else {
            onPrev();
        }
    }

    /**
     * Each button is registered with the owner's messages before it is added, and the closing
     * updateButtons sets both enabled states from the selected date at construction.
     */
    EventNavigationPanel(CompanyCalendarPanel parent) {
        this.owner = parent;
        // BoxLayout.X_AXIS puts the buttons left to right.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        ActionButton prevButton = new ActionButton(this.prevAction);
        parent.getMessages().register(prevButton);
        add(prevButton);
        add(ComponentFactory.createGap());
        ActionButton nextButton = new ActionButton(this.nextAction);
        parent.getMessages().register(nextButton);
        add(nextButton);
        updateButtons();
    }

    /** New events were set: the navigation starts over on them. */
    void reset() {
        refreshEvents();
    }

    // Entry points for the helper classes of this panel.
    static void refreshButtons(EventNavigationPanel panel) {
        panel.updateButtons();
    }

    static void goNext(EventNavigationPanel panel) {
        panel.onNext();
    }

    static void goPrev(EventNavigationPanel panel) {
        panel.onPrev();
    }

    /**
     * Calendar panel whose selected date, view, events and calendar view this panel reads and
     * changes.
     */
    final CompanyCalendarPanel owner;
}
