/*
 * Takes over a button, a split button or its popup items: each install builds one
 * FeatureMenuAction per button, which records the button's action, action listeners and mouse
 * listeners, strips them and sets itself as the button's action. A click looks up the named
 * feature (using the base feature of an MFeature), calls the optional ActionHandler, and then
 * shows the popup or hands a FeatureDialogCallback to SelectorDialog.showOnDefaultWindow. For a
 * menu root whose feature is already enabled, the callback's onOK runs directly. restore() puts
 * back what the constructor recorded, and package-level static accessors give other classes here
 * the recorded state.
 */
package feature.selector.menu;

import feature.selector.Feature;
import feature.selector.MFeature;
import feature.selector.NamedAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import jclient.TradingClient;

import pelbetec.HotkeyDialog;

import jtoolbar.SplitButton;

import trader.action.Command;
import trader.action.CommandAction;
import trader.action.FeatureCommand;

/**
 * Replaces the action of a button, split button or popup item
 * and routes it through the feature selection.
 */
public class FeatureMenuAction extends AbstractAction {
    /**
     * Supplies the selector controller used to look up the feature on each click.
     */
    private final TradingClient client;

    private final AbstractButton button;
    private final JPopupMenu popupMenu;

    /**
     * Copy of the button's action listeners, taken before the constructor removes them; restore()
     * re-adds them.
     */
    private final ActionListener originalListeners[];
    /**
     * Mouse listeners read at construction; when keepMouseListeners is true, the MouseAdapter ones
     * among them are removed, and restore() adds them back.
     */
    private final MouseListener originalMouseListeners[];
    private final Action originalAction;
    /**
     * Optional handler called on every click before the popup or dialog; may be null.
     */
    private final ActionHandler listener;

    /**
     * Holds the constructor's keepActionListeners argument; when true, MouseAdapter listeners are
     * taken off the button and later restored.
     */
    private final boolean keepMouseListeners;
    /**
     * Name looked up on each click; for a menu root it is replaced by the FeatureCommand's feature
     * name whenever the recorded action carries one.
     */
    private String featureName;
    /**
     * Set only by installRoot; makes actionPerformed read the name from the recorded command and
     * run onOK directly when the feature is enabled.
     */
    private boolean isMenuRoot;
    /**
     * The button's enabled state at construction, read through isInitiallyEnabled.
     */
    private final boolean enabled;

    /**
     * Same as the four-argument install with no ActionHandler.
     */
    public static void install(TradingClient host, String feature, Component tb) {
        install(host, feature, tb, null);
    }

    /**
     * Wraps only the split button's main button, with a null feature name and no handler, since
     * the name comes from the action's FeatureCommand at click time; the button keeps the instance
     * alive as its action.
     */
    public static void installRoot(TradingClient host, Component tb) {
        FeatureMenuAction me = new FeatureMenuAction(host, null, ((SplitButton) tb).getMainButton(), null, null);
        me.isMenuRoot = true;
    }

