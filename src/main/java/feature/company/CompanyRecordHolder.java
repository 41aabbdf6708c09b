package feature.company;

import jfix.CompanyRecord;

/** Keeps the company a sub calendar is shown for. */
class CompanyRecordHolder {
	final CompanyRecord source;

	CompanyRecordHolder(CompanyRecord source) {
		this.source = source;
	}
}
