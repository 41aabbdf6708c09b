package jclient;

/**
 * <h3>Description:</h3>
 * Handles the server's answer to one security-definition request.
 */
public interface SecDefProcessor {
    /**
     * @param response the definitions the server sent
     * @param client the running client
     * @param model the requester's callback given with the request, or null
     */
    void process(elrelin.SecDefResponse response, TradingClient client, SecDefCallback model);
}
