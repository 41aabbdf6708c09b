/*
 * Holds the components showing one contract and asks Swing to redraw them, with a plain repaint
 * for a contract change and a new layout plus repaint for a clearing change.
 */
package jclient;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The components that show a contract; redrawn when the contract or its clearing changes.
 */
public class ContractPanel {
    /**
     * Copy-on-write, so views can be added or removed without a lock.
     */
    private final List views = new CopyOnWriteArrayList();

    public void addView(Component view) {
        views.add(view);
    }

    public void removeView(Component view) {
        views.remove(view);
    }

    public void refresh() {
        for (int i = 0; i < views.size(); i++) {
            ((Component) views.get(i)).repaint();
        }
    }

    public void refreshClearing() {
        for (int i = 0; i < views.size(); i++) {
            Component view = (Component) views.get(i);
            view.revalidate();
            view.repaint();
        }
    }
}
