package feature.company;

import jfix.CompanyRecord;

/** Keeps the company a sub calendar is shown for. */
class CompanyFilterHolder {
	final CompanyRecord source;

	CompanyFilterHolder(CompanyRecord source) {
		this.source = source;
	}
}
