package feature.messages;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * A message the client shows, asks or confirms, with the user's choice to not show it again.
 * The text is the translation of the message key; {0}, {1}... are filled from the arguments.
 * While a message is disabled (the user ticked "Do not show this message again") it is not
 * shown, and a question answers with the user's last answer.
 */
public class MessageConfig {
    public static final MessageConfig DEFAULT = new MessageConfig("DEFAULT");
    public static final MessageConfig SUBSCRIPTION_NOTICE = new MessageConfig("SUBSCRIPTION_NOTICE");
    public static final MessageConfig QUOTE_MESSAGE = new MessageConfig("QUOTE_MESSAGE", "{0}");
    public static final MessageConfig DEEP_BOOK_NOT_GRANTED = new MessageConfig("DEEP_BOOK_NOT_GRANTED");
    public static final MessageConfig CONTRACT_ERROR = new MessageConfig("CONTRACT_ERROR");
    public static final MessageConfig ALERT_TRANSMIT = new MessageConfig("ALERT_TRANSMIT");
    public static final MessageConfig TRANSMIT_MULTIPLE = new MessageConfig("TRANSMIT_MULTIPLE");
    public static final MessageConfig ALERT_MULTIPLE = new MessageConfig("ALERT_MULTIPLE");
    public static final MessageConfig TOO_MANY_ITEMS = new MessageConfig("TOO_MANY_ITEMS");
    public static final MessageConfig SUBSCRIBE_CONTRACT = new MessageConfig("SUBSCRIBE_CONTRACT");
    public static final MessageConfig MARKET_CAP_TYPES = new MessageConfig("MARKET_CAP_TYPES");
    public static final MessageConfig MANDATORY_CAP_EXCHANGES = new MessageConfig("MANDATORY_CAP_EXCHANGES");
    public static final MessageConfig LEGACY_BUILD_MESSAGE = new MessageConfig("LEGACY_BUILD_MESSAGE");
    public static final MessageConfig SLB_TYPE_CHANGED_WARNING = new MessageConfig("SLB_TYPE_CHANGED_WARNING");
    public static final MessageConfig SIZE_DISPLAY_NOTICE = new MessageConfig("SIZE_DISPLAY_NOTICE");
    public static final MessageConfig SIZE_DISPLAY_ORDERS_NOTICE = new MessageConfig("SIZE_DISPLAY_ORDERS_NOTICE");
    public static final MessageConfig SIZE_DISPLAY_RESTART_PROMPT = new MessageConfig("SIZE_DISPLAY_RESTART_PROMPT");
    public static final MessageConfig AUTO_RECOVERY_PROMPT = new MessageConfig("AUTO_RECOVERY_PROMPT");
    public static final MessageConfig NEW_GRAPH = new MessageConfig("NEW_GRAPH");
    /** Shown a contract (the chart plug-in's showChart), it opens a chart of it. */
    public static final MessageConfig CHARTS = new MessageConfig("CHARTS") {
        public void show(Object arg) {
            if (arg instanceof jclient.OrderContext) {
                jclient.TradingClient.getInstance().getChartLauncher().launch((jclient.OrderContext) arg);
            } else {
                super.show(arg);
            }
        }
    };
    public static final MessageConfig orderPreview = new MessageConfig("orderPreview");
    public static final MessageConfig messageChecker = new MessageConfig("messageChecker");
    public static final MessageConfig pennyWarning = new MessageConfig("pennyWarning");
    public static final MessageConfig quantityWarning = new MessageConfig("quantityWarning");
    public static final MessageConfig confirmPrompt = new MessageConfig("confirmPrompt");

    public static final BooleanSetting SHOW_DELAYED_DIALOG = new BooleanSetting("showDelayedDialog", true);

    private final String key;
    private final String defaultText;
    private final BooleanSetting enabled;
    private boolean lastAnswer = true;
    private final BooleanSetting savedAnswer;
    private Component parent;

    public MessageConfig(String key) {
        this(key, null);
    }

    public MessageConfig(String key, String defaultText) {
        this.key = key;
        this.defaultText = defaultText;
        this.enabled = new BooleanSetting("msg." + key, true);
        this.savedAnswer = new BooleanSetting("msg." + key + ".answer", true);
        this.lastAnswer = savedAnswer.get();
    }

