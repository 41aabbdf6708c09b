/*
 * Turns a client's fundamentals request into a server quote request and relays one fundamentals
 * result or error back to the client session. Fields come from an '_'-separated submission or a
 * positional reply record and are checked by validateRequest; sendRequest then registers the
 * request under its ticker id and submits a QuoteRequest. subscribe starts the fundamentals
 * subscription. Its id is shared with unsubscribe and cleared by every callback, and the first
 * data or error callback unregisters the ticker id.
 */
package ixnorel;

import java.util.StringTokenizer;
import java.util.Vector;

import feature.company.fundamentals.types.ReportType;

import jclient.TradingClient;

import jfix.PositionType2;

import jutils.Log;

/**
 * Handles client request for fundamentals data.
 */
public class FundamentalsRequest extends ClientRequest implements feature.company.fundamentals.FundamentalsListener {
    private String action;
    /**
     * Stays null when the submission has no report-type token.
     */
    private ReportType fundamentalsType;
    /**
     * Non-null only from subscribe until the first callback.
     */
    private String subscriptionId;

    /**
     * Instantiates a new fundamentals request.
     */
    public FundamentalsRequest(ClientSession client) {
        super(client);
    }

    /**
     * Parses the request sent by client.
     */
    @Override
    protected void parseSubmission(int tickerId, String submission, String action)
            throws Exception {
        setTickerId(tickerId);
        this.action = action;

        // the request fields are separated by '_'
        submission = SubmissionUtils.decode(submission);
        StringTokenizer lineTokenizer = new StringTokenizer(submission, "_");
        requestDescription.setLocalSymbol(nextRequestToken(lineTokenizer));
        requestDescription.setSecType(PositionType2.fromString(nextRequestToken(lineTokenizer)));

        // Request type 2 marks a snapshot; parseReply sets the same value.
        if (isSnapshot(action, requestDescription.getSecType()))
            requestDescription.setRequestType(2);

        // Token order is local symbol, security type, symbol, then an optional
        // exchange-or-currency and an optional report type; with only three tokens, parsing stops
        // here.
        String symbol = nextRequestToken(lineTokenizer);
        requestDescription.setSymbol(symbol.toUpperCase());
        if (!lineTokenizer.hasMoreElements())
            return;

        // This one slot holds either an exchange or a currency: a valid exchange is stored and
        // then nulled so it is not also taken as a currency.
        String exchange = nextRequestToken(lineTokenizer);

        if (jccp.Exchange.isValid(exchange)) {
            requestDescription.setExchange(exchange);
            exchange = null;
        }

        if (!SubmissionUtils.isEmpty(exchange)) {
            if (exchange != null)
                requestDescription.setCurrency(exchange.toUpperCase());
        }
        if (lineTokenizer.hasMoreElements())
            exchange = nextRequestToken(lineTokenizer);
        if (SubmissionUtils.isEmpty(exchange))
            return;
        if (exchange != null)
            fundamentalsType = ReportType.fromString(exchange);
    }

    /**
     * Parses the reply.
     */
    @Override
    protected void parseReply(MessageFieldReader reply) throws Exception {
        // Fields are read by position: client id, ticker id, local symbol, security type, symbol,
        // currency, exchange, an optional local-symbol override, then the report type from the
        // rest.
        String result = "";
        setClientId(readInt(reply));

        setTickerId(readInt(reply));

        requestDescription.setLocalSymbol(readString(reply));
        requestDescription.setSecType(PositionType2.fromString(readString(reply)));
        requestDescription.setSymbol(readString(reply));
        requestDescription.setCurrency(readString(reply));
        requestDescription.setExchange(readString(reply));
        result = readString(reply);

        // A non-empty override replaces the local symbol and marks the request as a type 2
        // snapshot.
        if (Log.isNotEmpty(result)) {
            requestDescription.setLocalSymbol(result);
            requestDescription.setRequestType(2);
        }
        result = readRemaining(reply);
        fundamentalsType = ReportType.fromString(result);
    }

    /**
     * prepares table row data to be displayed on request processor table.
     */
    @Override
    protected Vector getTableRow() {
        Vector v = new Vector();
        v.add(Integer.toString(getClientId()));
        v.add(Integer.toString(getTickerId()));
        v.add(requestDescription.getSymbol());
        v.add(requestDescription.getSecType());
        v.add(requestDescription.getExchange());
        v.add(requestDescription.getCurrency());
        v.add(requestDescription.getLocalSymbol());
        return v;
    }

