/*
 * Shared tags for the title, texts, options and buttons of the delayed-data question dialog; each
 * text is looked up from the language bundles when it is used.
 */
package trader.common.tag;

/**
 * Tags of the delayed-data question dialog.
 */
public class TagKeys{
	public static final FieldTag DELAYED_DIALOG_TITLE = new FieldTag("Delayed_Dialog_Title");
	public static final FieldTag DELAYED_DIALOG_TEXT = new FieldTag("Delayed_Dialog_Text");
	public static final FieldTag DELAYED_DIALOG_DETAILS = new FieldTag("Delayed_Dialog_Details");
	public static final FieldTag DELAYED_DIALOG_OPTION = new FieldTag("Delayed_Dialog_Option");
	public static final FieldTag DELAYED_DIALOG_DETAIL_OPTION = new FieldTag("Delayed_Dialog_Detail_Option");
	public static final FieldTag DELAYED_DIALOG_OK = new FieldTag("Delayed_Dialog_Ok");
	public static final FieldTag DELAYED_DIALOG_CANCEL = new FieldTag("Delayed_Dialog_Cancel");
}
