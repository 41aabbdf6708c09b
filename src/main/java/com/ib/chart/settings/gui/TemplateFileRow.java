package com.ib.chart.settings.gui;

import java.io.File;

/**
 * A row of the template table: one template file.
 */
class TemplateFileRow {
	private final File file;

	TemplateFileRow(File file) {
		this.file = file;
	}

	File getFile() {
		return file;
	}

	/** Name shown: the file name without the .def extension. */
	String getName() {
		String n = file.getName();
		return n.toLowerCase().endsWith(TemplateFileFilter.EXTENSION) ? n.substring(0, n.length() - TemplateFileFilter.EXTENSION.length()) : n;
	}

	public String toString() {
		return getName();
	}
}
