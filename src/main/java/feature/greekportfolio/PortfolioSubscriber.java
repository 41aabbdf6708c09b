package feature.greekportfolio;

import java.io.DataInputStream;

/** Receives the greek portfolio of a contract, read from the tick payload. */
public interface PortfolioSubscriber {
	/** The settings of the subscription; the id tells which portfolio request is answered. */
	interface Settings {
		int getId();
	}

	Settings getSettings();

	void readPortfolio(DataInputStream in, int id);
}
