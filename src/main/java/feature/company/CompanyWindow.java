package feature.company;

import javax.swing.JFrame;

/** The company events window: a frame holding the calendar panel. */
class CompanyWindow {
	final JFrame window;

	CompanyWindow(CompanyCalendarPanel panel) {
		window = new JFrame(pelbetec.ShowCompanyCalendarAction.INSTANCE.getText());
		window.setContentPane(panel);
	}
}
