/*
 * Draws the rule under a question row, checking with the page's container whether the row is last.
 */
package feature.ctt;

import java.awt.Graphics;

import javax.swing.JPanel;

class OrderSeparatorPanel extends JPanel
{
	OrderSeparatorPanel(CTTQuestionPanel panel)
	{
		super();
		this.questionPanel = panel;
	}

	public void paintComponent(Graphics g)
	{
		boolean isLast = CttQuestionPage.containerOf(questionPanel.page).isLast(questionPanel);
		int x1;
		if(CttOrderContext.mode == 0)
		{
			// no separator below the last question
			if(isLast)
				return;
			x1 = getWidth();
		}
		else
			x1 = isLast ? 1 : 0;
		// At width 600 in mode 0, the line runs from x 350 to x 250 at y 0.
		g.drawLine(x1 - 250, 0 , 250 , 0);
	}

	final CTTQuestionPanel questionPanel;
}