    /**
     * Utility method for installing actions taking care of menus, toolbars, ...
     */
    public static void install(TradingClient host, String feature, Component tb, ActionHandler actionHandler) {
        // In mode 0 every branch below resets flag to whether tb is an AbstractButton, so the
        // final step wraps tb itself only when it is one.
        boolean flag = tb instanceof SplitButton;
        if (SelectorDialog.mode == 0) {
            if (tb instanceof SplitButton) {
                // For an enabled MFeature whose base feature is also enabled, nothing on the split
                // button is wrapped; for an enabled MFeature whose base is disabled, only the main
                // button is wrapped, with its mouse listeners left in place.
                Feature f = host.getSelectorController().getFeatures().findByName(feature);
                boolean keepActionListeners = true;
                boolean installFlag = true;
                if (SelectorDialog.mode == 0) {
                    if (f instanceof MFeature) {
                        if (f.isEnabled()) {
                            Feature baseFeature = ((MFeature) f).getBaseFeature();
                            keepActionListeners = false;
                            if (SelectorDialog.mode == 0) {
                                if (baseFeature.isEnabled()) {
                                    installFlag = false;
                                }
                            }
                        }
                    }
                }
                if (SelectorDialog.mode == 0) {
                    if (installFlag) {
                        // Read before the main button is wrapped, so it is the button's own action
                        // rather than the proxy; when it is a NamedAction it names each popup
                        // item's feature.
                        Action action = ((SplitButton) tb).getMainButton().getAction();
                        FeatureMenuAction proxyAction = new FeatureMenuAction(
                                host,
                                feature, ((SplitButton) tb).getMainButton(), null, actionHandler, keepActionListeners);
                        if (SelectorDialog.mode == 0) {
                            if (keepActionListeners) {

                                JPopupMenu popup = ((SplitButton) tb).getPopupMenu();
                                if (SelectorDialog.mode != 0) {
                                    flag = tb instanceof AbstractButton;
                                } else if (popup != null) {
                                    // The arrow button gets a proxy that carries the popup, so
                                    // clicking it shows the popup rather than the selector dialog.
                                    FeatureMenuAction popupProxyAction = new FeatureMenuAction(host,
                                            feature,
                                            ((SplitButton) tb).getArrowButton(),
                                            popup, actionHandler);
                                    // Children that are not AbstractButtons, such as separators,
                                    // are skipped.
                                    for (int i = 0; i < popup.getComponentCount(); i++) {
                                        flag = popup.getComponent(i) instanceof AbstractButton;
                                        if (SelectorDialog.mode != 0) {
                                            break;
                                        }
                                        if (flag) {
                                            String name = feature;
                                            AbstractButton item = (AbstractButton) popup.getComponent(i);
                                            // An item gets the name NamedAction reports for its
                                            // action, falling back to the install's feature name
                                            // when that is null or the main action is not a
                                            // NamedAction.
                                            if (action instanceof NamedAction) {
                                                name = ((NamedAction) action).getFeatureName(item.getAction());
                                            }
                                            FeatureMenuAction menuItem = new FeatureMenuAction(
                                                    host,
                                                    name != null ? name : feature, (AbstractButton) popup
                                                            .getComponent(i), null, actionHandler);
                                        }
                                        if (SelectorDialog.mode != 0) {
                                            break;
                                        }
                                    }
                                    flag = tb instanceof AbstractButton;
                                }
                                else {
                                    flag = tb instanceof AbstractButton;
                                }
                            }
                            else {
                                flag = tb instanceof AbstractButton;
                            }
                        }
                    }
                    else {
                        flag = tb instanceof AbstractButton;
                    }
                }
            }
            else {
                flag = tb instanceof AbstractButton;
            }
        }
        if (flag) {
            // No reference is kept here; the wrapped button holds the proxy as its action.
            FeatureMenuAction proxyAction = new FeatureMenuAction(host, feature, (AbstractButton) tb, null,
                    actionHandler);
        }
    }

    /**
     * The action the button held before wrapping; null if it had none.
     */
    public Action getOriginalAction() {
        return originalAction;
    }

    /**
     * Delegates with keepActionListeners true, so MouseAdapter listeners are removed as well.
     */
    private FeatureMenuAction(TradingClient host, String feature, AbstractButton button, JPopupMenu popup, ActionHandler result) {
        this(host, feature, button, popup, result, true);
    }

    private FeatureMenuAction(TradingClient host, String feature, AbstractButton button, JPopupMenu popup, ActionHandler result,
            boolean keepActionListeners) {
        // Uses the button's text as this action's name, so setAction(this) keeps the button's
        // label.
        super(button.getText());
        enabled = button.isEnabled();
        client = host;
        listener = result;
        popupMenu = popup;
        keepMouseListeners = keepActionListeners;
        // Everything is captured before any removal, so restore() gets back the full listener
        // sets.
        originalAction = button.getAction();
        ActionListener[] actionListeners = button.getActionListeners();
        // Cloned so the stored copy is separate from the array the removal loop below walks.
        originalListeners = actionListeners.clone();
        originalMouseListeners = button.getMouseListeners();
        this.button = button;
        // Saved here and set back at the end because setAction(this) reconfigures the button from
        // this action, which has no icon, and would clear it.
        Icon icon = button.getIcon();
        featureName = feature;

        // Removing every action listener also removes the previous action, since Swing registers a
        // button's action as one of its listeners.
        for (int i = 0; i < actionListeners.length; i++) {
            button.removeActionListener(actionListeners[i]);
            if (SelectorDialog.mode != 0) {
                return;
            }
        }

        if (SelectorDialog.mode == 0) {
            if (keepMouseListeners) {
                for (int i = 0; i < originalMouseListeners.length; i++) {
                    if (SelectorDialog.mode != 0) {
                        button.setIcon(icon);
                        return;
                    }
                    // Only MouseAdapter listeners are taken off; restore() re-adds the same
                    // subset.
                    if (originalMouseListeners[i] instanceof MouseAdapter) {
                        button.removeMouseListener(originalMouseListeners[i]);
                    }
                }
            }
            // From here on, a click on the button runs actionPerformed instead of the removed
            // listeners.
            button.setAction(this);
        }
        button.setIcon(icon);
    }

