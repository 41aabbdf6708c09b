package solleza.xml;

import java.util.Date;
import java.util.Vector;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import jclient.record.ContractRecord;
import solleza.settings.HmdsSettings;
import solleza.settings.TimePeriod;

/**
 * Builds the queries of a history request. An interval longer than the server's maximum is split
 * into consecutive queries, each named after the request with a running number.
 */
public class QueryBuilder {
	private final int version;

	public QueryBuilder(int version) {
		this.version = version;
	}

	public QueryRequest createRequest(TwsGraphSettings settings, String name, int id) {
		return new QueryRequest(settings, name, id);
	}

	/**
	 * @param request   names the request
	 * @param graph     contract, data and bar size
	 * @param chart     chart switches (history only)
	 * @param from      start of the interval
	 * @param to        end of the interval
	 * @param snapshot  one query only, whatever the length
	 * @param start     start in milliseconds overriding from when positive
	 * @param end       end in milliseconds overriding to when positive
	 * @param kind      bars or volume
	 * @param delayed   ask for delayed data
	 * @param record    contract record of the request (not sent)
	 */
	public Vector buildQueries(QueryRequest request, TwsGraphSettings graph, TwsChartSettings chart, Date from, Date to, boolean snapshot,
			long start, long end, QueryKind kind, boolean delayed, ContractRecord record) {
		long s = start > 0 ? start : from.getTime();
		long e = end > 0 ? end : to.getTime();
		long max = HmdsSettings.MAX_DURATION.getValue();
		Vector list = new Vector();
		int n = 0;
		long chunkStart = s;
		do {
			long chunkEnd = snapshot ? e : Math.min(e, chunkStart + max);
			Query q = new Query();
			q.setId(request.getName() + "-" + n);
			q.setName(request.getName());
			q.setRequestId(String.valueOf(request.getId()));
			q.setSymbol(graph.getSymbol());
			q.setLocalSymbol(graph.getLocalSymbol());
			q.setPositionType(graph.getPositionType());
			q.setConid(String.valueOf(graph.getConid()));
			q.setExchange(graph.getExchangeCode());
			q.setWhatToShow(kind == QueryKind.VOLUME ? "VOLUME" : graph.getWhatToShow().getCode());
			TimePeriod period = kind == QueryKind.VOLUME ? TimePeriod.VOLUME : graph.getTimePeriod();
			q.setBarSize(kind == QueryKind.VOLUME ? "0" : period.getCount() + " " + period.getUnit().getCode());
			q.setStart(chunkStart);
			q.setEnd(chunkEnd);
			q.setDelayed(delayed);
			q.setExtendedHours(graph.isIncludeExtendedHours());
			q.setSubscribeMode(chart != null && chart.isHistoryOnly() ? "History" : "Live");
			q.setExecCode("v" + version);
			list.add(q);
			n++;
			chunkStart = chunkEnd;
		} while (chunkStart < e);
		return list;
	}
}
