/*
 * A read-only HTML text pane filling a text view panel; setContent replaces the whole document,
 * mouse listeners also go to the pane so clicks on text reach them, and setActive does nothing.
 */
package feature.company;

import java.awt.BorderLayout;
import java.awt.event.MouseListener;

import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

class HtmlTextPanel extends feature.ui.TextViewPanel {
	private final JTextPane pane;

	public HtmlTextPanel() {
		super(new BorderLayout());
		pane = new JTextPane();
		pane.setEditorKit(new HTMLEditorKit());
		pane.setEditable(false);
		pane.setFocusable(true);
		
		registerTextComponent(pane);
		// The selection colour is derived from the pane's background.
		pane.setSelectionColor(jutils.ColorUtils.selectionColorFor(pane.getBackground()));
		add(pane);
	}
	
	@Override
	public synchronized void addMouseListener(MouseListener mouseListener) {
		super.addMouseListener(mouseListener);
		pane.addMouseListener(mouseListener);
	}

	@Override
	public void setContent(String htmlString) {
		pane.setText(htmlString);
	}

	@Override
	public void setActive(boolean bool) {
	}
}
