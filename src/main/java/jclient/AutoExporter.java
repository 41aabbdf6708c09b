package jclient;

import java.io.File;

import belvalio.SystemSettings;

import jexec.ExecTableColumnCollection;
import jexec.ExecTableColumnMgr;

import jutils.Log;

/**
 * The timed auto-export of AutoExportTask: each call writes the session's trades to the
 * auto-export file of the settings, with its separator and columns.
 */
public class AutoExporter {
	private static final String DATE_FORMAT = "yyyyMMdd HH:mm:ss";

	private final TradingClient client;

	public AutoExporter(TradingClient client) {
		this.client = client;
	}

	/** The file the trades go to: the auto-export file, in the auto-export directory when one is set. */
	public String getPath() {
		SystemSettings system = client.getSettings().getSystem();
		String file = system.getAutoExportFile();
		if (file == null || file.length() == 0) {
			file = "trades.csv";
		}
		String dir = system.getAutoExportDirectory();
		if (new File(file).isAbsolute() || dir == null || dir.length() == 0) {
			return file;
		}
		return dir + File.separatorChar + file;
	}

	/** Writes the trades; returns the number of lines written, or -1 when the write failed. */
	public int export() {
		SystemSettings system = client.getSettings().getSystem();
		ExecTableColumnMgr mgr = system.getExecAutoExportColumnMgr();
		ExecTableColumnCollection cols = mgr != null ? mgr.getColumns() : new ExecTableColumnCollection();
		String path = getPath();
		try {
			File parent = new File(path).getAbsoluteFile().getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			return client.getExecutionLog().exportToFile(client.getTradesFileName(null), path, cols, cols, 0,
				client.getTimeZone(), true, DATE_FORMAT, system.getAutoExportSeparator());
		} catch (Exception e) {
			Log.err("Auto export to " + path + " failed: " + e.getMessage());
			return -1;
		}
	}
}
