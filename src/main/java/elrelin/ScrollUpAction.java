package elrelin;

import java.awt.event.ActionEvent;

import javax.swing.JScrollBar;

import trader.action.TaggedAction;

/**
 * Arrow button action that scrolls the rows of the editor one unit up.
 */
class ScrollUpAction extends TaggedAction {
	final ScrollPanel owner;

	ScrollUpAction(final ScrollPanel owner, final String text) {
		super(text);
		this.owner = owner;
	}

	@Override
	public void onAction(final ActionEvent e) {
		final JScrollBar bar = ScrollPanel.paneOf(owner).getVerticalScrollBar();
		bar.setValue(bar.getValue() - Math.max(1, bar.getUnitIncrement(-1) * 16));
	}
}
