/*
 * Predicate over CompanyInfo, with shared constants that accept every company or reject every
 * company.
 */
package feature.company;

public interface CompanyFilter {
	public static final CompanyFilter ACCEPT_ALL = new AcceptAllCompanyFilter();
	public static final CompanyFilter REJECT_ALL = new RejectAllCompanyFilter();

	public boolean accepts(CompanyInfo info);
}
