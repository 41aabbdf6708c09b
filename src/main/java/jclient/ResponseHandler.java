package jclient;

/**
 * Stores the first security definition of a response for a key,
 * or an empty entry when there is none.
 */
class ResponseHandler implements ResponseProcessor, FailureAwareProcessor
    {
    final SecDefRequestList requests;
    final int key;
    
    ResponseHandler( SecDefRequestList securityDefinitionList, int keyCode)
    {
        requests = securityDefinitionList;
        key = keyCode;
    }
    
    /**
     * 
     * @param theList container for a list of security definitions
     * @param client main application
     * @param request the request
     */
    public void process( elrelin.SecDefResponse theList, TradingClient client, RequestContext request)
    {
        elrelin.SecDefList definitions = theList.getDefinitions();
        // With controlFlag set, the response is dropped and nothing is stored for the key.
        if( TradingClient.controlFlag)
        {
            return;
        }
        if( definitions.size() > 0)
        {
            // Only the first definition is stored, and it goes under its own key code, not the
            // requested key.
            elrelin.SecurityDefinition item = (elrelin.SecurityDefinition)theList.getDefinitions().get(0);
            SecDefRequestList.getResults(requests).put(item.getKeyCode(), item.getContractInfo());
            return;
        }
        // An empty response, like a failure, stores ContractInfo.EMPTY so the requested key still
        // gets an entry.
        SecDefRequestList.getResults( requests).put(key, jfix.ContractInfo.EMPTY);
    }

    public void onFailure(TradingClient client, String errorMessage)
    {
        jutils.Log.info( errorMessage);
        SecDefRequestList.getResults( requests).put(key, jfix.ContractInfo.EMPTY);
    }

    /**
     * Failures are final and never retried.
     */
    public boolean shouldRetry()
    {
        return false;
    }
}
