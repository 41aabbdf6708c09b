package brabeto;

import javax.swing.JFrame;

/**
 * A window of the option analytics; closing it shuts the forward curves down.
 */
public class AnalysisWindow extends JFrame {

	public AnalysisWindow(String title) {
		super(title);
		addWindowListener(new CloseWindowListener(this));
	}
}
