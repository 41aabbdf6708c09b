package pelbetec;

/**
 * The hotkeys of the market depth (book) windows, kept in their own settings section.
 */
public class BookHotkeyMgr extends HotkeyMgr {

	public static final String SECTION = "BookTraderHotkeys";

	public BookHotkeyMgr() {
		super(SECTION);
	}
}
