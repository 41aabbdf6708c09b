/*
 * Holds one process-wide event bus and hands out calendars for the current time. The bus keeps its
 * listener list under its own lock, and post delivers each event to a snapshot of the listeners,
 * outside that lock.
 */
package jutils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shared services of the client: the event bus and the clock.
 */
public final class Services {
    private static final EventBus BUS = new EventBus();

    private Services() {
    }

    /** Hands events to its listeners. */
    public static class EventBus {
        private final List<IEventListener> listeners = new ArrayList<IEventListener>();

        public synchronized void addListener(IEventListener l) {
            listeners.add(l);
        }

        public synchronized void removeListener(IEventListener l) {
            listeners.remove(l);
        }

        public void post(Event event) {
            List<IEventListener> copy;
            synchronized (this) {
                // The snapshot lets a listener add or remove listeners during delivery without
                // breaking the loop; a listener added meanwhile misses this event.
                copy = new ArrayList<IEventListener>(listeners);
            }
            for (IEventListener l : copy) {
                l.onEvent(event);
            }
        }
    }

    public static EventBus getEventBus() {
        return BUS;
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }
}
