/*
 * Company filter whose accepts method returns true for every argument, null included.
 */
package feature.company;

class AcceptAllCompanyFilter implements CompanyFilter {
	public boolean accepts(CompanyInfo info) {
		return true;
	}
}
