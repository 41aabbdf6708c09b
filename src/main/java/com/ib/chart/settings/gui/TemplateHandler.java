package com.ib.chart.settings.gui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import com.ib.chart.ChartWindow;

import belvalio.chart.TwsChartSettings;
import jclient.TradingClient;
import jutils.Log;

/**
 * Loads, saves and deletes chart template files: the settings of the active chart of a window,
 * stored as a serialized TwsChartSettings.
 */
public class TemplateHandler {
	private final TradingClient client;
	private final ChartWindow window;
	private final TemplateDialog dialog;

	public TemplateHandler(TradingClient client, ChartWindow window, TemplateDialog dialog) {
		this.client = client;
		this.window = window;
		this.dialog = dialog;
	}

	/** Settings of the chart the templates apply to. */
	TwsChartSettings getChartSettings() {
		if (window == null || window.getMainPanel().getActiveChart() == null) {
			return null;
		}
		return window.getMainPanel().getActiveChart().getChartSettings();
	}

	/** Reads a template file and applies it to the window. */
	public boolean load(File file) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			TwsChartSettings settings = (TwsChartSettings) in.readObject();
			if (window != null) {
				window.applySettings(settings);
			}
			return true;
		} catch (IOException | ClassNotFoundException | ClassCastException e) {
			Log.error("cannot load chart template " + file + ": " + e);
			return false;
		}
	}

	/** Writes the active chart's settings to a template file. */
	public boolean save(File file) {
		TwsChartSettings settings = getChartSettings();
		if (settings == null) {
			return false;
		}
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(settings);
			return true;
		} catch (IOException e) {
			Log.error("cannot save chart template " + file + ": " + e);
			return false;
		}
	}

	public boolean delete(File file) {
		return file.delete();
	}

	TemplateDialog getDialog() {
		return dialog;
	}
}
