/*
 * Builds and shows a confirmation dialog along two paths that meet in buildLayout. Entry points
 * that take a ResultCallback go through createAndShow with an EmptyDialogListener; those that take
 * a DialogListener go through showWithListener with the shared defaultCallback. Both paths stop
 * early when the client is restricted or the selector controller is locked. Both require the owner
 * to be null, a Frame or a Dialog. The window-finding helpers use the component's window, falling
 * back to the client's main window when the component is not inside one.
 */
package feature.selector.menu;

import feature.selector.Feature;
import feature.selector.SelectorController;
import feature.selector.SelectorGroup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.HashSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jclient.TradingClient;

import veldaren.ButtonPanel;
import veldaren.html.HtmlComponentFactory;

import jutils.Log;
import jutils.WindowUtils;

import trader.action.TaggedAction;
import trader.common.ComponentFactory;
import trader.common.tag.FieldTag;
import trader.common.tag.MessageTags;

/**
 * A confirmation dialog with OK and Cancel and an optional help topic. The static helpers choose
 * the owner window, check the restricted and locked states, and report the answer through a
 * DialogListener or a ResultCallback.
 */
public class SelectorDialog extends JDialog {
    /**
     * Help topic given to the constructor. openHelp shows it, getMessage exposes it, and
     * buildLayout adds the help text only when it is non-null.
     */
    private String message;
    /**
     * Set only by createAndShow from its close argument, so dialogs from showWithListener keep
     * false; other classes read it through isAutoClose.
     */
    private boolean autoClose;
    /**
     * Callback for every dialog built by showWithListener, whose answer goes to the
     * DialogListener.
     */
    private static final ResultCallback defaultCallback = new EmptyToggleListener();
    /**
     * Static switch read by SelectorDialog and PopupVisibilityListener; the comments here describe
     * the paths taken when it is 0.
     */
    public static int mode;

    /**
     * Shows the standard confirm text, owned by the component's window or the main window.
     */
    public static void showForComponent(Component component, DialogListener listener, String helpTopic) {
        Window window = SwingUtilities.getWindowAncestor(component);
        if (mode == 0) {
            Window ancestor = window;
            if (window == null) {
                ancestor = TradingClient.getInstance().getMainWindow();
            }

            window = ancestor;
        }

        showOnWindow(window, listener, helpTopic);
    }

    public static void showTagged(Component component, DialogListener listener, FieldTag firstTag, FieldTag secondTag, String helpTopic) {
        int mod = mode;
        Window window = SwingUtilities.getWindowAncestor(component);
        if (mod == 0) {
            Window ancestor = window;
            if (window == null) {
                ancestor = TradingClient.getInstance().getMainWindow();
            }

            window = ancestor;
        }

        String text;
        if (mod == 0) {
            // The tag texts are joined as HTML: tags reading A and B give A<br>B, and a null
            // secondTag gives A alone. A null firstTag throws NullPointerException.
            if (secondTag != null) {
                text = firstTag.getText() + "<br>" + secondTag.getText();
            } else {
                text = firstTag.getText();
            }
        } else {
            text = secondTag.getText();
        }

        showOnWindowWithMessage(window, listener, text, helpTopic);
    }

    /**
     * Picks the window the same way as showForComponent, then builds the message from the feature
     * and name.
     */
    public static void showFeatureForComponent(Component component, DialogListener listener, Feature feature, String name) {
        Window window = SwingUtilities.getWindowAncestor(component);
        if (mode == 0) {
            Window ancestor = window;
            if (window == null) {
                ancestor = TradingClient.getInstance().getMainWindow();
            }

            window = ancestor;
        }

        showFeatureOnWindow(window, listener, feature, name);
    }

    public static void showOnDefaultWindow(DialogListener listener, String helpTopic) {
        showOnWindow(TradingClient.getInstance().getMainWindow(), listener, helpTopic);
    }

    /**
     * Uses the main window as owner and passes close as true, so the dialog's autoClose flag is
     * on.
     */
    public static void showWithCallback(String helpTopic, ResultCallback callback) {
        showWithResult(TradingClient.getInstance().getMainWindow(), helpTopic, true, callback);
    }

    /**
     * In a restricted client no dialog appears: the restricted notice is shown and the callback
     * gets false at once. Otherwise createAndShow answers, giving false immediately if the
     * controller is locked.
     */
    public static void showWithResult(Window parent, String helpTopic, boolean close, ResultCallback callback) {
        if (!TradingClient.getInstance().isRestricted()) {
            createAndShow(parent, MessageTags.confirmText.getText(), MessageTags.confirmTitle.getText(), MessageTags.helpText.getText(), helpTopic, close, callback);
            if (mode == 0) {
                return;
            }
        }

        MessageTags.restrictedNotice.show();
        callback.onResult(false);
    }

