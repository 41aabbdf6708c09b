/*
 * Serves API clients over a loopback socket: serve starts an accept thread that creates one
 * session per connection, each with a fresh client id and a daemon reader thread. The reader
 * splits the incoming bytes into newline-ended messages, passes each to onRequest by message id,
 * and closes the session at end of stream, which cancels every request still open. Requests are
 * kept in a map keyed by ticker id, so duplicate ids are refused and cancels find their handler.
 * Answers go out through send, which writes NUL-ended fields and is synchronized so that answers
 * from several threads do not interleave.
 */
package ixnorel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import jclient.DeepRecordSubscription;
import jclient.SymbolCode;

import jutils.Log;

/**
 * The session of one API client connected to the socket: its requests by ticker id, and the
 * messages sent back to it (fields ended by NUL: message id, version, then the values).
 */
public class ClientSession {
    /** Message ids of the answers. */
    static final int ERR_MSG = 4;
    static final int MARKET_DEPTH = 12;
    static final int MARKET_DEPTH_L2 = 13;
    static final int FUNDAMENTAL_DATA = 51;

    /** Message ids of the requests. */
    static final int REQ_MKT_DEPTH = 10;
    static final int CANCEL_MKT_DEPTH = 11;
    static final int REQ_FUNDAMENTAL_DATA = 52;
    static final int CANCEL_FUNDAMENTAL_DATA = 53;

    private static java.net.ServerSocket server;
    private static int clientIds;

