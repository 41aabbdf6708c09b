package jconnection;

/**
 * Why a connection ended: the address, a cause code and a text. Codes used by the client:
 * 1 socket error or end of stream (retried), 7 failure or lockout, 8 redirect, 9 closed for a
 * competing session, 12 server restart (retried).
 */
public class ConnectionError {
    private final ServerAddress address;
    private final int cause;
    private final String message;
    private final Throwable exception;

    public ConnectionError(ServerAddress address, int cause, String message) {
        this(address, cause, message, null);
    }

    public ConnectionError(ServerAddress address, int cause, String message, Throwable exception) {
        this.address = address;
        this.cause = cause;
        this.message = message;
        this.exception = exception;
    }

    public ServerAddress getAddress() {
        return address;
    }

    public int getCause() {
        return cause;
    }

    public int getCode() {
        return cause;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        return (address == null ? "" : address.getHost() + ":" + address.getPort() + " ") + "cause " + cause + " " + message;
    }
}