    /**
     * Takes the help topic from whichever group the HashSet's iterator returns first, and an empty
     * set makes next() throw NoSuchElementException. The owner is the component's window with no
     * main-window fallback, which createAndShow accepts as null. The callback is a FeatureEnabler
     * built from the whole set.
     */
    public static void showSetSelection(HashSet set, Component component) {
        SelectorGroup group = (SelectorGroup) set.iterator().next();
        showWithResult(SwingUtilities.getWindowAncestor(component), group.getHelpTopic(), false, new FeatureEnabler(set));
    }

    public static void showOnWindow(Window parent, DialogListener listener, String helpTopic) {
        showOnWindowWithMessage(parent, listener, MessageTags.confirmText.getText(), helpTopic);
    }

    /**
     * In a restricted client only the notice is shown, and the listener gets no call.
     */
    public static void showOnWindowWithMessage(Window parent, DialogListener listener, String text, String helpTopic) {
        if (!TradingClient.getInstance().isRestricted()) {
            showWithListener(parent, listener, text, MessageTags.confirmTitle.getText(), MessageTags.helpText.getText(), helpTopic);
            if (mode == 0) {
                return;
            }
        }

        MessageTags.restrictedNotice.show();
    }

    /**
     * Fills the format text with name and then the feature's string form; the help topic comes
     * from the feature's group.
     */
    public static void showFeatureOnWindow(Window parent, DialogListener listener, Feature feature, String name) {
        if (!TradingClient.getInstance().isRestricted()) {
            showWithListener(parent, listener, Log.format(MessageTags.featureConfirmFormat.getText(), new String[]{name, feature.toString()}),
                    MessageTags.confirmTitle.getText(), MessageTags.helpText.getText(), feature.getGroup().getHelpTopic());
            if (mode == 0) {
                return;
            }
        }

        MessageTags.restrictedNotice.show();
    }

    /**
     * Here msg is the help topic and detail is the help text shown beside it. A locked controller
     * shows the locked message and answers false without building a dialog. An owner that is not
     * null, a Frame or a Dialog throws IllegalArgumentException.
     */
    public static void createAndShow(Window parent, String header, String title, String detail, String msg, boolean close, ResultCallback callback) {
        boolean mod = mode != 0;
        SelectorController selectorController = TradingClient.getInstance().getSelectorController();
        SelectorDialog dialog;

        // A missing parent is allowed; otherwise it has to be a frame or a dialog.
        checkParent:
        {
            if (selectorController.isLocked()) {
                Log.showMessage(parent, MessageTags.lockedText.getText());
                callback.onResult(false);
                if (!mod) {
                    return;
                }
            }

            if (!mod && parent == null) {
                break checkParent;
            }

            boolean condition = parent instanceof Frame;
            if (!mod) {
                if (condition) {
                    break checkParent;
                }
                condition = parent instanceof Dialog;
            }

            if (!condition) {
                throw new IllegalArgumentException("Wrong parent window");
            }
        }

        // The buttons need a DialogListener, so this path supplies an EmptyDialogListener and
        // carries the answer through the callback.
        EmptyDialogListener dialogListener = new EmptyDialogListener();

        // A null owner goes to the Frame constructor as a null Frame.
        if (parent instanceof Dialog) {
            dialog = new SelectorDialog((Dialog) parent, dialogListener, header, title, detail, msg, callback);
        } else {
            dialog = new SelectorDialog((Frame) parent, dialogListener, header, title, detail, msg, callback);
        }

        dialog.autoClose = close;
        Log.centerOn(dialog, parent);
        dialog.setVisible(true);
    }

    /**
     * When the controller is locked, the listener's onCancel runs before the locked message
     * appears, the reverse of createAndShow's order. Otherwise the dialog is made modal, gets a
     * DialogComponentListener and is focused after it is shown.
     */
    private static void showWithListener(Window parent, DialogListener listener, String header, String title, String detail, String message) {
        boolean mod = mode != 0;
        SelectorController controller = TradingClient.getInstance().getSelectorController();
        SelectorDialog dialog;
        if (controller.isLocked()) {
            listener.onCancel();
            Log.showMessage(parent, MessageTags.lockedText.getText());
            return;
        }

        if (!mod && parent != null && !(parent instanceof Frame) && !(parent instanceof Dialog)) {
            throw new IllegalArgumentException("Wrong parent window");
        }

        if (parent instanceof Dialog) {
            dialog = new SelectorDialog((Dialog) parent, listener, header, title, detail, message, defaultCallback);
        } else {
            dialog = new SelectorDialog((Frame) parent, listener, header, title, detail, message, defaultCallback);
        }

        Log.centerOn(dialog, parent);
        WindowUtils.setModal(dialog, true);
        dialog.addComponentListener(new DialogComponentListener(dialog));
        dialog.setVisible(true);
        dialog.requestFocus();
    }

