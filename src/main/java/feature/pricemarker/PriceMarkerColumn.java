package feature.pricemarker;

import javax.swing.SwingConstants;

import jclient.OrderContext;
import jclient.TableRow;

import jcolumn.ChartEntity;
import jcolumn.TickDataColumn;
import jcolumn.TickerColumn;

import torlerel.TorleRelTag;
import torlerel.TorleRelTags;

/**
 * The price marker of a bond row (generic tick 370, which only bonds are sent): the gaps of its
 * lowest and highest price band, "lower / upper".
 */
public class PriceMarkerColumn extends TickerColumn implements TickDataColumn {
	private static final long serialVersionUID = 1L;

	public PriceMarkerColumn() {
		super( 370, ChartEntity.TICKER);
		m_headerText = "Price Marker";
		m_alignment = SwingConstants.RIGHT;
	}

	public TorleRelTag[] getDataTypes() {
		return new TorleRelTag[] { TorleRelTags.PARTICIPATION_MONITOR };
	}

	@Override public Object getValue( TableRow tr) {
		OrderContext oc = contextOf( tr);
		PriceMarker marker = oc == null ? null : oc.getPriceMarker();
		return marker == null ? null : marker.formatAt( oc, true) + " / " + marker.formatAt( oc, false);
	}
}
