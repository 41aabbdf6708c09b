package com.ib.chart;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import trader.common.tag.TagLabels;

/**
 * Filters .def files.
 */
class DefFileFilter extends FileFilter {
	/**
	 * Accepts directories and .def files.
	 * 
	 * @param f
	 *            file to accept
	 * @return true if accepted
	 */
	@Override
	public boolean accept(File f) {
		// A null file is rejected.
		if (f == null) {
			return false;
		}

		// The name is compared in lower case, so DATA.DEF and data.def both pass.
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".def".toLowerCase());
	}

	/**
	 * @return description
	 */
	@Override
	public String getDescription() {
		return TagLabels.DEF_FILES.getText();
	}
}
