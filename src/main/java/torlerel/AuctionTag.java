/*
 * Decodes auction ticks into the tick model and limits the tag to contracts that can carry auction
 * data. parse reads a big-endian payload of volume, price and imbalance, then skips two ints. For
 * auction-depth contracts outside strict mode it also reads ask and bid price and size, and stores
 * the previous values in the contract's auction history before it replaces them.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jclient.Contract2;
import jclient.TickModel;

import jfix.PositionType2;

import jutils.Log;

/** The auction tag is set when auction data is transmitted. */
public class AuctionTag extends TorleRelTag {

	public AuctionTag() {
		super(AUCTION_TAG, "Auction");
	}

	@Override
	public int parse(int field, byte[] data, TickModel tm, int contractId) {
		boolean strict = TorleRelTag.strictMode;
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));

			int auctionVolume = in.readInt();
			int auctionPrice = in.readInt();
			double auctionImbalance = in.readFloat();

			// two fields that are not used
			in.readInt();
			in.readInt();

			tm.setAuctionVolume(auctionVolume);
			tm.setAuctionPrice(auctionPrice);
			tm.setAuctionImbalance(auctionImbalance);

			// The two skipped ints leave the stream at byte 20, where the depth fields start. If
			// the payload ends early, the read throws after volume, price and imbalance are
			// already set, so the catch logs it and no update fires.
			if (!strict && tm.getContract().getType() == PositionType2.AUCTION_DEPTH) {

				double askPrice = in.readFloat();
				double bidPrice = in.readFloat();
				int askSize = in.readInt();
				int bidSize = in.readInt();

				// An old value goes to the history only when the new one differs, so a repeated
				// quote adds nothing.
				boolean wrotePrevAskPrice = askPrice != tm.getAuctionAskPrice();
				boolean wrotePrevBidPrice = bidPrice != tm.getAuctionBidPrice();
				boolean wrotePrevAskDepth = askSize != tm.getAuctionAskSize();
				boolean wrotePrevBidDepth = bidSize != tm.getAuctionBidSize();

				if (wrotePrevAskPrice)
					tm.getContract().getAuctionHistory().addAskPrice(tm.getAuctionAskPrice());
				if (wrotePrevBidPrice)
					tm.getContract().getAuctionHistory().addBidPrice(tm.getAuctionBidPrice());
				if (wrotePrevAskDepth)
					tm.getContract().getAuctionHistory().addAskSize(tm.getAuctionAskSize());
				if (wrotePrevBidDepth)
					tm.getContract().getAuctionHistory().addBidSize(tm.getAuctionBidSize());
				
				tm.setAuctionAskPrice(askPrice);
				tm.setAuctionAskSize(askSize);
				tm.setAuctionBidPrice(bidPrice);
				tm.setAuctionBidSize(bidSize);
			}

				tm.fireUpdate();
		} catch (Exception e) {
			Log.exception("auction parse error", e);
		}
		return NO_RESULT;
	}

	@Override
	public boolean accepts(Contract2 c, OverrideValidityCheck whatIfStatus) {
		boolean strict = TorleRelTag.strictMode;
		String ex = c.getExchange();
		// Outside strict mode, stocks on these three exchanges pass without the contract's own
		// auction checks.
		if (!strict && c.getType() == PositionType2.STOCK && ("ARCA".equals(ex) || "CBSX".equals(ex) || "NYSE".equals(ex)))
			return true;
		return strict ? c.supportsAuction() : c.supportsAuction() || c.isAuctionExchange();
	}
}
