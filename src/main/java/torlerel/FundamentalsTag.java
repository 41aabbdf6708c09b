/*
 * Tag for company fundamentals, enabled by the session's permissions and offered for every
 * position type. The payload is inflated to XML and parsed into a RatioSet for the sink's contract
 * id, then stored in the session's ratio store. Parse failures, and outside strict mode also empty
 * sets, are stored as error text for the contract instead. isRestricted later copies a stored set
 * onto the context's sink.
 */
package torlerel;

import feature.company.ratios.RatioSet;

import jclient.MarketDataSink;
import jclient.OrderContext;

import jfix.PositionType2;

import jalrorio.ValueFormat;

import jutils.Log;

public class FundamentalsTag extends TorleRelTag {
	public FundamentalsTag() {
		super(258, 47, "Fundamentals");
	}

	@Override
	public boolean isAvailable(PositionType2 positionType) {
		return( true);
	}
    
	@Override
	public boolean accepts( OrderContext ec, OverrideValidityCheck check) {
		return( getSession().getPermissions().isFundamentalsEnabled());
	}

	@Override
	public String getDisplayValue(OrderContext ec) {
		return( "RTRSFND");
	}

	@Override
	public int getLength(OrderContext ec) {
		// Outside strict mode a zero data length falls back to the contract id as the length of
		// the request.
		if( !TorleRelTag.strictMode && ec.getDataLength() == 0) {
			return( ec.getConId());
		}
		return( ec.getDataLength());
	}
    
	@Override
	public PositionType2 getFieldType( OrderContext ec) {
		return( ec.getPositionType());
	}

	@Override
	public ValueFormat getFormat( OrderContext ec) {
		return( null);
	}

	@Override
	public int parse(int tickValue, byte[] result, MarketDataSink cont, int contractId) {
		boolean strict = TorleRelTag.strictMode;
		try {
			String xml = inflate( result);
			int id = cont.getContext().getConId();
			RatioSet ratios = RatioSet.parse( id, xml);
			// An empty set is recorded as a "Not available" error for contractId rather than
			// stored as ratios.
			if( !strict && RatioSet.isEmptySet( ratios)) {
				getSession().getRatios().storeError( contractId, "Not available");
				return( NO_RESULT);
			}
			getSession().getRatios().store( ratios);
		} catch( Exception e) {
			Log.error( "Fundamentals error for conid:" + contractId + " ec:" + cont.getContext() + " dataSize:" + result.length + " data:" + new String( result), e);
			getSession().getRatios().storeError( contractId, e.getMessage());
		}
		return( NO_RESULT);
	}

	@Override
	public boolean isRestricted( OrderContext ec) {
		boolean strict = TorleRelTag.strictMode;
		RatioSet set = getSession().getRatios().getRatioSet(ec.getConId());
		// Outside strict mode the result is false until a set is stored for the contract. Once one
		// exists, it is pushed to the sink and the result is true.
		if( !strict) {
			if( set == null) {
				return( false);
			}
			ec.getSink().setRatios( set);
		}
		return( true);
	}
}
