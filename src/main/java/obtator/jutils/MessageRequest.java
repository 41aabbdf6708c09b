/*
 * Immutable bundle of the arguments for one option dialog, which OptionDialogManager queues and
 * later turns into an OptionDialog. createDialog passes the message through
 * OptionDialogManager.translateRejection, so the rejected-exchange text is localised when the
 * dialog is created. The options map is not given to the created dialog; OptionDialogManager hands
 * it to update when it refreshes a dialog that is already open.
 */
package obtator.jutils;

import java.awt.Component;
import java.util.Map;

public class MessageRequest {
	  private final Component parent;
	  private final String message;
	  private final int messageType;
	  private final int optionType;
	  private final String initialSelectionValue;
	  private final boolean isInput;
	  /**
	   * May be null, which is what the six-argument constructor sets.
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

	  public MessageRequest(Component parent, String message, int messageType, int optionType,
	                        String initialSelectionValue, boolean isInput) {
	    this(parent, message, messageType, optionType, initialSelectionValue, isInput, null);
	  }

	  public MessageRequest(Component parent, String message, int messageType, int optionType,
	                        String initialSelectionValue, boolean isInput, Map options) {
	    this.parent = parent;
	    this.message = message;
	    this.messageType = messageType;
	    this.optionType = optionType;
	    this.initialSelectionValue = initialSelectionValue;
	    this.isInput = isInput;
	    this.options = options;
	  }

	  public OptionDialog createDialog(boolean modal) {
	    return OptionDialog.create(parent, OptionDialogManager.translateRejection(message), messageType,
	                               optionType, initialSelectionValue, isInput, modal);
	  }

	  /**
	   * Multi-line dump written to the log when showing the dialog fails; it leaves out the
	   * options map.
	   */
	  public String toString() {
	    StringBuffer sb = new StringBuffer();
	    sb.append("\n- - - - - - -");
	    sb.append("\nparent = ").append(parent);
	    sb.append("\nmessageType = ").append(messageType);
	    sb.append("\noptionType = ").append(optionType);
	    sb.append("\ninitialSelectionValue = ").append(initialSelectionValue);
	    sb.append("\nisInput = ").append(isInput);
	    sb.append("\nmessage = ").append(message);
	    sb.append("\n- - - - - - -");
	    return sb.toString();
	  }
}
