package jconnection;

import javax.swing.JOptionPane;

import download.TwsLauncher;
import download.util.JarSet;
import iserver.ServerState;
import jauthentication.Authenticator;
import jclient.login.DemoAccount;
import jclient.login.LoginContext;
import jclient.login.LoginSupport;
import belvalio.IniFile;
import obtator.jutils.MessageDialogs;

import jutils.Logger;
import jutils.TimerThread;

/** This class activates and maintains the connection to the server */
public class ServerConnection extends Connection 
{
    public static final int DEFAULT_PING_INTERVAL = 1000;
    private static final int TIMEOUT_MS = 5000;
    private static final int RETRY_DELAY_MS = 2000;
    public static final int SSL_PORT = 4001;
    public static final int PLAIN_PORT = 4000;
    

    // Connection states
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_AUTHENTICATING = 2;
    public static final int STATE_CONNECTED = 3;

    private int state = STATE_IDLE;

    private ConnectionListener listener;
    private DemoAccount login;
    private String lastServer;       // last host the user tried to connect to
    private int sessionId;
    /**
     * Read once when the connection is built; the ini value only counts in debug mode, so later
     * ini changes need a new connection.
     */
    private int pingInterval = readPingInterval();
    protected long timeBase = 0;
    private long elapsed;
	 public static int nextSessionId = 1;
	 private String host;
	 private boolean authenticated;  // is the user authenticated
    private LogonHandler launcher;
    /**
     * Built during field initialisation, so getTimeout() must not depend on instance fields; here
     * it returns the 5000 ms constant.
     */
    private final Scheduler scheduler = new Scheduler ( getTimeout());
    private AuthStateHandler authStateHandler = new AuthStateHandler ( this );
    private TimerThread reconnectTask;

    public int getState()
    {
        return state;
    }

    public Scheduler getScheduler()
    {
        return scheduler;
    }

    public ConnectionListener getListener()
    {
        return listener;
    }

    public String getHost()
    {
        return host;
    }

    public DemoAccount getLogin()
    {
        return login;
    }

    public DemoAccount getAccount()
    {
        return login;
    }

    public int getSessionId()
    {
        return sessionId;
    }

    public LogonHandler getLauncher()
    {
        return launcher;
    }

    public int getPingInterval()
    {
        return pingInterval;
    }

    public long getTimeBase()
    {
        return timeBase;
    }

    public void setState( int state)
    {
        this.state = state;
    }

    public void setHost( String host)
    {
        this.host = host;
    }

    public void setTimeBase( long timeBase)
    {
        this.timeBase = timeBase;
    }

    public ServerConnection ( ConnectionListener listener ) 
    {
        // The listener must not be null; it is dereferenced before it is stored.
        super ( listener.getLoginInfo().getConnectionConfig() );
        this.listener = listener;
		// Starts as the configured host, so restoreLastServer() goes back to it until a redirect
		// replaces it.
		lastServer = listener.getLoginInfo().getConnectionConfig().getHost();
    }

    /** This method closes the connection */
    @Override
    public void close ( boolean stop ) 
    {
        super.close( stop);
        // With no pending reconnect timer there is nothing more to cancel.
        if ( reconnectTask == null) {
            return;
        }
        // While reconnect is enabled the timer survives the close, so the scheduled reconnect
        // still fires; it is cancelled only when reconnect is disabled.
        if ( isReconnectEnabled()) 
        {
            return;
        }
        reconnectTask.interrupt();
		reconnectTask = null;
	}

	/** Any type of demo should be considered "demo" */
	private boolean isDemoLogin() 
    {
		return login == null ? false : login.isDemoAccount();
	}

	/** A demo login without a numeric suffix is a "plain" demo */
	private boolean isPlainDemo() 
    {
		return login == null ? false : login.isDemoAccount()
		&& !login.hasNumericSuffix();
	}

