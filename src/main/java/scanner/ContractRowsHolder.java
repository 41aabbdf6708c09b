/*
 * Holds the result rows of one request and passes that request's outcome to its ScanManager owner.
 * Completion hands this holder over through onResultsReady so the rows can be read back, while a
 * cancel and any error code both end in onRequestFailed.
 */
package scanner;

import jmdclient.RequestListener;
import jmdclient.ResultRow;
import jmdclient.ResultSource;

class ContractRowsHolder
	implements ResultSource, RequestListener
{
	private ResultRow[] results;
	
	private void setResults( ResultRow[] results)
	{
		this.results = results;
	}
	
    public ResultRow[] getResults()
    {
      return this.results;
    }
    
    public void onComplete()
    {
      this.owner.onResultsReady( this);
    }
    public void onCancel()
    {
      this.owner.onRequestFailed();
    }
    public void onError( int code)
    {
      this.owner.onRequestFailed();
    }
	
	ContractRowsHolder( final ScanManager owner)
	{
		this.owner = owner;
	}
	
	final ScanManager owner;
}
