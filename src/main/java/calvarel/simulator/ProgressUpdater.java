/*
 * Runs on the Swing event thread to add one to the progress bar and redraw its percentage with
 * integer division; value 3 of maximum 8 shows 37 %.
 */
package calvarel.simulator;

class ProgressUpdater implements Runnable {

    final ProgressFrame frame;
	
	ProgressUpdater(ProgressFrame frame) {
        this.frame = frame;
    }
	
	public void run() {
		final int value = ProgressFrame.getProgressBar(frame).getValue() + 1;
		final int max = ProgressFrame.getProgressBar(frame).getMaximum();
		
		ProgressFrame.getProgressBar(frame).setValue(value);
		// an empty replay file gives a zero maximum
		final int percentage = max > 0 ? value * 100 / max : 100;
		String percent = percentage + " %";
		ProgressFrame.getProgressBar(frame).setString(percent);
    }
}