	/** Connect with login config */
	public synchronized void login(DemoAccount login) 
    {
		if ( reconnectTask != null) 
        {
			reconnectTask.interrupt();
			reconnectTask = null;
		}
		// A second login while connected is ignored and keeps the previous login.
		if (isConnected()) {
			Logger.warn ( "Can't start login thread, already connected");
			return;
		}
		this.login = login;
        // The login runs on its own thread after the scheduler's delay, so this method returns
        // without waiting.
        int preLoginDelayMillis = getScheduler().nextDelay();
		Logger.info ( "Prelogin delay:" + preLoginDelayMillis);
        PreloginThread preLogin = new PreloginThread( this, preLoginDelayMillis);
		preLogin.start();
	}
	
    /** Returns the connection timeout */
	@Override
	protected int getTimeout() 
    {
		return TIMEOUT_MS;
	}

    /** Called once connected; starts the authentication */
	@Override
	public void onConnected() 
    {
		// Every new socket starts idle; the session id comes from a static counter, so ids run 1,
		// 2, 3 across all connections in the process.
		this.state = STATE_IDLE;
		sessionId = nextSessionId++;

		Logger.info( "Authenticating");
		sendConnectRequest();
	}
	
    /** Create the authenticator and return it */
	private Authenticator createAuthHandler() 
    {
		Authenticator h = new Authenticator( this, authStateHandler, login);
		
		// The auth state is reset before the new authenticator is registered, so an attempt never
		// inherits the previous attempt's state.
		authStateHandler.setStateInit();
		setAuthenticator( h);
		return h;
	}
	
    /** Start the authentication with the server */
	private void sendConnectRequest() 
    {
		setProtocol("CCP");
		Authenticator auth = createAuthHandler();

        Logger.info("Sending connect request");

		// Only a demo without a numeric suffix uses the demo handshake; numbered demo accounts go
		// through the normal start.
		if ( isPlainDemo()) 
        {
			auth.startDemo();
		} 
        else 
        {
			auth.start( true, false);
		} 
	}
	
    /**
     * Start timer to detect closed sockets.
     */
	@Override
	public synchronized void onSocketClosed() 
    {
		// The closed socket is handled by a timer 100 ms later, not on the calling thread.
		TimerThread.schedule( "ClosedSocket", 100L,
                                              new ConnectionEofListener( this));
	}

    
    
	/** Called when connection must disconnect and redirect to a new server */
	public final synchronized void redirect(String host, int port) 
    {
		if ( !isConnected()) 
        {
			Logger.warn( "Can't redirect, not connected");
			return;
		}
        
		// The old session is dropped before host and port change, so the new address never applies
		// to it.
		disconnect( 8);

		setServerHost( host);
		setServerPort( port);
		// Lets restoreLastServer() return to the redirect target rather than the configured host.
		lastServer = host;
		// Keep the port in line with the SSL setting
		ServerAddress address = getAddress();
		// Only the default ports are swapped to match SSL: 4000 with SSL becomes 4001, 4001
		// without SSL becomes 4000; any other port is kept.
		if ( address.isSsl() && address.getPort() == PLAIN_PORT) 
        {
			setServerPort( SSL_PORT);
			address = getAddress();
		}
		if ( !address.isSsl() && address.getPort() == SSL_PORT) 
        {
			setServerPort( PLAIN_PORT);
			address = getAddress();
		}
		// Saved after the port correction, so the stored address matches the one used.
		IniFile.setPeerAndSsl( IniFile.getIniPath(), getAddress().getHost(), getAddress().getPort(), getAddress().isSsl());

		Logger.info ( "Redirecting to " + getAddress().describe());

		login(login);
	}
	
