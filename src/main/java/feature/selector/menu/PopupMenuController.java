/*
 * Menu action that, when fired, runs itself on a new TaskBase thread. run lets only one run
 * proceed at a time through the running flag, clears the secondary state's marking, and posts a
 * PostRunTask to the event thread. The constructor picks panel-specific or default primary and
 * secondary MenuState objects depending on whether the menu's parent is a MenuPanel. startRestore
 * runs the Restorer on its own thread for a menu bar and inline otherwise. Static accessors give
 * other classes in the package the private attach, detach, refresh and flag methods.
 */
package feature.selector.menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuListener;

import jclient.MenuPanel;

import obtator.veldaren.plaf.IconFactory;

import jutils.GlobalFlags;
import jutils.TaskBase;

public class PopupMenuController extends AbstractAction implements Runnable {
    private final MenuHost host;
    private final MenuState primaryState;
    private final MenuState secondaryState;

    private MenuModel menu;
    /**
     * run sets it to true under the instance lock, while setRunning and assignRunning write it
     * without the lock; volatile makes those writes visible to the next run.
     */
    private volatile boolean running;
    /**
     * Created once and reused, so startRestore and updaterOf always use the same instances.
     */
    private final Runnable restorer = new Restorer(this);
    private final Runnable updater = new Updater(this);

    /**
     * Null until assignPopupListener sets it.
     */
    private PopupMenuListener popupListener;



    /**
     * @return the popupListener
     */
    public PopupMenuListener getPopupListener() {
        return popupListener;
    }

    /**
     * @param running the running to set
     */
    public void setRunning(boolean running) {
        this.running = running;
    }


    /**
     *
     * @param host MenuHost
     * @param menu MenuModel
     */
    public PopupMenuController(MenuHost host, MenuModel menu) {
        // The icon depends on whether the menu's parent is a JMenuBar.
        super("", (menu.getParentComponent() instanceof JMenuBar) ?
                IconFactory.getIcon(3) :
                IconFactory.getIcon(5));
        this.host = host;
        this.menu = menu;
        running = false;
        if (this.menu.getParentComponent() instanceof MenuPanel) {
            primaryState = new PanelPrimaryState(this, (MenuPanel)this.menu.getParentComponent());
            secondaryState = new PanelSecondaryState(this, (MenuPanel)this.menu.getParentComponent());
        }
        else {
            primaryState = new DefaultPrimaryState(
                    this, this.menu.getParentComponent());
            secondaryState = new DefaultSecondaryState(this,
                    this.menu.getParentComponent());
        }
        // When GlobalFlags.active is set, each construction increments the shared
        // SelectorDialog.mode counter that the classes in this package branch on.
        if (GlobalFlags.active) {
            SelectorDialog.mode++;
        }
    }

    /**
     * The work runs off the event thread on a new TaskBase named "JTS-Enable1"; the event itself
     * is not used.
     */
    public void actionPerformed(ActionEvent e) {
        new TaskBase(this, "JTS-Enable1").start();
    }


    public void run() {
        if (SelectorDialog.mode == 0) {
            // Check and set happen under the lock, so only one of two concurrent triggers
            // proceeds; later triggers return until setRunning(false) or assignRunning(false) is
            // called.
            synchronized (this) {
                if (running) {
                    return;
                }
                running = true;
            }
        }

        attachSecondary();

        // The follow-up is posted to the Swing event thread, so it runs there after run has
        // returned.
        SwingUtilities.invokeLater(new PostRunTask(this));
    }

    private void attach() {
        menu.getRoot().clearState();
        primaryState.applyState(MenuState.ACTIVE);
    }


    /**
     * Unlike attach, refreshes the primary state after removing ACTIVE.
     */
    private void detach() {
        menu.getRoot().clearState();
        primaryState.removeState(MenuState.ACTIVE);
        primaryState.refresh();
    }