    /**
     * The Frame and Dialog constructors differ only in owner type, which JDialog takes separately;
     * both leave all content to buildLayout.
     */
    private SelectorDialog(Frame owner, DialogListener listener, String header, String title, String detail, String helpTopic, ResultCallback callback) {
        super(owner, title);
        this.buildLayout(listener, header, detail, helpTopic, callback);
    }

    private SelectorDialog(Dialog owner, DialogListener listener, String header, String title, String detail, String helpTopic, ResultCallback callback) {
        super(owner, title);
        this.buildLayout(listener, header, detail, helpTopic, callback);
    }

    /**
     * The parameter names shift here: text is the header, helpText is the detail line, and
     * helpTopic becomes message.
     */
    private void buildLayout(DialogListener listener, String text, String helpText, String helpTopic, ResultCallback callback) {
        this.setResizable(false);
        JPanel content = new JPanel();
        content.setLayout(new BorderLayout(10, 10));
        this.message = helpTopic;
        StringBuilder builder = new StringBuilder().append("").append(text);
        String suffix = this.message;
        if (mode == 0) {
            // The help text is only shown when there is a help topic.
            suffix = suffix != null ? "<br><br>" + helpText : "";
        }

        // With header Proceed?, a non-null topic and help text See help, the HTML is
        // Proceed?<br><br>See help<br>; with a null topic it is Proceed?<br>.
        String htmlText = builder.append(suffix).append("<br>").toString();
        JComponent textComponent = HtmlComponentFactory.getInstance().createComponent(htmlText, new ToolbarActionHandler(this), false);
        // Made transparent so the dialog background shows behind the text.
        textComponent.setOpaque(false);
        Icon icon = UIManager.getIcon("OptionPane.questionIcon");
        content.add(new JLabel(icon), "West");
        content.add(textComponent, "Center");
        // OK and Cancel share the same listener and callback, so whichever is clicked decides the
        // one answer both receive.
        TaggedAction okAction = new OkAction(this, MessageTags.okLabel.getText(), listener, callback);
        TaggedAction cancelAction = new CancelAction2(this, MessageTags.cancelLabel.getText(), listener, callback);
        ButtonPanel buttons = new ButtonPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
        buttons.add(Box.createHorizontalGlue());
        JButton okButton = okAction.getButton();
        buttons.add(okButton);
        buttons.add(ComponentFactory.createHorizontalGap());
        buttons.add(cancelAction.getButton());
        buttons.add(Box.createHorizontalGlue());
        // Making OK the root pane's default button lets Enter confirm.
        this.getRootPane().setDefaultButton(okButton);
        buttons.alignButtons();
        content.add(buttons, "South");
        // Wraps the content in a vertical box and then a horizontal box, each with gaps, to pad it
        // from the dialog's edges.
        JPanel column = new JPanel();
        column.setLayout(new BoxLayout(column, BoxLayout.Y_AXIS));
        column.add(ComponentFactory.createVerticalGap());
        column.add(content);
        column.add(ComponentFactory.createVerticalGap());
        JPanel row = new JPanel();
        row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
        row.add(ComponentFactory.createHorizontalGap());
        row.add(column);
        row.add(ComponentFactory.createHorizontalGap());
        this.setContentPane(row);
        // The cancel action is also registered on the root pane, so that route reports false just
        // as the Cancel button does.
        ComponentFactory.registerCancelAction((RootPaneContainer) this, (ActionListener) cancelAction);
        // pack runs last so the dialog's size fits the finished content pane.
        this.pack();
    }

    /**
     * A dialog built without a topic passes null here.
     */
    private void openHelp() {
        jhelp.HelpManager.getInstance().showTopic(this.message);
    }

    /**
     * A group the controller already counts as confirmed gets true at once, with no dialog.
     * Otherwise the question is asked with close false, and SelectionConfirmer marks the group
     * selected on OK before passing the answer on.
     */
    public static void confirmSelection(Window parent, SelectorGroup group, ResultCallback callback) {
        boolean mod = mode != 0;
        SelectorController controller = TradingClient.getInstance().getSelectorController();
        boolean confirmed = controller.isConfirmed(group);
        if (!mod) {
            if (confirmed) {
                callback.onResult(confirmed);
                return;
            }

            showWithResult(parent, group.getHelpTopic(), false, new SelectionConfirmer(controller, group, callback));
        }

        if (!mod) {
            return;
        }

        callback.onResult(confirmed);
    }

    /**
     * These package-level accessors let other classes read autoClose and message, and open help,
     * without touching the private members.
     */
    static boolean isAutoClose(SelectorDialog dialog) {
        return dialog.autoClose;
    }

    static String getMessage(SelectorDialog dialog) {
        return dialog.message;
    }

    static void triggerHelp(SelectorDialog dialog) {
        dialog.openHelp();
    }
}
