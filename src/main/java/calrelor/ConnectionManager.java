package calrelor;

import ji18n.Language;

/**
 * ConnectionManager: main routing logic coordination for the gateway.
 *
 * <p>Keeps track of the remote (login) circuit and the optional client
 * (local) circuit. Logs in again when a connect request from a trusted
 * host has been accepted, and restarts the listener for a connect request
 * if it is not currently receiving.
 *
 * <p>Gets the dispatcher threads going when a connection has been made
 * to both the remote server and the local client.
 */
public class ConnectionManager
{   private static final int joinTimeoutMs = 1000;

    /** The gateway's remote-server connection. */
    private AuthConnection remoteCircuit;

    /** The optional local-client connection.  Null if no connect request
       has been accepted yet. */
    private AuthConnection clientCircuit;

    /** The thread that takes message from the server side and sends them to
       the client.  */
    private ThrottledConnection ccpDispatcher;

    /** The thread that takes messages from the client side and forwards
       them to the server. */
    private ThrottledConnection clientDispatcher;

    /** This is the thread that logs in to the remote server.
       It exists only while logging in. */
    private LoginThread loginThread;

    /** This is the thread that waits for the connect request.
       It exists only while waiting. */
    private SocketServerThread serverSocketThread;

    /** The main application window. */
    private final GatewayWindow window;

    /** Flag to record whether we've ever connected to the remote server. */
    private boolean connected = false;

    /**
     * Settings are read fresh on every call, so a change such as a redirect is seen by the next
     * login() or startServer().
     */
    private static GatewaySession instance()
    {   return GatewayAdapter.getGateway();
    }

    /** Constructor: starts remote access immediately.
     *
     * <p>Will start waiting for a connect request from the
     * client only after a remote login has succeeded or failed.
     * @param window - the main app window displaying this status
     */
    public ConnectionManager(GatewayWindow window)
    {   this.window = window;
        // Login and the API server start before the constructor returns, so callbacks may arrive
        // on other threads before the caller keeps this object.
        login();
    }

    /** Don't try again to log into the old server address.  Instead,
     *  try the new address.
     * @param redirectServerAddress - new address of remote server to ask
     * @param port - what port to use on that server
     */
    public void redirect(String redirectServerAddress, int port)
    {   // kill the current login attempt
        // Stops the current attempt so only one login thread exists before login() starts a new
        // one.
        stopThread(loginThread);
        loginThread = null;
        // set up to use different server
        logMessage("Being redirected to " + redirectServerAddress + ":" + port);
        // login() reads the address from settings, so this changes where the next attempt goes.
        instance().getOrderSettings().setServerAddress(redirectServerAddress, port);
        // go head immediately because we're not waiting for anything 
        login();
    }

    /** Callled from Login thread after it logs into the remote server.*/
    public void onConnected(AuthConnection con)
    {   window.setOrderRoutingServerStatus(true, 0);
        stopThread(loginThread);
        // Clearing the reference keeps a later redirect or failure from stopping this thread
        // again.
        loginThread = null;
        connected = true;
        logMessage("Connected to remote: " + con.getSocket().toString());

        // set window title
        String conString = "IB Gateway"; // default
        // Example: with both credential sets filled in, the title reads "IB Gateway.  <order
        // label>: <user>.  <API label>: <account>." With neither set, it reads "IB Gateway."
        if (!instance().getOrderSettings().getCredentials().isUnset())
            conString += ".  " + Language.translate("Gateway_Order_Routing_Account") + ": " + instance().getOrderSettings().getCredentials().getUserName();
        if (!instance().getApiSettings().getCredentials().isUnset())
            conString += ".  " + Language.translate("Gateway_API_Account") + ": " + instance().getApiSettings().getCredentials().getAccount();
        conString += ".";
        window.setTitle(conString);

        // is there already a customer waiting and connected?
        if (clientCircuit == null)
        {   // no, must wait for client attempt to connect
            // Status 3 is also used when the local connection breaks.
            window.setOrderRoutingServerStatus(false, 3);

            // clear current connection so we don't broadcast messages to it
            closeCircuit(con);

            // this starts waiting for client connection
            startServer(); 
            return;
        }

        // customer already waiting. use this connection
        remoteCircuit = con;

        // Both circuits are non-null here, which establishCircuit() needs.
        establishCircuit();
    }

