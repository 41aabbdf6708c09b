package feature.ctt;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Scroll pane of a question's read-only order table, as tall as the header and its rows.
 */
class QuestionTablePane extends JScrollPane
{
	QuestionTablePane(CTTQuestionPanel panel, JTable table)
	{
		super(table, VERTICAL_SCROLLBAR_NEVER, HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.questionPanel = panel;
		this.table = table;
	}

	public Dimension getPreferredSize()
	{
		Dimension size = super.getPreferredSize();
		int header = table.getTableHeader() == null ? 0 : table.getTableHeader().getPreferredSize().height;
		size.height = header + table.getRowHeight() * Math.max(1, table.getRowCount()) + 4;
		return size;
	}

	final CTTQuestionPanel questionPanel;
	private final JTable table;
}
