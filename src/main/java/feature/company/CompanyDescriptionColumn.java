/*
 * A column of company search results, 250 wide and headed by the translated "Description", that
 * shows each company's name; a null name shows as empty text.
 */
package feature.company;

import ji18n.Language;

/** The name of a company. */
class CompanyDescriptionColumn extends CompanyTickerColumn {
	CompanyDescriptionColumn() {
		super(250);
	}

	public String getHeaderText() {
		return Language.translate("Description");
	}

	String getTicker(CompanyInfo info) {
		return text(info.getName());
	}
}