    /** Callled from Login thread after it fails to connect.
    * @param e - the exception that happened
    */
    public void onLoginFailed(Exception e)
    {   window.setOrderRoutingServerStatus(false, 2);
        stopThread(loginThread);
        loginThread = null;
         
        String message = "Order routing login failed: ";
        // Access denied with demo credentials reports the demo as unavailable. After any earlier
        // success it reports the remote as down. Otherwise it reports bad credentials.
        if (e instanceof AccessDeniedException)
        {   // remote host denied us access.  See if this is 
            // because we asked for demo
            if (instance().getOrderSettings().getCredentials().isDemo())
                message += "The demo system is not currently available. Please try again later.";
            else if (connected)
                message += "remote system is down";
            else
                message += Language.translate("BadUsername");
        }

        else if (e instanceof InvalidLoginException)
            message += Language.translate("BadUsername");
        else
            message += e.toString();
        logMessage(message);

        window.logException(e);
        // A closed connection before any success returns to the login panel without listening for
        // a client. The user must retry by hand.
        if (e instanceof ConnectionClosedException)
        {   if (!connected) // until now
            {   // setup window to once again accept login info
                window.showErrorMessage(message); 
                window.getLoginPanel().setVisible(true);
                return;
            }
        }

        // clear current connection so we don't broadcast messages to it
        if (clientCircuit != null)
            teardown();

        // This does nothing if a listener is already running.
        startServer();
    }

    /** Callled from connect request server thread after has received
        the connect request.  No longer want to listen for a connect request.
        @param con - the client connection
    */
    public void onConnectRequest(AuthConnection con)
    {   logMessage("Received connect request: " + con);
        // Listening stops once a request arrives. It restarts on refusal, after a login failure,
        // or after a circuit ends.
        stopThread(serverSocketThread);
        serverSocketThread = null;

        // if the client isn't from trusted host, then refuse it
        String host = con.getSocket().getInetAddress().getHostAddress();
        // A client is trusted only if its numeric host address is a settings key.
        boolean trusted = GatewayAdapter.hasSetting(host);
        window.setOrderRoutingClientStatus(trusted);
        if (trusted == false)
        {   logMessage("Refused to accept connect request: not from trusted host");
            closeCircuit(con);
            startServer();
            return;
        }

        clientCircuit = con;
        // clientCircuit is set first, so onConnected() sees a waiting client and joins the two
        // circuits.
        login();
    }

    /** Callled from connect request server thread after it fails to accept
    *   a connect request.  Log exception reason in status window and
    *   close all.  Take this as non recoverable for the session.
    */
    public void onListenFailed(Exception e)
    {   window.setOrderRoutingClientStatus(false);
        // The listener is not restarted. The failure ends the session and the window closes below.
        serverSocketThread = null;
        String eol = System.getProperty("line.separator");
        String message = "Not able to wait for connect request on port " +
                         instance().getOrderSettings().getLocalServerPort() + "." + eol 
                         + e.toString() + eol +
                         "Please fix the problem and restart this application.";
        logMessage(message);
        window.logException(e);
        window.showErrorMessage(message);
        window.onWindowClosing();
    }

    /** Called from SocketServer thread each time it is about to wait. */
    public void logWaitingForConnect()
    {   logMessage("---Fix msg(Order routing) server waiting for connect request on port "
                +instance().getOrderSettings().getLocalServerPort());
    }
    
    /** Called when a circuit gets a connection error.
     *  Want to tear down anything relevant and start over.
     * @param con is the connection being left with the error, or null
     * @param e is the error
     */
    public void onCircuitEnded(AuthConnection con, Exception e)
    {   boolean logIt = true;

        if (e instanceof CircuitClosedException)
        {   logMessage("Circuit ended: " + e.getMessage());
            logIt = false;
        }
        // A CircuitClosedException already logged its message above. Other errors get only this
        // prefix here, with details from logException.
        if (logIt) logMessage("Circuit ended: ");
        window.logException(e);

        window.setOrderRoutingClientStatus(false);

        // what exactly broke?
        if (con == null || con == remoteCircuit)
        {   if (con == remoteCircuit)
                logMessage("Connection to remote broken: " + e.toString());
            window.setOrderRoutingServerStatus(false, 1);
        }
        else if (con == clientCircuit)
        {   logMessage("Connection to local broken: " + e.toString());
            window.setOrderRoutingServerStatus(false, 3);
        }

        // general cleanup across all threads/messages in transit
        teardown();

        // teardown() cleared both circuits, so the gateway goes back to waiting for a client.
        startServer();
    }

    /** Appends a message to the window's log. */
    private void logMessage(String message)
    {  window.appendLog(message, true);
    }

