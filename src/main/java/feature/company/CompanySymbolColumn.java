/*
 * A column of company search results, 80 wide and headed by the translated "Symbol", that shows
 * each company's code, or empty text when null.
 */
package feature.company;

import ji18n.Language;

/** The symbol (code) of a company. */
class CompanySymbolColumn extends CompanyTickerColumn {
	CompanySymbolColumn() {
		super(80);
	}

	public String getHeaderText() {
		return Language.translate("Symbol");
	}

	String getTicker(CompanyInfo info) {
		return text(info.getCode());
	}
}
