package renretec;

import jconnection.ServerAddress;

import jfix.FixMessage;

/**
 * Connection to the penny-options HMDS server: once connected it sends its logon, and a
 * dispatcher thread turns what arrives into penny events.
 */
public class HmdsConnection extends ConnectionHandler {

    private final HmdsMessageDispatcher dispatcher;

    public HmdsConnection(ServerAddress address, PennyEventListener listener) {
        super(address, listener, "Penny HMDS");
        dispatcher = new HmdsMessageDispatcher(this, listener);
        dispatcher.setDaemon(true);
        dispatcher.start();
    }

    @Override
    protected void onConnected() {
        listener.onConnectedToHmds();
        send(new FixMessage('A'));
    }
}