    public String getKey() {
        return key;
    }

    /** The text of the message: its translation, or its default text when there is none. */
    public String getText() {
        String text = Language.translate(key);
        if ((text == null || text.equals(key)) && defaultText != null) {
            return defaultText;
        }
        return text == null ? key : text;
    }

    public MessageFormat getTemplate() {
        return new MessageFormat(getText().replace("'", "''"));
    }

    public String format(Object[] args) {
        if (args == null || args.length == 0) {
            return getText();
        }
        return getTemplate().format(args);
    }

    public boolean isEnabled() {
        return enabled.get();
    }

    public void setEnabled(boolean b) {
        enabled.set(b);
    }

    /** The answer taken while the message is not shown: JOptionPane.YES_OPTION (0) accepts. */
    public void setSelection(int answer) {
        lastAnswer = answer == JOptionPane.YES_OPTION;
        savedAnswer.set(lastAnswer);
    }

    /** Shows the message again from now on. */
    public void reset() {
        enabled.set(true);
        lastAnswer = true;
        savedAnswer.set(true);
    }

    public boolean isSuppressed() {
        return !isEnabled();
    }

    /** @param def the answer when the message has never been set */
    public boolean isSuppressed(boolean def) {
        return !isEnabled() || def;
    }

    public boolean shouldPrompt() {
        return isEnabled();
    }

    /** @return true when the user accepted the message and asked not to be asked again */
    public boolean isAccepted() {
        return !isEnabled() && lastAnswer;
    }

    public void show() {
        show((Component) null, null);
    }

    public void show(String[] args) {
        show((Component) null, args);
    }

    public void show(Object arg) {
        show((Component) null, new String[] { String.valueOf(arg) });
    }

    /** The window this config's later messages are shown in (when a call names none). */
    public void showIn(Component parent) {
        this.parent = parent;
    }

    public void show(Component parent, String[] args) {
        if (!isEnabled() || GraphicsEnvironment.isHeadless()) {
            return;
        }
        JCheckBox box = dontShowBox();
        JOptionPane.showMessageDialog(owner(parent), new Object[] { format(args), box }, title(), JOptionPane.INFORMATION_MESSAGE);
        if (box.isSelected()) {
            setEnabled(false);
        }
    }

    public boolean ask(Component parent) {
        return ask(parent, null);
    }

    public boolean ask(String[] args) {
        return ask(null, args);
    }

    public boolean confirm(Component parent, String[] args) {
        return ask(parent, args);
    }

    /** Like ask: true when the message is not shown or is accepted. */
    public boolean check(String[] args) {
        return ask(null, args);
    }

    public boolean ask(Component parent, String[] args) {
        if (!isEnabled()) {
            return lastAnswer;
        }
        if (GraphicsEnvironment.isHeadless()) {
            return true;
        }
        JCheckBox box = dontShowBox();
        int answer = JOptionPane.showConfirmDialog(owner(parent), new Object[] { format(args), box }, title(), JOptionPane.YES_NO_OPTION);
        lastAnswer = answer == JOptionPane.YES_OPTION;
        if (box.isSelected()) {
            savedAnswer.set(lastAnswer);
            setEnabled(false);
        }
        return lastAnswer;
    }

    /**
     * Lets the user choose one of the values.
     * @return the value chosen, or null when cancelled; the first value when the message is disabled
     */
    public Object choose(Object[] values, String message) {
        if (values == null || values.length == 0) {
            return null;
        }
        if (!isEnabled() || GraphicsEnvironment.isHeadless()) {
            return values[0];
        }
        String text = message != null ? message : getText();
        return JOptionPane.showInputDialog(null, text, title(), JOptionPane.QUESTION_MESSAGE, null, values, values[0]);
    }

    private String title() {
        return Language.translate("Message");
    }

    private static JCheckBox dontShowBox() {
        return new JCheckBox(Language.translate("Do_not_show_this_message_again"));
    }

    /** The window named by the call, else the one set by showIn, else the active window. */
    private Component owner(Component parent) {
        if (parent != null) {
            return parent;
        }
        if (this.parent != null) {
            return this.parent;
        }
        Window w = javax.swing.FocusManager.getCurrentManager().getActiveWindow();
        return w;
    }

    public String toString() {
        return key;
    }
}
