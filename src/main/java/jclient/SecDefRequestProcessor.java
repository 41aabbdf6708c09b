/*
 * Sends security-definition requests over the client connection and routes each answer or
 * rejection back to the processor that asked. Each request is registered in pendingById under its
 * id before it is sent, and a response, a rejection or a failed send removes it again, so this map
 * answers a processor at most once. Calls made on the Swing event thread are handed to the client
 * thread through task objects, and rejections are handled back on the event thread. Pair requests
 * for the same contract and exchange share one request through pendingByPair, and
 * requestSecDefCached checks an expiring cache before going to the wire.
 */
package jclient;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import feature.contract.SecDefMessageFactory;

import jconnection.Connection;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jfix.PairSecDefRequest;
import jfix.PositionType2;
import jfix.QuerySecDefRequest;
import jfix.RawSecDefRequest;
import jfix.RejectMessage;
import jfix.RequestIds;
import jfix.SecDefRequest;
import jfix.SymbolRequests;

import ji18n.Language;

import jutils.Html;
import jutils.Log;
import jutils.MapDump;
import jutils.async.AsyncCallback;
import jutils.async.RequestQueue;
import jutils.thread.ExpiringCache;

import trader.common.data.ContractData;

/**
* This class is used to send/receive sec def requests/responses.
 */
public class SecDefRequestProcessor {

    /**
     * Supplies the connection, the hand-off to the client thread, the monitors and the message
     * display used throughout.
     */
    private final TradingClient client;
    
    // contains <String ID, SecDefProcessor>
    private final ConcurrentHashMap pendingById = new ConcurrentHashMap();

    // contains <ConidExchangePair, ProcessorList>
    private final ConcurrentHashMap pendingByPair = new ConcurrentHashMap();

    // keeps loaded sec definition
    private elrelin.SecDefMessage secDef;

    // caches sec definition to minimize sec def requests
    private final ExpiringCache cache = new ExpiringCache();

    /**
     * Queue behind requestAsyncSecDef: each submission pairs a request with an AsyncSecDefSender
     * and the caller's callback.
     */
    private final RequestQueue asyncRequests = new RequestQueue();
    

    public elrelin.SecDefMessage getSecDef() {
        return secDef;
    }

    
    /**
     * Counts only requests tracked by id; pair waiters in pendingByPair are not counted.
     */
    public int pendingCount() {
        return pendingById.size();
    }

    /**
     * Drops every tracked request without telling its processor, so handleSecDefResponse returns
     * false for answers that arrive later for those ids.
     */
    public void clearPending() {
        pendingById.clear();
    }
    
    public void addCancelCallback(jutils.StateVisitor cb) {
        MapDump.visit(pendingById, "ReqIdToSecDefProcessor", cb);
    }
    
    
    public void setSecDef(elrelin.SecDefMessage secDef) {
        this.secDef = secDef;
    }
    
    /**
     * Registers a SecDefConnectionListener bound to this instance with the client's connection
     * monitor.
     */
    public SecDefRequestProcessor(TradingClient client) {
        this.client = client;
        client.getConnectionMonitor().addListener(new SecDefConnectionListener(this));
    }

    
    /**
     * Empties pendingById through the iterator, removing each entry before its processor is told.
     * After that, the sec-def monitor is informed.
     */
    private void onDisconnected() {
        for (Iterator iter = pendingById.values().iterator(); iter.hasNext();) {
            SecDefProcessor processor = (SecDefProcessor) iter.next();
            iter.remove();
            // Only failure-aware processors hear of the disconnect, with null client and message;
            // all others are dropped silently as they are removed.
            if (processor instanceof FailureAwareProcessor) {
                ((FailureAwareProcessor) processor).onFailure(null, null);
            }
        }
        client.getSecDefMonitor().onDisconnected();
    }

    private void onReconnected() {
        client.getSecDefMonitor().onReconnected();
    }

    /**
     * Registers a processor under an id the caller produced, so a later response or rejection with
     * that id reaches it.
     */
    public void putPending(String id, SecDefProcessor processor) {
        pendingById.put(id, processor);
    }

    /**
     * The convenience request methods differ only in how the SecDefRequest is built. Each wraps
     * the callback and processor in a TrackedProcessor and goes through dispatchSecDef.
     */
    public void requestSecDefBySymbolExchange(String symbol, String exchangeName,
            String currency, SecDefCallback cb, SecDefProcessor processor) {
        
        dispatchSecDef(
                SecDefRequest.forSymbol(symbol, exchangeName, currency),
                new TrackedProcessor(cb, processor));
    }

