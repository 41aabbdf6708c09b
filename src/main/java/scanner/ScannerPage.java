/*
 * Contract for one scanner page: connection state and labels, loading and start and stop control,
 * its settings, turning a scan response into contracts and applying them, and access to its view.
 */
package scanner;

import trader.common.DisplayException;

public interface ScannerPage {

	boolean isConnected();

	String getKey();

	String getLabel();

	void setTitle(String title);

	void setRefreshEnabled(boolean on);

	void load()
			throws DisplayException;

	boolean isRunning();

	void start();

	void stop();

	void clear();

	void reset();

	void setVisibleFlag(boolean visible);

	ScannerPageModel getSettings();

	Contracts buildContracts(ScanResponse resp);

	void applyContracts(Contracts captureContracts);

	void setRowCount(int rowCount);

	String getName();

	int getStatus();

	ScannerPageView getView();

}
