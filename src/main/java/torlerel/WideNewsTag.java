/*
 * Subscribes to and decodes news bulletins: the tag reports itself unavailable for every field
 * type, requests a news id in place of a contract id, and passes each payload whole to TopNews to
 * parse against the contract.
 */
package torlerel;

import feature.rss.reuters.TopNews;

import jclient.App;
import jclient.Contract2;
import jclient.TickModel;

import jfix.PositionType2;

import jutils.Log;

/** Tick tag for news bulletins. */
public class WideNewsTag extends TorleRelTag {
	
	@Override
	public boolean isAvailable(PositionType2 fieldType) {
		return false;
	}	

	public WideNewsTag() {
		super(WIDE_NEWS_TAG, "Wide_news");
	}

	@Override
	public boolean accepts(Contract2 c, OverrideValidityCheck overrideValidityCheck) {
		return TorleRelTag.strictMode ? App.getInstance().isNewsEnabled() : App.getInstance().isNewsEnabled() && TopNews.isAvailable();
	}
	
	@Override
	public String getDisplayValue(Contract2 c) {
		return "NEWS";
	}
	
	@Override
	public int getLength(Contract2 c) {
		// Outside strict mode a news id of 0 falls back to the contract id, e.g. news id 0 and
		// contract id 812 request 812.
		return TorleRelTag.strictMode ? c.getNewsId() : c.getNewsId() != 0 ? c.getNewsId() : c.getContractId();
	}
	
	@Override
	public PositionType2 getFieldType(Contract2 c) {
		return c.getNewsType();
	}
	
	@Override
	public jalrorio.FieldFormat getFormat(Contract2 c) {
		return null;
	}
	
	@Override
	public int parse(int field, byte[] data, TickModel tm, int contractId) {
		try {
			// Failures are only logged, and this parse never calls fireUpdate on the model.
			TopNews.parse(data, tm.getContract());
		} catch (Exception e) {
			Log.exception("Top News parse error", e);
		}
		return NO_RESULT;
	}
}
