/*
 * Shows one CTTQuestionPanel per question inside a QuestionPanelHolder, using a ListPanel adapter
 * that forwards adds and clears to the holder. Panels are cached by question item, so rebuilding
 * the rows reuses the same panel objects. removeQuestion is the only path that drops a panel: it
 * takes it out of the cache, unsubscribes it and removes it from the holder.
 */
package feature.ctt;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.JComponent;

import obtator.veldaren.plaf.ListPanel;

import veldaren.question.Question;
import veldaren.question.QuestionItem;
import veldaren.question.QuestionManager;
import veldaren.question.QuestionPanel;
import veldaren.question.QuestionRow;

import jutils.Colors;

/**
 * The page of the CTT question dialog: one CTTQuestionPanel per pending order question, stacked in a
 * QuestionPanelHolder. A question keeps its panel across refreshes until it is removed.
 */
public class CttQuestionPage extends QuestionPanel
{
	static Color buyColor()
	{
		return Colors.BUY;
	}

	static Color sellColor()
	{
		return Colors.SELL;
	}

	static QuestionPanelHolder containerOf(CttQuestionPage page)
	{
		return page.holder;
	}

	// set from createListPanel, which runs inside the super constructor
	private QuestionPanelHolder holder;
	/**
	 * Created on first use because a field initializer would only run after the super constructor
	 * returns.
	 */
	private HashMap panels;

	public CttQuestionPage(QuestionManager manager)
	{
		super(manager);
	}

	protected ListPanel createListPanel()
	{
		holder = new QuestionPanelHolder(null);
		return new ListPanel()
		{
			public JComponent getView()
			{
				return (JComponent)holder.getComponent();
			}

			public void addItem(Component item)
			{
				holder.add(item);
				// Revalidates after each add so the holder lays out the new row at once.
				holder.revalidate();
			}

			public void clearItems()
			{
				holder.removeAll();
				holder.revalidate();
			}
		};
	}

	protected QuestionRow createRow(QuestionItem item)
	{
		if(panels == null)
			panels = new HashMap();
		// A known item gets its cached panel back, keeping the panel's state and subscription.
		CTTQuestionPanel panel = (CTTQuestionPanel)panels.get(item);
		if(panel == null)
		{
			panel = new CTTQuestionPanel(this, (Question)item, null);
			panels.put(item, panel);
		}
		return panel;
	}

	public void addQuestion(Question question)
	{
		addRow(question);
		updateLayout();
	}

	public void removeQuestion(Question question)
	{
		// An unknown question, or no cache yet, returns without touching the holder.
		CTTQuestionPanel panel = panels == null ? null : (CTTQuestionPanel)panels.remove(question);
		if(panel == null)
			return;
		// Unsubscribes before removing, so the discarded panel stops receiving updates.
		panel.unsubscribe();
		holder.remove(panel);
		updateLayout();
	}

	public void updateLayout()
	{
		holder.revalidate();
		repaint();
	}
}
