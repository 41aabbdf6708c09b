/*
 * Immutable bundle of the arguments for one message box: parent, text, message and option types,
 * initial value, input flag and an optional option map. createDialog passes all of them except the
 * map to ManagedMessageBox.create, with the text localized first. The map is read only through
 * getOptions, when MessageBoxManager updates a box that is already open.
 */
package jutils;

import java.awt.Component;
import java.util.Map;

/**
 * Encapsulates state for message box param object
 */
public class MessageParams {
    private final Component parent;
    private final String message;
    private final int messageType;
    private final int optionType;
    private final String initialValue;
    private final boolean isInput;
    /**
     * May be null; the six-argument constructor leaves it null.
     */
    private final Map options;

    protected Component getParent() {
        return parent;
    }

    public String getMessage() {
        return message;
    }

    protected int getMessageType() {
        return messageType;
    }

    protected int getOptionType() {
        return optionType;
    }

    protected Map getOptions() {
        return options;
    }

    public MessageParams(Component parent,
            String message, int messageType,
            int optionType, String initialValue, boolean isInput) {
        this(parent, message, messageType, optionType, initialValue, isInput, null);
    }

    public MessageParams(Component parent,
            String message, int messageType,
            int optionType, String initialValue, boolean isInput,
            Map options){
        this.parent = parent;
        this.message = message;
        this.messageType = messageType;
        this.optionType = optionType;
        this.initialValue = initialValue;
        this.isInput = isInput;
        this.options = options;
    }

    public ManagedMessageBox createDialog(boolean modal) {
        return ManagedMessageBox.create(parent, MessageBoxManager.localize(message),
                messageType, optionType, initialValue, isInput, modal);
    }


    @Override
    public String toString() {
        // Builds the multi-line dump that MessageBoxManager logs when display fails; the options
        // map is not included.
        StringBuffer sb = new StringBuffer();
        sb.append("\n- - - - - - -");
        sb.append("\nparent = ").append(parent);
        sb.append("\nmessageType = ").append(messageType);
        sb.append("\noptionType = ").append(optionType);
        sb.append("\ninitialSelectionValue = ").append(initialValue);
        sb.append("\nisInput = ").append(isInput);
        sb.append("\nmessage = ").append(message);
        sb.append("\n- - - - - - -");
        return sb.toString();
    }

}