    /**
     * Opens the API socket on the port (this machine only), once: each client that connects gets
     * its session, which reads its requests until it goes.
     */
    public static synchronized void serve(int port) {
        // A second call is ignored once the socket is open, even with another port; after a failed
        // open the field stays null, so a later call can try again.
        if (server != null) {
            return;
        }
        try {
            // Allows a backlog of 50 pending connections and binds to the loopback address, so
            // only processes on this machine can connect.
            server = new java.net.ServerSocket(port, 50, java.net.InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            Log.log("API socket port " + port + " can't be opened: " + e.getMessage());
            return;
        }
        Log.log("API socket listening on port " + server.getLocalPort());
        Thread accept = new Thread("API socket " + port) {
            public void run() {
                while (true) {
                    try {
                        final java.net.Socket socket = server.accept();
                        final ClientSession session;
                        synchronized (ClientSession.class) {
                            // The id counter is guarded by the same class lock that serve holds,
                            // so ids stay unique; the first client gets 1.
                            session = new ClientSession(++clientIds, socket.getOutputStream());
                        }
                        Thread reader = new Thread("API client " + session.getClientId()) {
                            public void run() {
                                try {
                                    session.readRequests(socket.getInputStream());
                                    socket.close();
                                } catch (IOException e) {
                                    session.log("connection closed: " + e.getMessage(), 2);
                                    try {
                                        socket.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                                // Reached after both a normal end and an I/O failure, so the
                                // client's open requests are cancelled either way.
                                session.close();
                            }
                        };
                        // Daemon threads do not keep the JVM running once the rest of the program
                        // has ended.
                        reader.setDaemon(true);
                        reader.start();
                    } catch (IOException e) {
                        // An accept failure ends the loop and the accept thread, but the server
                        // field stays set, so serve will not reopen the socket.
                        Log.log("API socket closed: " + e.getMessage());
                        return;
                    }
                }
            }
        };
        accept.setDaemon(true);
        accept.start();
    }

    private final int clientId;
    private final OutputStream out;
    /**
     * Ticker id to request object; cancel releases FundamentalsRequest and MarketDepthHandler
     * entries. Every accessor below is synchronized on the session.
     */
    private final Map<Integer, Object> requests = new HashMap<Integer, Object>();
    /**
     * With the default of 2, only messages of level 1 and 2 are logged; detail up to level 5 needs
     * setLogLevel.
     */
    private int logLevel = 2;

    public ClientSession(int clientId, OutputStream out) {
        this.clientId = clientId;
        this.out = out;
    }

    public int getClientId() {
        return clientId;
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    /** Logs when level is within the session's log level (1 errors ... 5 detail). */
    public void log(String text, int level) {
        if (level <= logLevel) {
            Log.log("API client " + clientId + ": " + text);
        }
    }

    public synchronized boolean hasRequest(int tickerId) {
        return requests.containsKey(tickerId);
    }

    public synchronized void addRequest(int tickerId, Object request) {
        requests.put(tickerId, request);
    }

    public synchronized Object removeRequest(int tickerId) {
        return requests.remove(tickerId);
    }

    public synchronized Object getRequest(int tickerId) {
        return requests.get(tickerId);
    }

    // answers

    public void sendError(int tickerId, ApiError error) {
        // Sent as version 2 with the fields ticker id, code and text; EServer uses ticker id -1
        // for errors not tied to a request.
        send(ERR_MSG, 2, tickerId, error.getCode(), error.getText());
    }

    public void sendFundamentalData(int tickerId, SymbolCode symbol, String data) {
        send(FUNDAMENTAL_DATA, 1, tickerId, data);
    }

    public void sendMarketDepth(int tickerId, int position, int operation, int side, double price, int size,
                                DeepRecordSubscription subscription) {
        // The subscription argument is not written; only position, operation, side, price and size
        // follow the ticker id.
        send(MARKET_DEPTH, 1, tickerId, position, operation, side, price, size);
    }

    public void sendMarketDepthL2(int tickerId, int position, String marketMaker, int operation, int side,
                                  double price, int size, DeepRecordSubscription subscription) {
        // A null market maker is sent as an empty field, so the number of fields stays the same.
        send(MARKET_DEPTH_L2, 1, tickerId, position, marketMaker == null ? "" : marketMaker, operation, side, price, size);
    }

    /** Writes one message: its fields, each ended by NUL. */
    synchronized void send(int msgId, int version, Object... fields) {
        StringBuilder sb = new StringBuilder();
        // Example: send(4, 2, 7, 200, "x") writes "4", "2", "7", "200" and "x", each followed by
        // NUL; a null field becomes an empty one.
        sb.append(msgId).append('\0').append(version).append('\0');
        for (Object f : fields) {
            sb.append(f == null ? "" : String.valueOf(f)).append('\0');
        }
        try {
            // A write failure is logged at level 1 and then swallowed, so callers never see it.
            out.write(sb.toString().getBytes("UTF-8"));
            out.flush();
        } catch (IOException e) {
            log("can't send message " + msgId + ": " + e.getMessage(), 1);
        }
    }

    // requests

    /**
     * Handles one request message of the client (its fields without the message id). Returns
     * false for a message id this session does not serve.
     */
    public boolean onRequest(int msgId, MessageFieldReader fields) {
        try {
            switch (msgId) {
            case REQ_FUNDAMENTAL_DATA: {
                FundamentalsRequest request = new FundamentalsRequest(this);
                // Parse, validation and send failures become an error message for the request's
                // ticker id; any other exception falls to the outer catch and is only logged.
                try {
                    request.process(fields);
                } catch (ValidationException e) {
                    sendError(request.getTickerId(), e.getError());
                } catch (RequestException e) {
                    sendError(request.getTickerId(), e.getError());
                }
                return true;
            }
            case CANCEL_FUNDAMENTAL_DATA:
            case CANCEL_MKT_DEPTH: {
                // The field before the ticker id is skipped; the ticker id comes next.
                fields.next();
                cancel(Integer.parseInt(fields.next().trim()));
                return true;
            }
            case REQ_MKT_DEPTH: {
                fields.next();
                int tickerId = Integer.parseInt(fields.next().trim());
                // A ticker id that is already in use gets error 102, and the new request is
                // dropped.
                if (hasRequest(tickerId)) {
                    sendError(tickerId, ApiError.DUPLICATE_TICKER_ID);
                    return true;
                }
                // the contract as a fundamentals request gives it, then the rows wanted a side
                final RequestDescription contract = new RequestDescription();
                contract.setLocalSymbol(fields.next());
                contract.setSecType(jfix.PositionType2.fromString(fields.next()));
                contract.setSymbol(fields.next().toUpperCase());
                contract.setCurrency(fields.next());
                contract.setExchange(fields.next());
                String rows = fields.next().trim();
                // An empty rows field means 10 levels; a non-numeric one throws to the outer catch
                // before anything has been registered.
                int maxDepth = rows.length() == 0 ? 10 : Integer.parseInt(rows);
                final MarketDepthHandler handler = new MarketDepthHandler(this, tickerId, maxDepth);
                // Registered before the submit, so that onContract can check this handler is still
                // the request for the ticker id.
                addRequest(tickerId, handler);
                QuoteRequest quote = new QuoteRequest(this, contract, null) {
                    public void onContract(jclient.OrderContext c) {
                        // If the request was cancelled or replaced while the contract was being
                        // resolved, the late contract is ignored.
                        if (getRequest(tickerId) != handler) {
                            return;
                        }
                        // The class lock makes the check-then-create one step, so sessions sharing
                        // a contract also share one depth subscription.
                        synchronized (ClientSession.class) {
                            if (c.getDepthSubscription() == null) {
                                c.setDepthSubscription(new DeepRecordSubscription(c));
                            }
                        }
                        handler.attach(c.getDepthSubscription(), jclient.TradingClient.getInstance());
                    }

                    public void onError(String message) {
                        // The ticker id is freed before the error is sent, so the client can reuse
                        // it; the error is 200 with the resolver's message appended.
                        removeRequest(tickerId);
                        sendError(tickerId, ApiError.INVALID_SYMBOL.withText(message));
                    }
                };
                try {
                    jclient.TradingClient.getInstance().submit(contract, quote);
                } catch (RuntimeException e) {
                    // a failed submission frees its ticker id, as a fundamentals request's does
                    cancel(tickerId);
                    // Rethrown to the outer catch, which logs it and still reports the message as
                    // handled.
                    throw e;
                }
                return true;
            }
            default:
                // Unknown ids return false; readRequests ignores the result.
                return false;
            }
        } catch (Exception e) {
            // Any other failure, such as a ticker id that is not a number, is logged at level 1
            // and the message still counts as handled.
            log("bad request " + msgId + ": " + e.getMessage(), 1);
            return true;
        }
    }

    /** Cancels the request of the ticker id: its subscription is given up. */
    void cancel(int tickerId) {
        // Removing the entry first makes a repeated cancel of the same ticker id do nothing; an
        // unknown id is also a no-op.
        Object request = removeRequest(tickerId);
        if (request instanceof FundamentalsRequest) {
            ((FundamentalsRequest) request).unsubscribe();
        } else if (request instanceof MarketDepthHandler) {
            ((MarketDepthHandler) request).detach();
        }
    }

    /** The client went: its requests are cancelled. */
    void close() {
        Integer[] open;
        synchronized (this) {
            // The ids are copied before cancelling because cancel removes entries from the map,
            // which would break iteration over the live key set.
            open = requests.keySet().toArray(new Integer[0]);
        }
        for (Integer tickerId : open) {
            cancel(tickerId);
        }
    }

    /** Reads request messages (id, then fields, each message ended by a newline) until EOF. */
    public void readRequests(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        // A trailing message without its newline is dropped when the stream ends.
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                String msg = line.toString();
                line.setLength(0);
                // The message id is the text before the first NUL and everything after it goes to
                // the field reader; a message with no NUL has no fields.
                int nul = msg.indexOf('\0');
                String id = nul < 0 ? msg : msg.substring(0, nul);
                try {
                    onRequest(Integer.parseInt(id.trim()), new MessageFieldReader(nul < 0 ? "" : msg.substring(nul + 1)));
                } catch (NumberFormatException e) {
                    log("bad message id " + id, 1);
                }
            } else {
                line.append((char) c);
            }
        }
    }
}
