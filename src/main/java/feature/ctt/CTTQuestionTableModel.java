/*
 * Non-configurable table model over the QUESTION column set and a question's scanner rows, with no
 * locked columns, whose tables are CTTTables bound to the owning page.
 */
package feature.ctt;

import jclient.CustomTable;
import jclient.TablePageModel;

import jcolumn.ColumnLibrary;

final class CTTQuestionTableModel extends TablePageModel
{


	private CTTQuestionTableModel(CttQuestionPage questionPage, CTTQuestion question)
	{
		super(ColumnLibrary.QUESTION.getColumns(), question.getScanner().getRows(), true);
		this.page = questionPage;
	}

	/**
	 * The access tag is not used; construction goes to the private constructor.
	 */
	CTTQuestionTableModel(CttQuestionPage questionPage, CTTQuestion question, AccessTag accessTag)
	{
		this(questionPage, question);
	}

	public boolean isConfigurable()
	{
		return false;
	}

	public int getLockedColumnCount()
	{
		return 0;
	}

	public CustomTable createTable()
	{
		CTTTable table = new CTTTable(page, this, null);
		initTable(table);
		return table;
	}

	final CttQuestionPage page;
}