    public void requestSecDefByName(String symbol, String exchangeName, SecDefCallback cb, SecDefProcessor processor) {
        dispatchSecDef(
                SecDefRequest.forName(symbol, exchangeName),
                new TrackedProcessor(cb, processor));
    }

    public void requestSecDefDefault(String symbol, String exchangeName, SecDefCallback cb, SecDefProcessor processor) {
        dispatchSecDef(
                SecDefRequest.forSymbol(symbol, exchangeName, PositionType2.DEFAULT),
                new TrackedProcessor(cb, processor));
    }

    public void requestSecDefByData(String stock, ContractData data, SecDefCallback cb, SecDefProcessor processor) {
        dispatchSecDef(
                SecDefRequest.forData(stock, data), new TrackedProcessor(cb, processor));
    }

    public void requestSecDefByDataKey(String hashKey, ContractData data, SecDefCallback cb, SecDefProcessor processor) {
        dispatchSecDef(
                SecDefRequest.forDataKey(hashKey, data), new TrackedProcessor(cb, processor));
    }
    
    public void requestSecDefSimple(String localSymbol, String exchange, SecDefCallback cb, SecDefProcessor processor) {
        dispatchSecDef(
                SecDefRequest.forLocalSymbol(localSymbol, exchange), new TrackedProcessor(cb, processor));
    }

    
    public void requestSecDefByCode(String localCode, ContractData data, SecDefCallback cb, SecDefProcessor processor) {
        dispatchSecDef(
                SecDefRequest.forCode(localCode, data), new TrackedProcessor(cb, processor));
    }

    public void requestSecDefForContract(
            OrderContext contract,
            SecDefMessageFactory msgCreator, Object hashKey,
            SecDefCallback cb, SecDefProcessor processor) {

        // Whatever the factory builds from the contract and hash key is dispatched unchanged.
        SecDefRequest msg = msgCreator.create(contract, hashKey);
        dispatchSecDef(msg, new TrackedProcessor(cb, processor));
    }

    public void requestSecDefForEntry(SecDefRequest message, SecDefCallback cb, SecDefProcessor processor) {
        dispatchSecDef(message, new TrackedProcessor(cb, processor));
    }

    /** An asynchronous request whose answer goes to the processor, with no requester context. */
    public void requestAsyncSecDef(SecDefRequest conidEx, ResponseProcessor processor) {
        requestAsyncSecDef(conidEx, new ContextRequest(null, processor));
    }

    /**
     * Hands the request, its sender and the callback to the async queue instead of sending
     * directly.
     */
    public void requestAsyncSecDef(SecDefRequest conidEx, AsyncCallback cb) {
        asyncRequests.submit(conidEx,
                new AsyncSecDefSender(this, conidEx) , cb);
    }


    public void dispatchSecDef(final SecDefRequest message, final SecDefProcessor processor) {
        // requests made on the EDT are handed over to the client thread
        if (SwingUtilities.isEventDispatchThread()) {
            client.runOnClientThread(new SecDefSendTask(this, message, processor));
        } else {
            // Off the event thread, the send runs synchronously on the caller's thread.
            sendSecDefBySymbol(message, processor);
        }
    }

    private void sendSecDefBySymbol(SecDefRequest message, SecDefProcessor processor) {
        // The id gets the prefix FixSecDefReqBySymbol. The processor is registered before sending,
        // so an answer or rejection that arrives quickly still finds it.
        String requestId = RequestIds.next("FixSecDefReqBySymbol");
        pendingById.put(requestId, processor);
        if (SymbolRequests.send(client.getConnection(), requestId, message)) {
            // onSent is reported only to TrackedProcessor wrappers.
            if (processor instanceof TrackedProcessor) {
                ((TrackedProcessor) processor).onSent();
            }
        }
        else {
            // A failed send is unregistered, and only failure-aware processors hear of it, with
            // null client and message.
            pendingById.remove(requestId);
            if (processor instanceof FailureAwareProcessor) {
                ((FailureAwareProcessor) processor).onFailure(null, null);
            }
        }
    }

