package calvarel.ia;

/**
 * A portfolio the analysis works on: the real (account) one or a what-if one.
 */
public interface PortfolioIf {

	public String getName();

	public boolean isReal();

	/**
	 * True for a real portfolio that holds the positions of several accounts.
	 */
	public boolean isAccountSpecific();
}
