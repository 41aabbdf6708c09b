package jclient;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * A dialog that its close button hides (DialogCloseListener) so it can be shown again.
 */
class CloseableDialog extends JDialog {
	CloseableDialog(Frame owner, String title) {
		super(owner, title);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
	}
}
