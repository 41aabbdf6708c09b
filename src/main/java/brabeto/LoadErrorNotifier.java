package brabeto;

import javax.swing.JOptionPane;

/**
 * Tells the user on the Swing thread that a portfolio file could not be read.
 */
class LoadErrorNotifier implements Runnable {

	final PortfolioLoadTask owner;

	LoadErrorNotifier(PortfolioLoadTask owner) {
		this.owner = owner;
	}

	public void run() {
		JOptionPane.showMessageDialog(owner.owner, "The portfolio " + owner.portfolio.getName() + " could not be loaded.",
				"Portfolio", JOptionPane.ERROR_MESSAGE);
	}
}
