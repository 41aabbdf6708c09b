/*
 * Font listener that applies each new font to the owning search dialog's ticker table; the old
 * font is ignored.
 */
package feature.company;

import java.awt.Font;

import jclient.FontListener;

class CompanyFontListener implements FontListener {
	public void onFontChanged(Font newFont, Font oldFont) {
		CompanyTickerSearchDialog.getTickerTable(this.owner).setFont(newFont);
	}

	CompanyFontListener(CompanyTickerSearchDialog parent){
		this.owner = parent;
	}

	final CompanyTickerSearchDialog owner;
}