    /**
     * Reverses the constructor: puts back the stored action (or clears this one while keeping the
     * text), re-adds the stored action listeners and, if they were removed, the MouseAdapter
     * listeners.
     */
    public void restore() {
        if (SelectorDialog.mode == 0) {
            if (originalAction != null) {
                button.setAction(originalAction);
            }
            else {
                // setAction(null) resets the text along with the other action properties, so the
                // text is read first and then put back.
                String text = button.getText();
                button.setAction(null);
                button.setText(text);
            }
        }

        for (int i = 0; i < originalListeners.length; i++) {
            if (SelectorDialog.mode == 0) {
                // The stored action is also in the listener list, and setAction above has already
                // registered it, so adding it again would make it fire twice per click.
                if (originalAction != originalListeners[i]) {
                    button.addActionListener(originalListeners[i]);
                }
            }
            else {
                button.addActionListener(originalListeners[i]);
            }
            if (SelectorDialog.mode != 0) {
                break;
            }
        }

        // Returns when the mouse listeners were never removed; otherwise flag becomes false, so
        // the loop below starts at index 0.
        boolean flag = keepMouseListeners;
        if (SelectorDialog.mode == 0) {
            if (!flag) {
                return;
            }
            flag = false;
        }

        for (int i = flag ? 1 : 0; i < originalMouseListeners.length; i++) {
            if (SelectorDialog.mode == 0) {
                if (originalMouseListeners[i] instanceof MouseAdapter) {
                    button.addMouseListener(originalMouseListeners[i]);
                }
            }
            else {
                button.addMouseListener(originalMouseListeners[i]);
            }
            if (SelectorDialog.mode != 0) {
                break;
            }
        }
    }

    /**
     * Handles a click on the wrapped button.
     */
    public void actionPerformed(ActionEvent e) {
        if (SelectorDialog.mode == 0) {
            // A menu root has no fixed name: on each click it takes the name from the recorded
            // action's FeatureCommand, and keeps the previous name when the command is of another
            // type.
            if (isMenuRoot) {
                if (SelectorDialog.mode == 0) {
                    if (originalAction instanceof CommandAction) {
                        if (SelectorDialog.mode == 0) {
                            Command action = ((CommandAction) originalAction).getCommand();
                            if (action instanceof FeatureCommand) {
                                FeatureCommand command = (FeatureCommand) action;
                                featureName = command.getFeatureName();
                            }
                        }
                    }
                }
            }
        }

        Feature feature = client.getSelectorController().getFeatures().findByName(featureName);
        if (SelectorDialog.mode == 0) {
            // An MFeature is resolved to its base feature, which the callback and the dialog title
            // then use.
            if (feature instanceof MFeature) {
                feature = ((MFeature) feature).getBaseFeature();
            }
        }
        if (SelectorDialog.mode == 0) {
            // The handler runs on every click, before the popup or dialog.
            if (listener != null) {
                listener.onAction(e);
            }
        }
        HotkeyDialog dialogHost = null;
        Container c = popupMenu;
        if (SelectorDialog.mode == 0) {
            // For the arrow-button proxy, shows the popup under the button, registers a
            // PopupCloseListener carrying this event, and opens no dialog.
            if (c != null) {
                PopupCloseListener cleaner = new PopupCloseListener(this, e);
                popupMenu.addPopupMenuListener(cleaner);
                popupMenu.show(button, 0, button.getHeight());
                return;
            }
            // Otherwise looks for a HotkeyDialog enclosing the event's source; this is null when
            // there is none, and is passed to the callback either way.
            c =  SwingUtilities.getAncestorOfClass(HotkeyDialog.class,
                    (Component) e.getSource());
        }

        dialogHost = (HotkeyDialog)c;
        JFrame jframe = TradingClient.getInstance().getMainFrame();
        DialogCallback action = new FeatureDialogCallback(this, feature, e, dialogHost, jframe);
        boolean flag = false;
        // Non-root buttons always open the selector dialog; a root skips the dialog and runs onOK
        // at once when its feature is already enabled.
        flag = isMenuRoot;
        if (SelectorDialog.mode == 0) {
            if (!flag) {
                SelectorDialog.showOnDefaultWindow(action, feature.getDescriptor().getTitle());
                return;
            }
            flag = feature.isEnabled();
        }
        if (flag) {
            action.onOK();
        }
        else {
            SelectorDialog.showOnDefaultWindow(action, feature.getDescriptor().getTitle());
        }
    }

    /**
     * Package-level accessors that return this instance's stored objects.
     */
    static JPopupMenu getPopupMenu(FeatureMenuAction menuAction) {
        return menuAction.popupMenu;
    }

    static ActionHandler getHandler(FeatureMenuAction menuAction) {
        return menuAction.listener;
    }

    static TradingClient getClient(FeatureMenuAction menuAction) {
        return menuAction.client;
    }

    static boolean isInitiallyEnabled(FeatureMenuAction menuAction) {
        return menuAction.enabled;
    }

    /**
     * Returns the stored array itself, so changes made through it alter what restore() re-adds.
     */
    static ActionListener[] getOriginalListeners(FeatureMenuAction menuAction) {
        return menuAction.originalListeners;
    }
}
