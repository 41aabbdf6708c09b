package ixnorel;

import java.util.StringTokenizer;
import java.util.Vector;

import jclient.OrderContext;

import jfix.PositionType2;

/**
 * A request of an API client: parsed from a typed submission or from the client's message,
 * validated, then sent on; answers go back through the session.
 */
public abstract class ClientRequest {
    protected final ClientSession session;
    protected final RequestDescription requestDescription = new RequestDescription();
    private int tickerId;
    private int clientId;
    private boolean cancelled;
    private OrderContext owner;

    protected ClientRequest(ClientSession session) {
        this.session = session;
        this.clientId = session == null ? 0 : session.getClientId();
    }

    protected abstract void parseSubmission(int tickerId, String submission, String action) throws Exception;

    protected abstract void parseReply(MessageFieldReader reply) throws Exception;

    protected abstract Vector getTableRow();

    protected abstract void validateRequest() throws ValidationException;

    protected abstract void sendRequest() throws RequestException;

    /** The contract is resolved: the request subscribes for it. */
    public abstract void subscribe(OrderContext contract);

    protected abstract String toRequestString();

    /** Parses, validates and sends a request message of the client. */
    public void process(MessageFieldReader reply) throws Exception {
        parseReply(reply);
        validateRequest();
        sendRequest();
    }

    /** Parses, validates and sends a request typed as a submission line. */
    public void submit(int tickerId, String submission, String action) throws Exception {
        parseSubmission(tickerId, submission, action);
        validateRequest();
        sendRequest();
    }

    public int getTickerId() { return tickerId; }
    public void setTickerId(int tickerId) { this.tickerId = tickerId; }
    public int getClientId() { return clientId; }
    public void setClientId(int clientId) { this.clientId = clientId; }
    public RequestDescription getDescription() { return requestDescription; }

    public boolean isCancelled() { return cancelled; }

    public void cancel() {
        cancelled = true;
        if (session != null) {
            session.removeRequest(tickerId);
        }
    }

    public void setOwner(OrderContext owner) { this.owner = owner; }

    static OrderContext getOwner(ClientRequest request) { return request.owner; }

    /** Sends a warning for this request to the client. */
    public void reportWarning(ApiError warning) {
        if (session != null) {
            session.sendError(tickerId, warning);
        }
    }

    protected void log(String text, int level) {
        if (session != null) {
            session.log(text + " [" + toRequestString() + "]", level);
        }
    }

    /** The next '_' token, "" when none is left. */
    protected static String nextRequestToken(StringTokenizer tokenizer) {
        return tokenizer.hasMoreTokens() ? tokenizer.nextToken().trim() : "";
    }

    /** A snapshot action ("snapshot" or "s"). */
    protected static boolean isSnapshot(String action, PositionType2 type) {
        return action != null && (action.equalsIgnoreCase("snapshot") || action.equalsIgnoreCase("s"));
    }

    /** Symbols are letters, digits and . / - space. */
    protected static boolean isValidSymbol(String symbol) {
        return symbol != null && symbol.length() > 0 && symbol.matches("[A-Za-z0-9./ \\-]+");
    }

    protected static int readInt(MessageFieldReader reply) {
        String s = reply.next().trim();
        try {
            return s.length() == 0 ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected static String readString(MessageFieldReader reply) {
        return reply.next();
    }

    protected static String readRemaining(MessageFieldReader reply) {
        return reply.rest();
    }
}
