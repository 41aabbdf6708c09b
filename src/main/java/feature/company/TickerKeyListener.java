package feature.company;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter in the result table takes the selected company, Escape cancels. */
class TickerKeyListener extends KeyAdapter {
	TickerKeyListener(CompanyTickerSearchDialog parent) {
		this.owner = parent;
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			e.consume();
			this.owner.onOk();
		} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			e.consume();
			CompanyTickerSearchDialog.invokeCancel(this.owner);
		}
	}

	final CompanyTickerSearchDialog owner;
}
