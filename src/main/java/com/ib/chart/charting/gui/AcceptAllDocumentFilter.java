package com.ib.chart.charting.gui;

import trader.common.document.InputType;
import trader.common.document.TextInputDocument;

/**
 * 	Document (validator) that will report valid for any input. The owner
 * 	must perform its own handling of any input parsing issues.
 */
class AcceptAllDocumentFilter extends TextInputDocument {
	final TextInputFilter filter;

	AcceptAllDocumentFilter(TextInputFilter filter,	int intLength, InputType type, boolean witheSpace) {
		super( intLength, type, witheSpace);
		this.filter = filter;
	}

	@Override
	protected boolean acceptChar(char c) {
		return true;
	}

	@Override
	protected boolean acceptText(String text) {
		return true;
	}
}
