/*
 * Gathers the results of a batch of security definition requests for one ArConidExchangePair and
 * hands them to a receiver. With a BatchDefinitionReceiver, each definition is buffered as it
 * arrives. With a BatchResultReceiver, each non-bag definition becomes an OrderContext instead.
 * finish passes the buffer or the collected contexts on, then flushes the client's request queue.
 * A separate map holds BatchRequest entries by key, and a synchronized done flag marks completion.
 */
package elrelin.batch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.OrderContext;
import jclient.TradingClient;

import jfix.ArConidExchangePair;
import jfix.PositionType2;

import elrelin.SecurityDefinition;
import elrelin.SecurityDefinitionList;

import jutils.Log;

public class BatchDefinitionProcessor {
  private boolean done;

  /**
   * Only reported by isEnabled. The constructors without the flag set it to false.
   */
  private final boolean allowsProcessing;

  private final Set collected;
  private final BatchResultReceiver processor;

  private final BatchDefinitionReceiver definitionReceiver;
  private final SecurityDefinitionList definitionsBuffer;

  private final ArConidExchangePair pair;

  /**
   * A Hashtable, so its methods are synchronized and null keys or values throw.
   */
  private final Map definitionsByKey = new Hashtable();

  private TradingClient getSession() {
    return TradingClient.getInstance();
  }

  public boolean isEnabled() {
    return allowsProcessing;
  }

  public ArConidExchangePair getPair() {
    return pair;
  }

  public List getValues() {
    // Returns a new list, so later puts and removes do not affect it.
    return new ArrayList(definitionsByKey.values());
  }

  public List getKeys() {
    return new ArrayList(definitionsByKey.keySet());
  }

  public synchronized boolean isDone() {
    return done;
  }

  public synchronized void setDone(final boolean done) {
    this.done = done;
  }

  public BatchDefinitionProcessor(final ArConidExchangePair pair,
      final BatchResultReceiver processor) {
    this(pair, processor, false);
  }

  public BatchDefinitionProcessor(final ArConidExchangePair pair,
      final BatchResultReceiver processor, final boolean enabled) {
    this(pair, processor, null, enabled);
  }

  public BatchDefinitionProcessor(final ArConidExchangePair pair,
      final BatchDefinitionReceiver definitionReceiver) {
    this(pair, definitionReceiver, false);
  }

  public BatchDefinitionProcessor(final ArConidExchangePair pair,
      final BatchDefinitionReceiver definitionReceiver, final boolean enabled) {
    this(pair, null, definitionReceiver, enabled);
  }

  private BatchDefinitionProcessor(final ArConidExchangePair pair,
      final BatchResultReceiver processor,
      final BatchDefinitionReceiver definitionReceiver, final boolean enabled) {
    this.pair = pair;

    this.processor = processor;
    // The public constructors pass null for one receiver, so at most one of collected and
    // definitionsBuffer is non-null; both are null if the given receiver is null.
    collected = processor != null ? new HashSet() : null;

    this.definitionReceiver = definitionReceiver;
    definitionsBuffer = this.definitionReceiver != null ? new SecurityDefinitionList() : null;

    allowsProcessing = enabled;
  }

  void collect(final OrderContext context) {
    if (!BatchManager.runFlag && hasProcessor()) {
      collected.add(context);
    }
  }

  /**
   * With runMode-style flag off, a definition receiver takes every definition into the buffer.
   * Otherwise, when a result receiver is present, bag definitions are logged and skipped, and the
   * others become contexts. With neither receiver, the first definition logs an error and the rest
   * are not looked at.
   */
  public void process(final SecurityDefinitionList definitions) {
    final boolean runFlag = BatchManager.runFlag;
    final TradingClient session = getSession();

    for(int i = 0; i < definitions.size(); i++) {
      final SecurityDefinition definition = (SecurityDefinition) definitions.get(i);

      boolean accepted = hasDefinitionReceiver();
      if (!runFlag) {
        if (accepted) {
          definitionsBuffer.add(definition);
          continue;
        }
        accepted = hasProcessor();
      }

      // A missing session also stops processing here, leaving definitions already handled in
      // place.
      if (!accepted || session == null) {
        Log.error("Missing IBatchECProcessor and IBatchDefinitionContentProcessor");
        return;
      }

      final boolean bag = PositionType2.isBag(definition.getSecType());
      if (runFlag) {
        Log.error("Missing IBatchECProcessor and IBatchDefinitionContentProcessor");
        return;
      }

      if (bag) {
        Log.warning("Invalid definition, bag definition without legs" + definition.toString() + " " + definition.getDetails());
      } else {
        // The set keeps one context per equal value, so duplicates from repeated definitions
        // collapse.
        collected.add(session.contextFactory().createContext(definition));
      }
    }
  }

  /**
   * submit catches its own exceptions, so the request queue is flushed even when a receiver fails.
   */
  void finish() {
    submit();
    getSession().requestQueue().flush();
  }

  void submit() {
    final boolean runFlag = BatchManager.runFlag;
    try {
      // An exception from the definition receiver is caught below and skips the result receiver
      // call; neither failure is rethrown.
      if (!runFlag && hasDefinitionReceiver()) {
        definitionReceiver.receive(definitionsBuffer);
      }

      if (runFlag || hasProcessor()) {
        // The contexts come from a HashSet, so their order need not match the order the
        // definitions arrived in.
        processor.receive((OrderContext[]) collected.toArray(
            new OrderContext[collected.size()]));
      }
    } catch(final Exception e) {
      Log.exception(e);
    }
  }

  private final boolean hasProcessor() {
    return (BatchManager.runFlag || processor != null) && collected != null;
  }

  final boolean hasDefinitionReceiver() {
    return (BatchManager.runFlag || definitionReceiver != null) && definitionsBuffer != null;
  }

  public boolean contains(final OrderContext context) {
    // Returns false when no result receiver was given, because nothing is collected.
    if (!BatchManager.runFlag && collected == null) {
      return false;
    }

    return collected.contains(context);
  }

  public void put(final String key, final BatchRequest message) {
    definitionsByKey.put(key, message);
  }

  public void remove(final String key) {
    definitionsByKey.remove(key);
  }

  public void clear() {
    definitionsByKey.clear();
  }
}
