/*
 * Wraps one help call, showTopic on the shared HelpManager with a fixed id, in three action
 * shapes; the page opens only when the action runs, not when it is built.
 */
package jhelp;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import trader.action.TabAction;
import trader.action.TraderAction;

/**
 * Actions that show a page of the user's guide.
 */
public final class HelpActions {

    /**
     * Holds only static factories, so it is never instantiated.
     */
    private HelpActions() {
    }

    /**
     * The id is captured in the returned Runnable and passed to showTopic each time it runs.
     */
    private static Runnable show(final String id) {
        return new Runnable() {
            public void run() {
                HelpManager.getInstance().showTopic(id);
            }
        };
    }

    public static TabAction create(String id) {
        return new TabAction(show(id), "Help");
    }

    public static Action createHelpAction(final String id) {
        return new AbstractAction("Help") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                HelpManager.getInstance().showTopic(id);
            }
        };
    }

    public static TraderAction forTopic(final String id) {
        return new TraderAction("Help") {
            public void performAction(ActionEvent e) {
                HelpManager.getInstance().showTopic(id);
            }
        };
    }
}
