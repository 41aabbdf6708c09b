/*
 * Holds the settings of one historical-data query and serializes them. getAttributes gathers every
 * set value into an ordered map, and toXml passes that map to XmlDocument.element under the tag
 * from getXmlTag. Unset means null for text, zero for currencyId and start, and false for the
 * flags, and such values are left out of the element. Times are epoch milliseconds, written and
 * read as UTC text by format and parse. copy and toDelayed return field-by-field clones, so a
 * query can be varied without changing the original's fields.
 */
package solleza.xml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import jfix.PositionType2;

/**
 * One query to the historical data server. It is sent as a flat XML element whose attributes
 * are the values set on it.
 */
public class Query implements Cloneable {
	/**
	 * Pattern shared by format and parse. Both set UTC, so 0 ms formats as 19700101-00:00:00 on
	 * any machine.
	 */
	private static final String DATE_FORMAT = "yyyyMMdd-HH:mm:ss";

	private String id;
	private String name;
	private String requestId;
	private String symbol;
	private String localSymbol;
	private PositionType2 positionType;
	private String conid;
	private String exchange;
	private int currencyId;
	private String comboColumns;
	private String contract;
	private String barSize;
	private String whatToShow;
	private String execCode;
	private String subscribeMode;
	private String bestOnly;
	/**
	 * Text sent as the end attribute. setEnd overwrites it with the formatted end, while
	 * setEndDate changes only this text and leaves end untouched.
	 */
	private String endDate;
	/**
	 * Epoch milliseconds; getAttributes sends it only when positive.
	 */
	private long start;
	private long end;
	private boolean delayed;
	private boolean replay;
	private boolean extendedHours;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getLocalSymbol() {
		return localSymbol;
	}

	public void setLocalSymbol(String localSymbol) {
		this.localSymbol = localSymbol;
	}

	public PositionType2 getPositionType() {
		return positionType;
	}

	public void setPositionType(PositionType2 positionType) {
		this.positionType = positionType;
	}

	/**
	 * Writes the same field as setPositionType; getAttributes sends that field as secType.
	 */
	public void setSecType(PositionType2 secType) {
		this.positionType = secType;
	}

	public String getConid() {
		return conid;
	}

	public void setConid(String conid) {
		this.conid = conid;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public int getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(int currencyId) {
		this.currencyId = currencyId;
	}

	public String getComboColumns() {
		return comboColumns;
	}

	public void setComboColumns(String comboColumns) {
		this.comboColumns = comboColumns;
	}

	public String getContract() {
		return contract;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	public String getBarSize() {
		return barSize;
	}

	public void setBarSize(String barSize) {
		this.barSize = barSize;
	}

	public String getWhatToShow() {
		return whatToShow;
	}

	public void setWhatToShow(String whatToShow) {
		this.whatToShow = whatToShow;
	}

	public String getExecCode() {
		return execCode;
	}

	public void setExecCode(String execCode) {
		this.execCode = execCode;
	}

	public String getSubscribeMode() {
		return subscribeMode;
	}

	public void setSubscribeMode(String subscribeMode) {
		this.subscribeMode = subscribeMode;
	}

	public String getBestOnly() {
		return bestOnly;
	}

	public void setBestOnly(String bestOnly) {
		this.bestOnly = bestOnly;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public long getStart() {
		return start;
	}

	public void setStart(long start) {
		this.start = start;
	}

	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
		// Keeps the text end attribute in step with the number. A later setEndDate call replaces
		// only the text.
		this.endDate = format(end);
	}

	/** End of the requested interval as a date, or null when none is set. */
	public Date getEndTime() {
		// An end of zero or less counts as unset.
		return end > 0 ? new Date(end) : null;
	}

	public boolean isDelayed() {
		return delayed;
	}

	public void setDelayed(boolean delayed) {
		this.delayed = delayed;
	}

	public boolean isReplay() {
		return replay;
	}

	public void setReplay(boolean replay) {
		this.replay = replay;
	}

	public boolean isExtendedHours() {
		return extendedHours;
	}

	public void setExtendedHours(boolean extendedHours) {
		this.extendedHours = extendedHours;
	}

	/** A copy of this query asking for delayed data. */
	public Query toDelayed() {
		Query q = copy();
		// Only the clone's flag changes; this query keeps its own delayed value.
		q.delayed = true;
		return q;
	}

	public Query copy() {
		try {
			// Query implements Cloneable, so Object.clone copies every field, and the catch below
			// is not reached in practice.
			return (Query) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	static String format(long time) {
		// A fresh formatter on each call means no SimpleDateFormat state is shared between calls.
		SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date(time));
	}

	static long parse(String text) {
		try {
			SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT);
			f.setTimeZone(TimeZone.getTimeZone("UTC"));
			return f.parse(text).getTime();
		} catch (Exception e) {
			// Any failure, including null text or text not in the pattern, gives 0 instead of an
			// exception.
			return 0L;
		}
	}

	/** The values of this query by attribute name, unset ones left out. */
	public Map getAttributes() {
		// LinkedHashMap keeps insertion order, so attributes appear in the XML in the order they
		// are put here.
		Map m = new LinkedHashMap();
		put(m, "id", id);
		put(m, "name", name);
		put(m, "requestId", requestId);
		put(m, "symbol", symbol);
		put(m, "localSymbol", localSymbol);
		put(m, "secType", positionType == null ? null : positionType.toString());
		put(m, "conid", conid);
		put(m, "exchange", exchange);
		// A currencyId of zero is treated as unset and left out.
		put(m, "currencyId", currencyId == 0 ? null : String.valueOf(currencyId));
		put(m, "comboColumns", comboColumns);
		put(m, "contract", contract);
		put(m, "barSize", barSize);
		put(m, "whatToShow", whatToShow);
		put(m, "execCode", execCode);
		put(m, "subscribeMode", subscribeMode);
		put(m, "bestOnly", bestOnly);
		// start is formatted here, whereas end is sent as the stored endDate text.
		put(m, "start", start > 0 ? format(start) : null);
		put(m, "end", endDate);
		// Flags are written only when true, as the text true; false never produces an attribute.
		put(m, "delayed", delayed ? "true" : null);
		put(m, "replay", replay ? "true" : null);
		put(m, "extendedHours", extendedHours ? "true" : null);
		return m;
	}

	private static void put(Map m, String k, String v) {
		// Dropping nulls means an absent field produces no attribute at all rather than an empty
		// one.
		if (v != null) {
			m.put(k, v);
		}
	}

	/** The query as sent to the server: {@code <Query id=".." .../>}. */
	public String toXml() {
		return XmlDocument.element(getXmlTag(), getAttributes());
	}

	protected String getXmlTag() {
		// Tag that toXml writes. A subclass can override it to send the same attributes under
		// another element name.
		return "Query";
	}

	/** One-line description for logs. */
	public String getSummary() {
		// Map.toString of the ordered attributes, for example {id=A-0, symbol=X, barSize=1 min}.
		return getAttributes().toString();
	}

	public String toString() {
		return "Query[" + id + " " + symbol + " " + barSize + " " + whatToShow + (delayed ? " delayed" : "") + "]";
	}
}
