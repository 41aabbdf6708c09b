/*
 * Callbacks through which the connection code reports to its user interface: failures, lockouts,
 * stops, disconnects, status text, authentication state and competing sessions. The same interface
 * hands back what the connection reads, such as the login context whose connection config the
 * ServerConnection constructor takes. Implementers may skip the download-result hook, whose
 * default does nothing.
 */
package jconnection;

import java.util.Date;

import jauthentication.AuthState;
import jauthentication.SessionLock;
import jclient.login.DemoAccount;
import jclient.login.LoginContext;

public interface ConnectionListener 
{
	int STATUS_INFO = 0;
	int STATUS_WARNING = 1;
	int STATUS_ERROR = 2;
	/**
	 * A pattern of 24-hour time, then month/day/year and time zone, in java.text date-pattern
	 * letters.
	 */
	String DATE_FORMAT = "HH:mm:ss MM/dd/yyyy z";

	void onFailure ( String addLogDetail);

	void onLockout();

	void onStopped();

	LoginUi getLoginUi();

	void onDisconnected ( ConnectionError error);

	void showStatus ( String addLogDetail);

	void onAuthStateChanged ( AuthState state);

	void onAuthStateScheduled ( AuthState state, String message, Date tgtTime);

	void setEnabled ( boolean enable);
	
	void close();
	
	LoginContext getLoginInfo();

	String getVersion();
    
    DemoAccount getAccount();

    void onCompetingSession ( SessionLock lock, String ipAddress, Date sessionStart);

    void onLockCompetition ( SessionLock lock);

    /** Told when the download of missing files ends without success. */
    default void onDownloadResult ( boolean ok) {
    }
}
