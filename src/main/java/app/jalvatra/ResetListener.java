package app.jalvatra;

/**
 * Told when the risk feed has reset the account portfolios (after a cloned portfolio appeared).
 */
public interface ResetListener {

	public void onJalvaTraAcctResetReady();
}
