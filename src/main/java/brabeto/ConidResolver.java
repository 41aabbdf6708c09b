/*
 * Looks up a contract id for a symbol. The constructor builds a security definition request by
 * local symbol, and submitRequest sends it through the TradingClient with this object as the
 * response handler. process then passes the result back to SymbolLookup.onConidResolved.
 */
package brabeto;

import jclient.ResponseProcessor;
import jclient.RequestContext;
import jclient.TradingClient;

import jfix.SecDefRequest;
import jfix.SecType;

import elrelin.Asset;
import elrelin.AssetList;
import elrelin.SecDefResponse;

import jutils.ValueUtils;

class ConidResolver implements ResponseProcessor
{
	final SymbolLookup	owner;
	/**
	 * Starts at -1, which is the value reported when no returned asset has a positive conid.
	 */
	private int	conId;
	private SecDefRequest request = new SecDefRequest();

	public ConidResolver( SymbolLookup owner, String symbol, SecType secType)
	{
		this.owner = owner;
		conId = -1;
		request = new SecDefRequest();
		request.setSymbol( symbol);
		request.setRequestType( SecDefRequest.BY_LOCAL_SYMBOL);
		request.setSecType( secType);
		// SMART_ELIGIBLE types are routed to the SMART exchange; every other type uses BEST.
		if( secType == SecType.SMART_ELIGIBLE)
			request.setExchange( "SMART");
		else
			request.setExchange( "BEST");
	}

	@Override
	public void process( SecDefResponse response, TradingClient client, RequestContext context)
	{
		AssetList assets = response.getAssets();
		int i = -1;
		if( assets.size() == 0)
			ValueUtils.warn( "NO ASSET RETURNED for " + getSymbol());
		else
		{
			for( int j=0; j<assets.size(); j++)
			{
				Asset asset = (Asset) assets.get( j);
				if( ( i = asset.getConid()) > 0)
				{
					conId = i;
					break;
				}
			}
		}

		SymbolLookup.onConidResolved( owner, conId, getSymbol());
	}

	public String getSymbol()
	{
		return request.getSymbol();
	}

	public SecType getSecType()
	{
		return request.getSecType();
	}

	public void submitRequest()
	{
		TradingClient.getInstance().sendRequest( request, this);
	}
}