	/**
	 * Step up from the authenticating stage to the authenticated stage, either by
	 * downloading missing files first or by starting the logon directly.
	 */
	private synchronized void onAuthenticated() 
    {
		if (!isConnected()) 
        {
			Logger.warn( "Can't complete login, not connected");
			return;
		}
		// Set authentication flag
		authenticated = true;
        
		Logger.info( "Authentication complete");
		
		JarSet jars = TwsLauncher.getJars();
		// Downloads run only outside in-process mode, with a manager present and a known but
		// incomplete jar set; every other case logs on directly.
		if ( !ServerState.getInstance().isInProcess() &&
				TwsLauncher.getManager() != null && jars != null && !jars.isUpToDate()) 
        {
			startDownloads();
		} 
        else 
        {
			startFixLogon();
		}
	}
    
    /** Start downloads */
	private void startDownloads() 
    {
		TwsLauncher.getManager().start( new DownloadProgressListener( this));
	}
	
	/**
	 * Verify that all required files are present and then start the logon.
	 */
	private synchronized void startFixLogon() 
    {
		if ( !isConnected()) 
        {
			Logger.warn( "Can't start fixLogon, not connected");
			return;
		}
		
		JarSet jars = TwsLauncher.getJars();
		// A null jar set skips the check; an incomplete set ends the process with status 1.
		if ( jars != null) 
        {
			if ( !jars.isUpToDate()) 
            {
				Logger.warn(
                        "Cannot start application, obtator is indicating not all needed files are available");
				listener.setEnabled(true);
                System.exit(1);
			}
		}
		
		LoginSupport.logSystemInfo();
		// The logon handler is loaded once and reused for later logins.
		if ( launcher == null) 
        {
			try 
            {
				LogonHandlerFactory factory = LogonHandlerLoader.getInstance();
				if ( factory == null) 
                {
					JOptionPane.showMessageDialog( null, 
                                                  "Unable to locate application files.");
					System.exit(1);
				}
				launcher = factory.getLogonHandler();			
			} 
            catch ( Exception e) 
            {
				MessageDialogs.showInfo( null, 
                                        "Unable to launch application\n" + e.toString());
				System.exit(0);
			}
		}
		
        state = STATE_IDLE;
        // When logon fails, no sender or ping is started.
        if ( !launcher.validateLogon( this, login)) 
        {
            return;
        }
		onLoggedOn();

		// The host and time base are cleared only after a successful logon, before the ping
		// starts.
		host = null;

		timeBase = 0;
		startSender();
		startPing( pingInterval, "CCPPing");
	}
	
	/** This gives up: it terminates the connection and notifies the listener */
	synchronized void giveUp(String addLogDetail) 
    {
		// When not connected the listener gets only onStopped(); when connected it gets a cause 7
		// disconnect and then onFailure().
		if ( !isConnected()) 
        { 
            listener.onStopped();
            return;
		} 
        else 
        {
			// Connected, treat as a permanent failure
			disconnectWithError( new ConnectionError( getAddress(), 7,
                                    addLogDetail));
		}
        listener.onFailure( addLogDetail);
	}
	
	/** Disconnects and notifies the listener of a lockout */
	public synchronized void onLockout() 
    {
		disconnect( 7);
		listener.onLockout();
	}

    /** This determines if we will attempt to reconnect to the server */
	private boolean isRetryable( int cause) 
    {
		// Causes 1 and 12 always retry, cause 7 only after authentication succeeded, every other
		// cause never.
		switch ( cause) 
        {
            case 1:
                return true;
            case 12:
                return true;
            case 7:
                return authenticated;
		}
		return false;
	}

    /** Starts a reconnection timer if the error allows it */
	@Override
	public synchronized void onError(ConnectionError error) 
    {
		super.onError( error);
		// Reconnect needs all three: a retryable cause, reconnect enabled and an auth flow that
		// was not aborted.
		if ( !isRetryable( error.getCause()) ||! isReconnectEnabled() ||
             authStateHandler.isAborted() )
        {
			return;
		}
		prepareReconnect();
		// Stored so close() can cancel the pending reconnect.
		reconnectTask = TimerThread.schedule( "Reconnect", getReconnectDelay(),
                                              new ReconnectListener( this));
	}
	
