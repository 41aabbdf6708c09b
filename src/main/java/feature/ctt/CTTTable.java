package feature.ctt;

import java.awt.event.MouseEvent;

import jclient.CustomTable;
import jclient.TablePageModel;
import jclient.popup.ConfigurePopupAdapter;

import pelbetec.HotkeyMgr;

/**
 * Table for one question's rows. Hotkeys go to its own CTTHotkeyMgr, and there is no popup menu:
 * onPopupTrigger does nothing and createPopupAdapter returns null.
 */
final class CTTTable extends CustomTable
{

	protected HotkeyMgr hotkeyMgr()
	{
		return m_hotkeyMgr;
	}

	protected void onPopupTrigger(MouseEvent mouseevent)
	{
	}

	protected ConfigurePopupAdapter createPopupAdapter()
	{
		return null;
	}

	private CTTTable(CttQuestionPage page, TablePageModel tablepagemodel)
	{
		super(tablepagemodel);
		this.page = page;
		m_hotkeyMgr = new CTTHotkeyMgr(page);
	}

	/**
	 * The AccessTag is ignored and may be null.
	 */
	CTTTable(CttQuestionPage page, TablePageModel tablepagemodel, AccessTag accesstag)
	{
		this(page, tablepagemodel);
	}

	final CttQuestionPage page;
	private final CTTHotkeyMgr m_hotkeyMgr;
}
