package calrelor;

import javax.swing.JFrame;

/** What the gateway's session and connection code needs from its main window. */
public interface GatewayView {
	JFrame getFrame();

	void showWindow();

	void onLoginSuccess();

	void onWindowClosing();

	void closeWindow();
}
