package com.ib.chart.settings.gui;

import jtable.basic.NonEditableColumn;

/**
 * Column of the template table that shows the template's name.
 */
class TemplateFileColumn extends NonEditableColumn {
	static final TemplateFileColumn INSTANCE = new TemplateFileColumn();

	private TemplateFileColumn() {
		setWidth(200);
	}

	public String getHeaderText() {
		return "Template";
	}

	@Override
	public Object getCellValue(Object row) {
		return row instanceof TemplateFileRow ? ((TemplateFileRow) row).getName() : row;
	}
}
