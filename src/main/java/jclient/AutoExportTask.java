/*
 * Runs on a worker thread, periodically triggering the application's auto exporter between a
 * configured start and stop time. run reads the start, stop and interval settings once and logs
 * and exits if either time fails validation. Otherwise it loops: it exports each pass once the
 * current time reaches the start time, and stops at the stop time or when waitInterval returns
 * false.
 */
package jclient;

public class AutoExportTask extends jutils.WorkerThread 
{
	private boolean active;

	private final TradingClient getApp() {
		return TradingClient.getInstance();
	}

	public AutoExportTask() {
		super("JTS-AutoExport");
	}

	@Override
	public void run() {
		String vstartTime = getApp().getSettings().getSystem().getAutoExportStart();
		String vstopTime  = getApp().getSettings().getSystem().getAutoExportStop();
		// The setting is in minutes, so a value of 5 becomes 5 * 60 * 1000 = 300000 ms per wait.
		int vintvTime     = getApp().getSettings().getSystem().getAutoExportInt() * 60 * 1000; //convert to ms
		boolean m_error=false;
		String start_is_valid = jutils.DateTimeValue.validate(vstartTime,true);
		String stop_is_valid  = jutils.DateTimeValue.validate(vstopTime,true);

		// validate yields an empty string for a time it cannot accept; the validated strings are
		// what the loop compares against.
		if ("".equals(start_is_valid) || "".equals(stop_is_valid)) {
			m_error=true;
		}

		if (m_error == true) {
			String err_msg = "" +
			"Wrong format for start or stop time for auto export.";
			jutils.Log.info(err_msg);
		}
		else {
			jutils.Log.info("Starting");
			for (;;) {
				final String timenow = new jutils.DateTimeValue()
				.toTimeString();

				// export at every interval once the start time is reached
				if (timenow.compareTo(start_is_valid) >= 0) {
					if (!active) {
						jutils.Log.info("Active");
						active = true;
					}
					getApp().getAutoExporter().export();
				}

				// stop at the stop time or when the wait does not complete
				if (timenow.compareTo(stop_is_valid) >= 0 || !waitInterval(vintvTime)) {
					break;
				}
			}
			jutils.Log.info("Terminating");
		}

	}
}