    public void requestPairSecDef(
            ConidExchangePair conidEx, SecDefCallback cb,
            String mainRequestId, SecDefProcessor processor) {

        // The callback is wrapped in a TrackedProcessor here, whereas requestSecDefById passes its
        // processor to requestPairSecDefDirect without wrapping.
        requestPairSecDefDirect(conidEx, mainRequestId,
                new TrackedProcessor(cb, processor));
    }

    public void requestSecDefById(
            int conid, String exchangeName,
            String mainRequestId, SecDefProcessor processor) {

        requestPairSecDefDirect(
                new ConidExchangePair(conid, exchangeName),
                mainRequestId, processor);
    }

    /**
     * Requests for the same pair share one outgoing request;
     * further callers wait for its answer.
     * 
     * @param conidEx
     * @param mainRequestId
     * @param processor
     */
    public void requestPairWaiting(
            ConidExchangePair conidEx,
            String mainRequestId, SecDefProcessor processor) {
        
        // The lock makes check, create and add one step: two callers for the same pair land in one
        // list, and only the first sends a request, whose answer goes to a PairSecDefFanout.
        synchronized (pendingByPair) {
            ProcessorList waiters = (ProcessorList) pendingByPair.get(conidEx);
            if (waiters == null) {
                waiters = new ProcessorList();
                pendingByPair.put(conidEx, waiters);

                // requesting sec def
                requestPairSecDefDirect(conidEx, mainRequestId,
                        new PairSecDefFanout(this, conidEx));
            }
            // The caller that created the list is added too, so it also waits for the fanout.
            waiters.add(processor);
        }
    }
    
    /** The definition of a contract at an exchange, asked for an account under a request tag. */
    public void request(ConidExchangePair conidEx, String account, String tag, SecDefProcessor processor) {
        // Example: tag "T" and account "A" give mainRequestId "T/A".
        requestPairWaiting(conidEx, tag + "/" + account, processor);
    }

    public void requestPairSecDefDirect(
            ConidExchangePair conidEx,
            String mainRequestId, SecDefProcessor processor) {

        // A single pair is sent as a batch of one.
        ArConidExchangePair conids = new ArConidExchangePair();
        conids.add(conidEx);
        
        requestBatchSecDef(conids, mainRequestId, processor);
    }

    public void requestBatchSecDef(
            ArConidExchangePair conids,
            String mainRequestId, SecDefProcessor processor) {

        // The same thread rule as dispatchSecDef applies: event-thread calls go to the client
        // thread in a PairUploadTask, and others send at once, covering the whole list with split
        // on.
        if (SwingUtilities.isEventDispatchThread()) {
            client.runOnClientThread(new PairUploadTask(
                    this,
                    conids, mainRequestId, processor));
        }
        else {
            sendBatchSecDef(conids, 0, conids.size(),
                    mainRequestId, processor, true);
        }

    }

    /**
     * Sends on the calling thread, whatever thread that is, so the request id can be returned. The
     * id is returned even when the send failed.
     */
    public String requestBatchSecDefSync(
            ArConidExchangePair conids,
            String mainRequestId, SecDefProcessor processor) {

        String requestId = sendBatchSecDef(conids, 0, conids.size(),
                mainRequestId, processor, true);

        return requestId;
    }

    public String sendBatchSecDef(
            ArConidExchangePair conids, int from, int to,
            String mainRequestId, SecDefProcessor processor, boolean split) {
        
        // Covers pairs from index from up to to. The request makes its own id, which keys the
        // pending entry and is returned.
        final PairSecDefRequest request =
                new PairSecDefRequest(conids,
                        from, to, mainRequestId, split);
        
        // put pending for any subsequent errors
        pendingById.put(request.getRequestId(), processor);
        if (client.getConnection().send(request)) {
            if (processor instanceof TrackedProcessor) {
                ((TrackedProcessor) processor).onSent();
            }
        }
        else {
            // no connection or error
            pendingById.remove(request.getRequestId());
            // A retryable processor is asked to retry with the failed id, which is already
            // unregistered. Any other processor gets a logged warning and, if it is error-aware,
            // onError with the same text.
            if (processor instanceof elrelin.RetryableProcessor) {
                Log.warn(
                        "Sending sec def failed " + mainRequestId +
                        " - will retry");
                ((elrelin.RetryableProcessor) processor).retry(request.getRequestId());
            }
            else {
                String errMsg = "Sending sec def failed " + mainRequestId;
                Log.warn(errMsg);
                if (processor instanceof ErrorAwareProcessor) {
                    ((ErrorAwareProcessor) processor).onError(errMsg);
                }
            }
        }
        return request.getRequestId();
    }

