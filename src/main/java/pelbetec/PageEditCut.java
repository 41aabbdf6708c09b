package pelbetec;

/**
 * A hotkey that cuts the symbols of the selected rows to the clipboard, one a line.
 */
public class PageEditCut extends PageEditCopy {

	public static final PageEditCut INSTANCE = new PageEditCut();

	public PageEditCut() {
		super("Page_Ticker_Edit_Cut_Txt");
	}
}
