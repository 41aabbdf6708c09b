package jclient;

/**
 * <h3>Description:</h3>
 * A security-definition processor written against a {@link RequestContext}; the response reaches
 * it through {@link SecDefProcessor#process(elrelin.SecDefResponse, TradingClient, SecDefCallback)}.
 */
public interface ResponseProcessor extends SecDefProcessor {
    void process(elrelin.SecDefResponse response, TradingClient client, RequestContext context);

    default void process(elrelin.SecDefResponse response, TradingClient client, SecDefCallback model) {
        process(response, client, model instanceof RequestContext ? (RequestContext) model : null);
    }
}