    /**
     * submission validation is done here.
     */
    @Override
    protected void validateRequest() throws ValidationException {
      // Checks stop at the first failure, in this order: exchange, symbol presence, symbol
      // validity, then security type, where only STOCK passes.
      if (Log.isEmpty(requestDescription.getExchange()))
         throw new ValidationException("Please enter exchange");

      if (Log.isEmpty(requestDescription.getSymbol()))
         throw new ValidationException("The symbol or the local-symbol must be entered");
      if (!isValidSymbol(requestDescription.getSymbol()))
         throw new ValidationException(ApiError.INVALID_SYMBOL);

      PositionType2 contractType = requestDescription.getSecType();
      if (contractType != PositionType2.STOCK)
         throw new ValidationException("Please enter a valid security type");
    }

    /**
     * sends the request to server.
     */
    @Override
    protected void sendRequest()
            throws RequestException {
        // The request is registered before submitting so the callbacks can find and remove it; a
        // duplicate id is refused, leaving the existing request in place.
        if (session.hasRequest(getTickerId()))
            throw new RequestException(ApiError.DUPLICATE_TICKER_ID);

        session.addRequest(getTickerId(), this);

        try {
            QuoteRequest quoteReq = new QuoteRequest(session, requestDescription, this);
            TradingClient.getInstance().submit(requestDescription, quoteReq);
            log("Requested Fundamentals data.", 4);
        } catch (Exception ex) {
            // Undo the registration so the ticker id can be reused.
            session.removeRequest(getTickerId());
            throw new RequestException(ex.getMessage());
        }
    }

    /**
     * Subscribes the contract's symbol code for the parsed report type, with this object as
     * listener.
     */
    @Override
    public void subscribe(jclient.OrderContext pc)
    {
        subscriptionId = TradingClient.getInstance().getServices().getFundamentals().subscribe(pc.getSymbolCode(), fundamentalsType, this);
    }

    /**
     * prepares string request using this object's data members.
     */
    @Override
    protected String toRequestString() {
        RequestStringBuilder s = new RequestStringBuilder(this);
        s.addField("action", action);
        s.addDescription("reqDesc", requestDescription);
        return s.toString();
    }

   /**
    * Error callbacks send one FUNDAMENTALS_ERROR only while the ticker id is still registered, and
    * remove it so later callbacks send nothing.
    */
   public void reportError(final jclient.SymbolCode symbolCode, final ReportType repType, final String errorMsg) {
      subscriptionId = null;
      if (session.hasRequest(getTickerId())) {
         session.removeRequest(getTickerId());
         session.sendError(getTickerId(), ApiError.FUNDAMENTALS_ERROR.withText(errorMsg));
      }
   }

   public void onDataUpdate(final jclient.SymbolCode symbolCode, final ReportType repType, final feature.company.fundamentals.FundamentalsData data) {
      subscriptionId = null;
      if (session.hasRequest(getTickerId())) {
         session.removeRequest(getTickerId());
         // Formatted for the report type passed to this callback, not the stored fundamentalsType.
         final String sData = data.format(repType);
         session.sendFundamentalData(getTickerId(), symbolCode, sData);
      }
   }

   /**
    * End of data only clears the id; nothing is sent to the client.
    */
   public void onDataEnd(final jclient.SymbolCode symbolCode, final ReportType repType, final feature.company.fundamentals.FundamentalsData data) {
      subscriptionId = null;
   }

    public void onFailure(final jclient.SymbolCode symbolCode, final ReportType repType, final String errorDescription) {
        subscriptionId = null;
        if (session.hasRequest(getTickerId())) {
            session.removeRequest(getTickerId());
            session.sendError(getTickerId(), ApiError.FUNDAMENTALS_ERROR.withText(errorDescription));
        }
    }

    public void unsubscribe()
    {
      // Does nothing before subscribe or after any callback, since the id is then null.
      if (subscriptionId != null)
        TradingClient.getInstance().getServices().getFundamentals().unsubscribe(subscriptionId);

    }
}
