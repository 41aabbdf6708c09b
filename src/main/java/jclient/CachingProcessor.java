package jclient;

/**
 * <h3>Description:</h3>
 * Processor of a cacheable query: once the server answers, the query is cached so the next
 * request for it goes out again without a new query id, and the caller's processor gets the answer.
 */
class CachingProcessor implements FailureAwareProcessor {
    final SecDefRequestProcessor owner;
    final SecDefQuery query;
    final SecDefProcessor target;

    CachingProcessor(SecDefRequestProcessor owner, SecDefQuery query, SecDefProcessor target) {
        this.owner = owner;
        this.query = query;
        this.target = target;
    }

    public void process(elrelin.SecDefResponse response, TradingClient client, SecDefCallback model) {
        SecDefRequestProcessor.getCache(owner).put(query, new CachedSecDefEntry(query, System.currentTimeMillis()));
        target.process(response, client, model);
    }

    public void onFailure(TradingClient client, String message) {
        if (target instanceof FailureAwareProcessor) {
            ((FailureAwareProcessor) target).onFailure(client, message);
        }
    }
}
