package feature.company;

import javax.swing.JFrame;

/** The company events window: a frame holding the calendar panel. */
class CompanyWindow {
	final JFrame window;

	CompanyWindow(CompanyCalendarPanel panel) {
		window = new JFrame(trader.common.tag.TagLabels.WINDOW_TITLE.text());
		window.setContentPane(panel);
	}
}
