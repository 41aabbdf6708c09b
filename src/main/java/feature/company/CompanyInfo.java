/*
 * Wraps a CompanyRecord, passing name, type, code, market and category straight through, and
 * computes once at construction a list of product types and a display summary. The constructor
 * parses the record's semicolon-separated product string into PositionType2 values and then builds
 * the summary from that list, so parseItems has to run before buildSummary. toString joins name,
 * type, market and code with single spaces.
 */
package feature.company;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jfix.CompanyRecord;
import jfix.PositionType2;
import jfix.ProductLabel;

import jutils.Log;

public class CompanyInfo {
	public String getName(){ return source.getName(); }
	public PositionType2 getType(){ return source.getType(); }
	public String getCode(){ return source.getCode(); }
	public String getMarket(){ return source.getMarket(); }
	public String getCategory(){ return source.getCategory(); }
	public List getItems(){ return items; }
	public String getSummary() { return summary; }
	public CompanyRecord getSource(){ return source; }

	private final List items;
	private final String summary;
	private final CompanyRecord source;

	public CompanyInfo(CompanyRecord source) {
		this.source = source;
		items = parseItems(source.getProducts());
		summary = buildSummary(items);
	}

	private List parseItems(final String products) {
		final List items = new ArrayList();

		if (Log.hasText(products)) {
			final StringTokenizer st = new StringTokenizer(products, ";");

			while(st.hasMoreTokens()) {
				PositionType2 type = PositionType2.parse(st.nextToken());

				// Tokens that parse to NONE are dropped, so an empty or all-unknown product string
				// gives an empty list.
				if (type != PositionType2.NONE) {
					items.add(type);
				}

				// When CompanyConfig.mode is not 0, only the first token is read.
				if (CompanyConfig.mode != 0) break;
			}
		}

		return items;
	}

	private String buildSummary(final List items) {
		// A single-product type, or any mode other than 0, gets one label for the record's own
		// type; otherwise each parsed item is labelled and the labels are joined with ", ", so two
		// items give "A, B" and an empty list gives "".
		if (CompanyConfig.mode != 0 || getType().isSingleProduct()) {
			return ProductLabel.format(getType(), source);
		} else {
			final StringBuffer sb = new StringBuffer();
			final int size = items.size();

			for(int i = 0; i < size; i++) {
				final PositionType2 item = (PositionType2)items.get(i);
				if (sb.length() > 0) sb.append(", ");
				sb.append(ProductLabel.format(item, source));
			}
			return sb.toString();
		}
	}

	public String toString() {
		return getName() + " " + getType() + " " + getMarket() + " " + getCode();
	}
}
