package jclient;

/**
 * <h3>Description:</h3>
 * A security-definition processor written against a {@link ProcessContext}; the response reaches
 * it through {@link SecDefProcessor#process(elrelin.SecDefResponse, TradingClient, SecDefCallback)}.
 */
public interface ProcessCallback extends ErrorAwareProcessor {
    void process(elrelin.SecDefResponse response, TradingClient client, ProcessContext context);

    default void process(elrelin.SecDefResponse response, TradingClient client, SecDefCallback model) {
        process(response, client, model instanceof ProcessContext ? (ProcessContext) model : null);
    }
}
