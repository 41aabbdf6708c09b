/*
 * Custom table for one CTT question row: it has no configure popup, ignores popup triggers and
 * routes keys through its own CTTHotkeyMgr built for the page.
 */
package feature.ctt;

import java.awt.event.MouseEvent;

import jclient.CustomTable;
import jclient.TablePageModel;
import jclient.popup.ConfigurePopupAdapter;

import pelbetec.HotkeyMgr;

final class CTTTable extends CustomTable
{

	protected HotkeyMgr hotkeyMgr()
	{
		return m_hotkeyMgr;
	}

	protected void onPopupTrigger(MouseEvent event)
	{
	}

	protected ConfigurePopupAdapter createPopupAdapter()
	{
		return null;
	}

	private CTTTable(CttQuestionPage page, TablePageModel model)
	{
		super(model);
		this.page = page;
		// Each table owns a separate hotkey manager tied to the same page.
		m_hotkeyMgr = new CTTHotkeyMgr(page);
	}

	CTTTable(CttQuestionPage page, TablePageModel model, AccessTag accessTag)
	{
		this(page, model);
	}

	final CttQuestionPage page;
	private final CTTHotkeyMgr m_hotkeyMgr;
}
