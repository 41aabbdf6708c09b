package lannovio;

import java.awt.event.MouseEvent;

/**
 * Runs a click of the book settings panel on the event thread.
 */
class MouseClickTask implements Runnable {
    final BookMouseAdapter adapter;
    final MouseEvent event;

    MouseClickTask(BookMouseAdapter adapter, MouseEvent event) {
        this.adapter = adapter;
        this.event = event;
    }

    public void run() {
        adapter.panel.onClick(event);
    }
}
