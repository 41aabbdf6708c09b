/*
 * Filters a folder listing down to regular files whose names end in .def, in any letter case.
 */
package com.ib.chart.settings.gui;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts chart template files (*.def) of the folder.
 */
class TemplateFileFilter implements FileFilter {
	static final String EXTENSION = ".def";

	final TemplateDialog owner;

	TemplateFileFilter(TemplateDialog owner) {
		this.owner = owner;
	}

	public boolean accept(File file) {
		// Directories named like templates fail isFile.
		return file.isFile() && file.getName().toLowerCase().endsWith(EXTENSION);
	}
}
