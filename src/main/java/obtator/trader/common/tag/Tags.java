/*
 * Holds shared tag constants for prompts, dialogs and order-ticket fields. Each constant is
 * created once when the class loads. Because Tag caches its translation per instance, every screen
 * that uses the same constant shares one bundle lookup. The string passed in is the bundle key
 * itself, so renaming a key here needs the same rename in the language bundles.
 */
package obtator.trader.common.tag;

public class Tags{
	/**
	 * NULL is an ordinary tag whose key is the text NULL; it is translated like any other and does
	 * not stand for a missing value.
	 */
	public static final Tag NULL= new Tag("NULL");
	public static final Tag OK = new Tag("OK");
	/**
	 * The competing-session message and its actions are kept as separate keys, so each translates
	 * on its own.
	 */
	public static final Tag COMPETING_SESSION_MSG = new Tag("Competing_session_msg");
	public static final Tag COMPETING_SESSION_ACTIONS = new Tag("Competing_session_actions");
	public static final Tag CANCEL = new Tag("Cancel");
	public static final Tag OPEN_KEYBOARD = new Tag("Open_keyboard");
	public static final Tag CLOSE_KEYBOARD = new Tag("Close_keyboard");
	/**
	 * Downloading and download error are separate keys, so progress and failure can each have
	 * their own wording.
	 */
	public static final Tag DOWNLOADING_TWS_INFORMATION = new Tag("Downloading_tws_information");
	public static final Tag DOWNLOAD_TWS_INFORMATION_ERROR = new Tag("Download_tws_information_error");
	/**
	 * This key is passed to the bundle exactly as written, lower case included, unlike its
	 * neighbours.
	 */
	public static final Tag IB_SYSTEM_STATUS = new Tag("ib_system_status");
	/**
	 * From here on the constants are trader.common.tag.FieldTag instances, a class from another
	 * package, each built from a key string. The fifteen ticket-entry keys differ only by their
	 * numeric suffix, 1 through 15.
	 */
	public static final trader.common.tag.FieldTag TICKET_ENTRY_1 = new trader.common.tag.FieldTag("Ticket_Entry_1");
	public static final trader.common.tag.FieldTag TICKET_ENTRY_2 = new trader.common.tag.FieldTag("Ticket_Entry_2");
	public static final trader.common.tag.FieldTag TICKET_ENTRY_3 = new trader.common.tag.FieldTag("Ticket_Entry_3");
	public static final trader.common.tag.FieldTag TICKET_ENTRY_4 = new trader.common.tag.FieldTag("Ticket_Entry_4");
	public static final trader.common.tag.FieldTag TICKET_ENTRY_5 = new trader.common.tag.FieldTag("Ticket_Entry_5");
	public static final trader.common.tag.FieldTag TICKET_ENTRY_6 = new trader.common.tag.FieldTag("Ticket_Entry_6");
	public static final trader.common.tag.FieldTag TICKET_ENTRY_7 = new trader.common.tag.FieldTag("Ticket_Entry_7");
	public static final trader.common.tag.FieldTag TICKET_ENTRY_8 = new trader.common.tag.FieldTag("Ticket_Entry_8");
	public static final trader.common.tag.FieldTag TICKET_ENTRY_9 = new trader.common.tag.FieldTag("Ticket_Entry_9");
	public static final trader.common.tag.FieldTag TICKET_ENTRY_10 = new trader.common.tag.FieldTag("Ticket_Entry_10");
	public static final trader.common.tag.FieldTag TICKET_ENTRY_11 = new trader.common.tag.FieldTag("Ticket_Entry_11");
	public static final trader.common.tag.FieldTag TICKET_ENTRY_12 = new trader.common.tag.FieldTag("Ticket_Entry_12");
	public static final trader.common.tag.FieldTag TICKET_ENTRY_13 = new trader.common.tag.FieldTag("Ticket_Entry_13");
	public static final trader.common.tag.FieldTag TICKET_ENTRY_14 = new trader.common.tag.FieldTag("Ticket_Entry_14");
	public static final trader.common.tag.FieldTag TICKET_ENTRY_15 = new trader.common.tag.FieldTag("Ticket_Entry_15");
	public static final trader.common.tag.FieldTag TOPICS = new trader.common.tag.FieldTag("Topics");
	public static final trader.common.tag.FieldTag NEWS = new trader.common.tag.FieldTag("News");
	public static final trader.common.tag.FieldTag NEXT = new trader.common.tag.FieldTag("Next");
	public static final trader.common.tag.FieldTag PREVIOUS = new trader.common.tag.FieldTag("Previous");
	public static final trader.common.tag.FieldTag TYPE = new trader.common.tag.FieldTag("Type");
	public static final trader.common.tag.FieldTag PRICE = new trader.common.tag.FieldTag("Price");
	public static final trader.common.tag.FieldTag QUANTITY = new trader.common.tag.FieldTag("Quantity");
	public static final trader.common.tag.FieldTag TRIGGER = new trader.common.tag.FieldTag("Trigger");
	public static final trader.common.tag.FieldTag DESCRIPTION = new trader.common.tag.FieldTag("Description");
	public static final trader.common.tag.FieldTag OUTSIDE = new trader.common.tag.FieldTag("Outside");
	/**
	 * The three allocation keys share the Allocation_ prefix and differ only in their last word.
	 */
	public static final trader.common.tag.FieldTag ALLOCATION_PARAMS = new trader.common.tag.FieldTag("Allocation_Params");
	public static final trader.common.tag.FieldTag ALLOCATION_CLEARING = new trader.common.tag.FieldTag("Allocation_Clearing");
	public static final trader.common.tag.FieldTag ALLOCATION_FEES = new trader.common.tag.FieldTag("Allocation_Fees");
	public static final trader.common.tag.FieldTag ORDER_INFORMATION = new trader.common.tag.FieldTag("Order_Information");
	/**
	 * Each of the six Show_ keys names one thing that can be shown, from Disc_Qty through
	 * Comb_Parts.
	 */
	public static final trader.common.tag.FieldTag SHOW_DISC_QTY = new trader.common.tag.FieldTag("Show_Disc_Qty");
	public static final trader.common.tag.FieldTag SHOW_MIN_LOT = new trader.common.tag.FieldTag("Show_Min_Lot");
	public static final trader.common.tag.FieldTag SHOW_MIN_COMM = new trader.common.tag.FieldTag("Show_Min_Comm");
	public static final trader.common.tag.FieldTag SHOW_URGENCY = new trader.common.tag.FieldTag("Show_Urgency");
	public static final trader.common.tag.FieldTag SHOW_ADVANCED = new trader.common.tag.FieldTag("Show_Advanced");
	public static final trader.common.tag.FieldTag SHOW_COMB_PARTS = new trader.common.tag.FieldTag("Show_Comb_Parts");
}
