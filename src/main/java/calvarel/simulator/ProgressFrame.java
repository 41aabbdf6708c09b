/*
 * Shows a small always-on-top window with a percentage progress bar above a read-only log area
 * while a replay runs. The bar's maximum is twice the event count passed in, and each step is
 * added by a ProgressUpdater queued on the Swing event thread through scheduleProgressStep.
 */
package calvarel.simulator;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import jutils.GlobalFlags;

public class ProgressFrame extends JFrame {

	private int totalEvents = 0;
	
	private JProgressBar progressBar = null;
	
	private JTextArea logArea = null;

    public static boolean debugFlag;

    public ProgressFrame(int eventNumber) {
        super();
        boolean isDebug = ProgressFrame.debugFlag;

        setTitle("Risk Navigator Tester");
        this.totalEvents = eventNumber;

        // Closing the window ends the whole JVM, including an unfinished replay.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JPanel panel = new JPanel(new BorderLayout());
        progressBar = new JProgressBar();
        // Doubled because ReplayEngine replays the file in two passes that each advance the bar;
        // 40 events give a maximum of 80.
        progressBar.setMaximum(totalEvents * 2);
        progressBar.setValue(0);
        progressBar.setString("0 %");
        progressBar.setStringPainted(true);

        panel.add(progressBar, BorderLayout.NORTH);

        logArea = new JTextArea();
        logArea.setEditable(false);
        panel.add(new JScrollPane(logArea), BorderLayout.CENTER);

        this.setContentPane(panel);

        this.setAlwaysOnTop(true);
        this.setBounds(100, 100, 320, 240);
        this.setVisible(true);
       if(isDebug) {
           GlobalFlags.debugMode = !GlobalFlags.debugMode;
       }
    }
    
    public void scheduleProgressStep() {
    	SwingUtilities.invokeLater(new ProgressUpdater(this));
    }

    public void appendLog(String msg) {
    	logArea.append(msg);
    }
    
	static JProgressBar getProgressBar(ProgressFrame frame) {
		return frame.progressBar;
    }
}
