package brabeto;

import javax.swing.JFrame;

/**
 * The window of the risk report.
 */
public class RiskReportFrame extends JFrame {

	public RiskReportFrame() {
		super("Risk Report");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(640, 400);
	}
}