    /** Logs in to the trading server.  */
    public void login()
    {   boolean nocon = instance().getOrderSettings().getCredentials().isUnset();
        // Order routing and the API server are each started only if their own credentials are set.
        // One can run without the other.
        if (!nocon)
        {   logMessage("Contacting " + instance().getOrderSettings().getServerAddress().getHost() + ":" + 
                       instance().getOrderSettings().getServerAddress().getPort() + " as user " + 
                       instance().getOrderSettings().getCredentials().getUserName());
            window.setOrderRoutingServerStatus(false, 0);

            // Each attempt builds a new connection from the current settings.
            AuthConnection con = new AuthConnection(this, instance().getOrderSettings().getServerAddress(), instance().getOrderSettings().getCredentials());
            loginThread = new LoginThread(this, con, "IBGCTCI-Login");
            loginThread.start();
        }

        nocon = instance().getApiSettings().getCredentials().isUnset();
        if (!nocon)
        {   logMessage("Contacting " + instance().getApiSettings().getServerAddress().getHost() + ":" + 
                       instance().getApiSettings().getServerAddress().getPort() + " as user " + instance().getApiSettings().getCredentials().getUserName());
            startMarketDataServer();
        }
    }

    /** Starts waiting for a connect request from the local client,
    *   unless already waiting.
    */
    private void startServer()
    {   // get local server port: 0 means don't run a local server
        int port;
        boolean nocon = instance().getOrderSettings().getCredentials().isUnset();
        // Unset order credentials force port 0. A configured port of 0 also disables listening.
        if (nocon)
        {   port = 0;
        }
        else
            port = instance().getOrderSettings().getLocalServerPort();

        if (port != 0)
        {   if (serverSocketThread != null)
            {   return;
            }
            serverSocketThread = new SocketServerThread(this, "ServerSocket", instance().getOrderSettings().getLocalServerPort());
            serverSocketThread.start();
        }
        else
            logMessage("no local mkt server setting for \"order route\" and \"LocalServerPort\"");
    }

    /** Create the two dispatcher threads and start them:
     *  One to feed CCP messages to the client and another to
     *  feed client messages to the CCP.
     */
    private void establishCircuit()
    {   try
        {
            // Start message dispatching threads
            clientCircuit.setLabel("IGB-Client");

            // The CCP dispatcher is built over (client, remote) and attached to the client
            // circuit. Only this one has tracing on.
            ccpDispatcher = new ThrottledConnection(
                this, "IGB-CCP-Dispatcher", clientCircuit, remoteCircuit);
            ccpDispatcher.setDebug(instance().getOrderSettings().isDebug());
            ccpDispatcher.setTracing(true);
            clientCircuit.setDispatcher(ccpDispatcher);

            remoteCircuit.setLabel("IBG-CCP");

            // This is the mirror of the above: built over (remote, client) and attached to the
            // remote circuit.
            clientDispatcher = new ThrottledConnection(
                this, "IGB-Client-Dispatcher", remoteCircuit, clientCircuit);
            clientDispatcher.setDebug(instance().getOrderSettings().isDebug());
            remoteCircuit.setDispatcher(clientDispatcher);

            logMessage("Circuit established: " + clientCircuit.toString() +
                " <=> " + remoteCircuit.toString() );
        }
        catch (Exception e)
        {   onCircuitEnded(null, e);
        }
    }

    /** Start local mkt data server. Doesn't need to wait for remote connection
    *   first.
    */
    private void startMarketDataServer()
    {   boolean nocon = instance().getApiSettings().getCredentials().isUnset();
        if (nocon)
        {   logMessage("no local mkt server setting for \"market data\"");
            return;
        }
        window.setApiServerStatus(false);
        // A false result means the API server was already running. That is logged, not treated as
        // an error.
        if (!GatewayAdapter.initConnection(window.getLoginPanel()))
        {   logMessage("Local mkt server already started");
        }
    }

    /** Tell the thread to terminate soon.  */
    private void stopThread(Thread t)
    {   if (t == null)
        {   return;
        }
        // The thread is interrupted, then awaited for at most 1000 ms. It may still be alive on
        // return, and an interrupt of the caller is ignored.
        try
        {   t.interrupt();
            t.join(joinTimeoutMs);
        }
        catch(InterruptedException e) {}
    }

    /** Close circuit to remove from play */
    private void closeCircuit(AuthConnection con)
    {   if (con == null)
        {   return ;
        }

        logMessage("Closing " + con);
        // Order: mark the connection inactive, notify, then close.
        con.setActive(false);
        con.notifyClosing();
        con.close(9);
    }

    /** This is called whenever something goes wrong on a connection.
    *   Stops both dispatchers and closes both circuits.
    */
    private void teardown()
    {   if (clientDispatcher != null)
        {   stopThread(clientDispatcher);
            clientDispatcher = null;
        }
        if (ccpDispatcher != null)
        {   stopThread(ccpDispatcher);
            ccpDispatcher = null;
        }

        if (remoteCircuit != null)
        {   closeCircuit(remoteCircuit);
            remoteCircuit = null;
        }

        // this just means that there is no client
        if (clientCircuit == null)
        {   return;
        }

        closeCircuit(clientCircuit);
        clientCircuit = null;
    }
}