    public String requestSecDefWithBz(
            final SecDefQuery secDefType, SecDefCallback cb, SecDefProcessor processor) {
        
        // Always takes the cache path and returns that path's request id.
        return requestSecDefCached(secDefType,
                new TrackedProcessor(cb, processor));
    }

    
    /**
     * SecDef request.
     * 
     * @param secDefType
     * @param processor
     */
    public void requestSecDefFor(SecDefQuery secDefType, SecDefProcessor processor) {
        
        // The order of checks decides the path. A known conid goes by id and exchange under
        // "SecDefReqMsg", ahead of caching. After that, cacheable queries use the cache, an
        // AsyncCallback processor uses the queue, and anything else is dispatched by symbol.
        if (secDefType.hasConid()) {
            requestSecDefById(secDefType.getConid(), secDefType.getExchange(),
                    "SecDefReqMsg", processor);
        }
        else if (secDefType.isCacheable()){
            requestSecDefCached(secDefType, processor);
        }
        else if (processor instanceof AsyncCallback) {
            requestAsyncSecDef(secDefType, (AsyncCallback) processor);
        }
        else {
            dispatchSecDef(secDefType, processor);
        }
    }
    
    
    public String requestSecDefCached(
            SecDefQuery contract, SecDefProcessor processor) {

        // The request, and with it its id, is created before the cache lookup, so a cache hit also
        // returns that id even though the request is never sent.
        QuerySecDefRequest request =
                new QuerySecDefRequest(contract);

        // first trying to load from cache
        CachedSecDefEntry item = (CachedSecDefEntry) cache.get(contract);
        if (item != null) {
            // A hit refreshes the entry's time and resends its stored request through
            // dispatchSecDef with the caller's processor, without a CachingProcessor.
            item.touch(System.currentTimeMillis());
            dispatchSecDef(item.getRequest(), processor);
            return request.getRequestId();
        }
        else {
            // A miss registers a CachingProcessor that holds this instance, the query and the
            // caller's processor.
            pendingById.put(request.getRequestId(),
                    new CachingProcessor(
                            this, contract, processor));
        }

        
        if (client.getConnection().send(request)) {
            if (processor instanceof TrackedProcessor) {
                ((TrackedProcessor) processor).onSent();
            }
        }
        else {
            String errMsg = "Sending sec def failed " + contract;
            Log.warn(errMsg);
            pendingById.remove(request.getRequestId());
            // onError is checked on the caller's processor, not on the CachingProcessor that was
            // registered.
            if (processor instanceof ErrorAwareProcessor) {
                ((ErrorAwareProcessor) processor).onError(errMsg);
            }
        }
        return request.getRequestId();
    }

    public void sendSecDefRequest(
            RawSecDefRequest message, TrackedProcessor processor) {
        // Registered before sending, under the id the message already carries.
        pendingById.put(message.getRequestId(), processor);
        Connection connection = client.getConnection();
        if (connection.send(message)) {
            // No type check is needed, because the parameter is already a TrackedProcessor.
            processor.onSent();
        }
        else {
            // On failure a warning is logged and an error-aware processor gets onError.
            String errMsg = "Sending sec def failed [" + message.getRequestId() + "]";
            Log.warn(errMsg);
            pendingById.remove(message.getRequestId());
            if (processor instanceof ErrorAwareProcessor) {
                ((ErrorAwareProcessor) processor).onError(errMsg);
            }
        }
    }

    
    public boolean handleSecDefResponse(elrelin.SecDefResponse response) {
        // remove both looks up and unregisters, so a second response with the same id finds
        // nothing and returns false.
        SecDefProcessor processor = (SecDefProcessor) pendingById.remove(
                response.getRequestId());
        
        if (processor != null) {
            invokeProcessor(response, processor);
        }
        return (processor != null);
    }

