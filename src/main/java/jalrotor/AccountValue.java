package jalrotor;

/**
 * One value of an account update: the account, the tag (for example "NetLiquidation"), the value
 * as text and its currency.
 */
public class AccountValue {

	private final String account;
	private final String tag;
	private final String value;
	private final String currency;

	public AccountValue(String account, String tag, String value, String currency) {
		this.account = account;
		this.tag = tag;
		this.value = value;
		this.currency = currency;
	}

	public String getAccount() {
		return account;
	}

	public String getTag() {
		return tag;
	}

	public String getValue() {
		return value;
	}

	public String getCurrency() {
		return currency;
	}
}
