package jclient.selectmenu;

import jfix.CompanyRecord;

/**
 * Receives the company picked in a company search.
 */
public interface SelectionHandler {
	void select(CompanyRecord company);
}
