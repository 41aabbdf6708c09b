package jclient;

import elrelin.SecDefContent;
import elrelin.SecDefMessage;

/**
 * <h3>Description:</h3>
 * A security-definition processor that takes the answer as one message carrying the definitions
 * found as window content.
 */
public interface MessageProcessor extends SecDefProcessor {
    void process(SecDefMessage msg, TradingClient client, RequestContext context);

    default void process(elrelin.SecDefResponse response, TradingClient client, SecDefCallback model) {
        SecDefContent content = new SecDefContent();
        content.setDefinitions(response.getDefinitions());
        SecDefMessage msg = new SecDefMessage();
        msg.setContent(content);
        process(msg, client, model instanceof RequestContext ? (RequestContext) model : null);
    }
}
