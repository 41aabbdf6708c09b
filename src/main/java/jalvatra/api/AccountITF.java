package jalvatra.api;

/**
 * The account a risk portfolio belongs to.
 */
public interface AccountITF {

	/**
	 * @return the account id, for example "U12345"
	 */
	public String account();

	/**
	 * @return the name shown to the user for this account
	 */
	public String displayName();
}
