package obtator.trader.common.tag;

/**
 * Shared tag constants. Each one caches its translation on first use, so that text stays fixed for
 * the life of the process.
 */
public class Tags{
	public static final Tag NULL= new Tag("NULL");
	public static final Tag OK = new Tag("OK");
	public static final Tag COMPETING_SESSION_MSG = new Tag("Competing_session_msg");
	public static final Tag COMPETING_SESSION_ACTIONS = new Tag("Competing_session_actions");
	public static final Tag CANCEL = new Tag("Cancel");
	public static final Tag OPEN_KEYBOARD = new Tag("Open_keyboard");
	public static final Tag CLOSE_KEYBOARD = new Tag("Close_keyboard");
	public static final Tag DOWNLOADING_TWS_INFORMATION = new Tag("Downloading_tws_information");
	public static final Tag DOWNLOAD_TWS_INFORMATION_ERROR = new Tag("Download_tws_information_error");
	public static final Tag IB_SYSTEM_STATUS = new Tag("ib_system_status");
}