	/** Notify listener a disconnect occurred */
	@Override
	public void notifyDisconnected(ConnectionError error) 
    {
		listener.onDisconnected( error);
	}
	
	  
	/** Returns the accumulated elapsed count */
	@Override
	public long getElapsed() 
    {
		return elapsed;
	}
    
	/**
	 * Adds msgByteCount to the running total that enterLongTimeMode() takes as its time base.
	 */
	public void addElapsed ( int msgByteCount) 
    {
		elapsed += msgByteCount;
	}

    /** Switches to long time mode, using the elapsed count as time base */
	public void enterLongTimeMode() 
    {
		Logger.info ( "Entering long time mode" );
		timeBase = getElapsed();
	}
	
	public void restoreLastServer() 
    {
		setServerHost( lastServer);
	}
	
	@Override
	public void shutdown() 
    {
		if ( launcher == null) 
        {
			return;
		}
		launcher.shutdown();
	}
	
	public synchronized void simulateDisconnect() 
    {
		Logger.warn( "Simulating disconnect");
		// Cause 1 is retryable, so this goes through the normal reconnect path when reconnect is
		// enabled.
		disconnectWithError( new ConnectionError( getAddress(), 1, "hotkey"));
	}

	/** The market data of the session is lost and asked for again; the connection stays. */
	public void simulateMarketDataDisconnect() 
    {
		jclient.TradingClient.getInstance().marketDataFeed().simulateDisconnect();
	}

	/** Drops the connection as on a gap in the message sequence numbers; it then reconnects. */
	public synchronized void forceNumGapDisconnect() 
    {
		Logger.warn( "Simulating sequence number gap");
		disconnectWithError( new ConnectionError( getAddress(), 1, "sequence number gap"));
	}

	/** Hands the messages recorded in the file, one a line, to the client as if the server sent them. */
	public void playback( String fileName) 
    {
		try ( java.io.BufferedReader in = new java.io.BufferedReader( new java.io.FileReader( fileName))) 
        {
			String line;
			while ( ( line = in.readLine()) != null) 
            {
				if ( line.length() > 0) 
                {
					jclient.TradingClient.getInstance().received( line);
				}
			}
		} 
        catch ( java.io.IOException e) 
        {
			Logger.warn( "Playback of " + fileName + " failed: " + e);
		}
	}

	/** Return the messaging ping interval */
	public static int readPingInterval() 
    {
		// Falls back to 1000 when not in debug mode or when the ini has no communication/ping
		// entry.
		return Logger.isDebug()
		    ? IniFile.readInt( "communication", "ping", DEFAULT_PING_INTERVAL)
		    : DEFAULT_PING_INTERVAL;
	}

	public void applySslSetting( LoginContext config) 
    {
		ServerAddress address = config.getConnectionConfig();
		setServerSsl(address.isSsl());
		// Only the default ports follow the SSL flag; other ports stay as they are.
		if (getAddress().getPort() == PLAIN_PORT
		        && (address.isSsl())) 
        {
			setServerPort(SSL_PORT);
		} 
		if ((getAddress().getPort() == SSL_PORT
		        && !address.isSsl())) 
        {
			setServerPort(PLAIN_PORT);
		}
	}

	// Accessors for the helper classes of this package
	static ConnectionListener listenerOf( ServerConnection connection)
	{
		return connection.listener;
	}

	static void runFixLogon( ServerConnection connection)
	{
		connection.startFixLogon();
	}

	static DemoAccount loginOf( ServerConnection connection)
	{
		return connection.login;
	}

	static void completeAuthentication( ServerConnection connection)
	{
		connection.onAuthenticated();
	}

	static boolean checkDemoLogin( ServerConnection connection)
	{
		return connection.isDemoLogin();
	}
}
