/*
 * Shared tags for the feature selector's confirmation texts and buttons; each text is looked up
 * when it is used.
 */
package trader.common.tag;

import javax.swing.JOptionPane;

/**
 * Tags of the feature selector's confirmation messages.
 */
public class MessageTags{
	public static final FieldTag confirmText = new FieldTag("Selector_Confirm_Text");
	public static final FieldTag confirmTitle = new FieldTag("Selector_Confirm_Title");
	public static final FieldTag helpText = new FieldTag("Selector_Help_Text");
	public static final FieldTag featureConfirmFormat = new FieldTag("Selector_Feature_Confirm");
	public static final FieldTag lockedText = new FieldTag("Selector_Locked_Text");
	public static final FieldTag okLabel = new FieldTag("OK");
	public static final FieldTag cancelLabel = new FieldTag("Cancel");
	/**
	 * This one is a Notice, so callers can show it directly.
	 */
	public static final Notice restrictedNotice = new Notice("Selector_Restricted_Notice");

	/** A tag whose text is shown as an information message. */
	public static class Notice extends FieldTag{
		public Notice(String key){super(key);}
		public void show(){
			// With no parent component, the dialog is not tied to any window of the client.
			JOptionPane.showMessageDialog(null,getText());
		}
	}
}