    /**
     * For a menu bar, marks the secondary state ACTIVE; for other parents, resets it; the state is
     * refreshed in either case.
     */
    private void detachSecondary() {
        if (SelectorDialog.mode == 0) {
            if (menu.getParentComponent() instanceof JMenuBar) {
                secondaryState.applyState(MenuState.ACTIVE);
                if (SelectorDialog.mode != 0) {
                    secondaryState.reset();
                }
            }
            else {
                secondaryState.reset();
            }
        }
        else {
            secondaryState.reset();
        }

        secondaryState.refresh();
    }

    /**
     * Counterpart of detachSecondary: removes ACTIVE for a menu bar and INACTIVE for other
     * parents, then refreshes.
     */
    private void attachSecondary() {
        if (SelectorDialog.mode == 0) {
            if (menu.getParentComponent() instanceof JMenuBar) {
                secondaryState.removeState(MenuState.ACTIVE);
                if (SelectorDialog.mode != 0) {
                    secondaryState.removeState(MenuState.INACTIVE);
                }
            }
            else {
                secondaryState.removeState(MenuState.INACTIVE);
            }
        }
        else {
            secondaryState.removeState(MenuState.INACTIVE);
        }
        secondaryState.refresh();
    }

    /**
     * @param flag
     */
    private void setFlag(boolean flag) {
        // true marks the primary state HIGHLIGHTED, and false marks it INACTIVE.
        menu.getRoot().clearState();
        primaryState.applyState(flag ? MenuState.HIGHLIGHTED : MenuState.INACTIVE);
    }

    /**
     * For a menu bar, starts the restorer on a new "Restorer" thread and returns at once; for
     * other parents, runs it on the calling thread; with mode nonzero, calls run() instead.
     */
    public void startRestore() {
        if (SelectorDialog.mode == 0) {
            if (menu.getParentComponent() instanceof JMenuBar) {
                new TaskBase(restorer, "Restorer").start();
                if (SelectorDialog.mode == 0) {
                    return;
                }
            }
            restorer.run();
            return;
        }
        run();
    }

    /**
     * Calls update(true, !isSelected(name)) on each item, so selected features get false and
     * unselected ones get true; every element must be a SelectionItem.
     */
    private void refreshItems(MenuModel model) {
        for (int i = 0; i < model.size(); i++) {
            SelectionItem selectionEntry = (SelectionItem) model.get(i);
            boolean shouldDisable = host.getClient().getSelectorController().isSelected(selectionEntry.getName());
            if (SelectorDialog.mode == 0) {
                shouldDisable = shouldDisable ? false : true;
            }

            selectionEntry.update(true, shouldDisable);
            if (SelectorDialog.mode != 0) {
                break;
            }
        }
    }

    /**
     * Package-level accessors to private state and methods; assignRunning and assignPopupListener
     * return the value they store.
     */
    static MenuModel menuOf(PopupMenuController controller) {
        return controller.menu;
    }

    static void doDetach(PopupMenuController controller) {
        controller.detach();
    }

    static Runnable updaterOf(PopupMenuController controller) {
        return controller.updater;
    }

    static MenuHost hostOf(PopupMenuController controller) {
        return controller.host;
    }

    static PopupMenuListener popupListenerOf(PopupMenuController controller) {
        return controller.popupListener;
    }

    static boolean assignRunning(PopupMenuController controller, boolean running) {
        controller.running = running;
        return running;
    }

    static void doDetachSecondary(PopupMenuController controller) {
        controller.detachSecondary();
    }

    static void doRefreshItems(PopupMenuController controller, MenuModel model) {
        controller.refreshItems(model);
    }

    static PopupMenuListener assignPopupListener(PopupMenuController controller, PopupMenuListener listener) {
        controller.popupListener = listener;
        return listener;
    }

    static void doSetFlag(PopupMenuController controller, boolean flag) {
        controller.setFlag(flag);
    }

    static void doAttach(PopupMenuController controller) {
        controller.attach();
    }
}
