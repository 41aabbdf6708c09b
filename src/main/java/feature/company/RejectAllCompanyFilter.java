/*
 * Company filter whose accepts method returns false for every argument, null included.
 */
package feature.company;

class RejectAllCompanyFilter implements CompanyFilter {
	public boolean accepts(CompanyInfo company) {
		return false;
	}
}
