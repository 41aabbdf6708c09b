package feature.company;

import ji18n.Language;

/** The products traded for a company, e.g. "Stock, Option". */
class CompanyProductsColumn extends CompanyTickerColumn {
	CompanyProductsColumn() {
		super(200);
	}

	public String getHeaderText() {
		return Language.translate("Products");
	}

	String getTicker(CompanyInfo info) {
		return text(info.getSummary());
	}
}