    private void invokeProcessor(elrelin.SecDefResponse response, SecDefProcessor processor) {

        // The model argument is always null from here. Afterwards the client is told that
        // definitions were loaded, unless the processor is a RefreshingProcessor whose
        // shouldRefresh returns false.
        processor.process(response, client, null);
        if (!(processor instanceof RefreshingProcessor) ||
                ((RefreshingProcessor) processor).shouldRefresh()) {
            client.onSecDefsLoaded();
        }
    }

    
    public boolean hasPendingFor(
            jexec.OrderRejection rejection) {
        
        // Stops at the first pending processor whose rejection shares the session id, either
        // directly or as the handler of a combo processor; later matches are not visited.
        for (Iterator iter = pendingById.values().iterator();
             iter.hasNext();) {
            
            SecDefProcessor processor = (SecDefProcessor) iter.next();
            if ((processor instanceof RejectionProcessor &&
                    matchesSession(rejection, (RejectionProcessor) processor)) ||
                    processor instanceof jalrorio.ComboSecDefProcessor &&
                    ((jalrorio.ComboSecDefProcessor) processor).getHandler() instanceof RejectionProcessor &&
                    matchesSession(rejection,
                            (RejectionProcessor) ((jalrorio.ComboSecDefProcessor) processor).getHandler())) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesSession(
            jexec.OrderRejection rejection,
            RejectionProcessor processor) {
        
        // Matching is by session id only. A match also swaps the new rejection into the processor,
        // so this check has a side effect.
        int compare = 
                Long.compare(processor.getRejection().getSession().getId(),
                rejection.getSession().getId());
        if (compare == 0) {
            processor.setRejection(rejection);
            return true;
        }
        return false;
    }

    public void postFailure(
            RejectMessage rejection) {

        // The rejection is handled later, on the Swing event thread, through a FailureDispatch.
        SwingUtilities.invokeLater(new FailureDispatch(this, rejection));
    }

    private void handleFailure(
            RejectMessage rejection) {

        // A reason that Log.isBlank reports as blank becomes "Reason unknown.".
        String msg = (Log.isBlank(rejection.getReason()) ?
                "Reason unknown." : rejection.getReason());
        
        String requestId = rejection.getRequestId();
        // Without a request id the rejection cannot be matched, so it is shown directly.
        if (requestId == null) {
            reportRejection(client, msg);
            return;
        }

        // The entry is unregistered here. A TrackedProcessor hears onSendRejected and may also be
        // failure-aware. An id with no pending processor yields null, which falls through to
        // reportRejection.
        SecDefProcessor processor = (SecDefProcessor) pendingById.remove(requestId);
        if (processor instanceof TrackedProcessor) {
            ((TrackedProcessor) processor).onSendRejected();
        }
        if (processor instanceof FailureAwareProcessor) {
            ((FailureAwareProcessor) processor).onFailure(client, msg);
        }
        else if (processor instanceof jalrorio.RejectionListener) {
            ((jalrorio.RejectionListener) processor).onRejected(msg);
        }
        else {
            // not reported yet
            reportRejection(client, msg);
        }
    }


    public static void reportRejection(TradingClient client, String message) {
        // Example: message "X" gives the localized "Rejected", then " - " and the translation of
        // "X"; a null message gives only the localized word.
        String msg = Language.getString("Rejected") +
            (message != null ? " - " + Language.translate(message) : "");
        client.showMessage(Html.withTooltip(Log.joinLines(msg, "<br>"),
                Html.escape(Language.getNameFor(message))));
    }    

    /**
     * These static hooks give same-package classes access to private members. From outside this
     * class, onReconnected, onDisconnected, sendSecDefBySymbol and handleFailure are reachable
     * only through them.
     */
    static void fireReconnected(SecDefRequestProcessor processor) {
        processor.onReconnected();
    }

    static void fireDisconnected(SecDefRequestProcessor processor) {
        processor.onDisconnected();
    }

    static RequestQueue getAsyncRequests(SecDefRequestProcessor processor) {
        return processor.asyncRequests;
    }

    static void sendBySymbol(SecDefRequestProcessor processor, SecDefRequest message, SecDefProcessor target) {
        processor.sendSecDefBySymbol(message, target);
    }

    /**
     * Returns the map itself, not a copy, so callers share its contents and its lock with
     * requestPairWaiting.
     */
    static ConcurrentHashMap getPendingByPair(SecDefRequestProcessor processor) {
        return processor.pendingByPair;
    }

    static ExpiringCache getCache(SecDefRequestProcessor processor) {
        return processor.cache;
    }

    static void dispatchFailure(SecDefRequestProcessor processor, RejectMessage rejection) {
        processor.handleFailure(rejection);
    }
}
