package elrelin;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import jclient.TradingClient;

import jalrorio.SummaryRow;

import jutils.ColorUtil;
import jutils.Log;

/**
 * A panel showing the values shared by all rows of the model as HTML.
 *
 */
public class HtmlSummaryPanel extends JPanel {
	private final SummaryModel model;

	private final JTextPane pane = new JTextPane();

	/**
	 * Marks columns whose values differ between rows.
	 */
	private static final Object SENTINEL = new Object();

	/**
	 * Blank cells are replaced by this very instance, and the check further down compares by
	 * identity, so blank cells must keep pointing at it.
	 */
	private static final String EMPTY = "";

	/**
	 * Default constructor.
	 *
	 * @param model
	 *            the model for this panel
	 */
	public HtmlSummaryPanel(final SummaryModel model) {
		this.model = model;
		pane.setFocusable(false);
		pane.setOpaque(false);
		pane.setEditorKit(new HTMLEditorKit());
		pane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
		
		/*
		 * Use font from prefs but smaller
		 */
		final Font f = TradingClient.getInstance().getFont();
		// Two points smaller than the preferred font, e.g. 12pt becomes 10pt.
		pane.setFont(f.deriveFont((float) (f.getSize() - 2)));

		setLayout(new BorderLayout());
		add(pane, BorderLayout.CENTER);
	}

	/**
	 * Returns the value of a column in the given row.
	 *
	 * @param cie
	 *            the column
	 * @param idx
	 *            the row index
	 * @return the value
	 */
	protected Object cellValue(final ColumnIdEnum cie, final int idx) {
		return model.getRows().getRow(idx).getValue(cie, model.getValueContext());
	}

	public void refresh() {
		/*
		 * Extract values from rows, marking any columns where not all values
		 * are the same.
		 */
		final Map<ColumnIdEnum, Object> values = new TreeMap<ColumnIdEnum, Object>(new ColumnOrderComparator(this));

		// The values map sorts its keys with ColumnOrderComparator, so the summary follows column
		// order rather than the order columns are met.
		final boolean summaryRow = (model.getSource()) instanceof SummaryRow;
		final boolean hasSelectedSummaryRow = summaryRow && ((SummaryRow) model.getSource()).isSelected();

		boolean primaryExchangeUseful = false;
		boolean advancedViewChecked = TradingClient.getInstance().isAdvancedView();

		final StringBuilder output = new StringBuilder(EMPTY);
		// With a selected summary row as source, or no rows, the output stays empty and showHtml
		// hides the pane.
		if (!hasSelectedSummaryRow && model.getRows().size() > 0) {
			/*
			 * Condense duplicate columns to a single value
			 */
			for (int i = 0; i < model.getRows().size(); i++) {
				for (int c = 0; c < model.getColumns().size(); c++) {
					final ColumnIdEnum cie = (ColumnIdEnum) model.getColumns().get(c);
					final Object properSome = values.get(cie);
					final Object someComplexValue = cellValue(cie, i);
					// Every blank value is turned into EMPTY so that blanks in different rows
					// count as equal.
					final boolean nonUniform = Log.isBlank(someComplexValue);
					final Object currentValue;
					if (nonUniform) {
						currentValue = EMPTY;
					} else {
						currentValue = someComplexValue;
					}

					/*
					 * The special symbol only decides whether its column is shown.
					 */
					if (ColumnIdEnum.SPECIAL_SYMBOL.equals(cie)) {
						if (!primaryExchangeUseful) {
							// The special symbol value is cast to String, so any other type there
							// throws. Once one row has a non-empty value the flag stays set.
							primaryExchangeUseful = !Log.isEmpty((String) currentValue);
						}
						continue;
					}

					// Per column, null means not seen yet, SENTINEL means the rows differ, and
					// anything else is the single value shared so far.
					if (properSome == SENTINEL) {
						// Don't reinsert existing bad values
					} else if (properSome == null) {
						// See if a column contains just one value throughout
						values.put(cie, currentValue);
					} else if (!Log.equal(currentValue, properSome)) {
						// Mark any column where there are different values as weird.
						values.put(cie, SENTINEL);
					}
				}
			}

			/*
			 * Values, spread over three side by side tables
			 */
			final StringBuilder[] lines = new StringBuilder[3];
			for (int i = 0; i < lines.length; i++) {
				lines[i] = new StringBuilder("<table cellpadding='0'>");
			}

			// Values are dealt round robin across the three tables, e.g. five values give 2, 2 and
			// 1 rows.
			int line = 0;
			for (final Iterator<ColumnIdEnum> i = values.keySet().iterator(); i.hasNext();) {
				final ColumnIdEnum cie = i.next();
				final Object properSome = values.get(cie);
				boolean valueOk = true;
				/*
				 * Ensure that column is actually viewable
				 */
				if (!model.isViewable(cie)) {
					continue;
				}
				// A value shared by all rows is shown in the summary. With more than one row its
				// table column is hidden; with a single row it falls through to the show rules
				// below.
				if (properSome != SENTINEL) {
					if (properSome != EMPTY || model.showsEmptyValues()) {
						final String someComplexValue = model.getTableModel().getColumnLabel(cie);
						/*
						 * Create HTML
						 */
						lines[line].append("<tr>");
						lines[line].append("<td nowrap>");
						lines[line].append(label(someComplexValue));
						lines[line].append("</td>" + "<td>" + "&nbsp;&nbsp;&nbsp;" + "</td>" + "<td align=left nowrap>");
						lines[line].append(plainText(Log.toText(properSome)));
						lines[line].append("</td>");
						lines[line].append("</tr>");
						if (line == lines.length - 1) {
							line = 0;
						} else {
							line++;
						}
					}

					if (model.getRows().size() > 1) {
						model.getTableModel().hideColumn(cie);
						valueOk = false;
					}
				}
				if (!valueOk) {
					continue;
				}
				// Reached by columns whose rows differ, and by every column when there is only one
				// row. These are shown in the advanced view or for a summary row source; otherwise
				// the local symbol is hidden, the special symbol is left to the rule after the
				// loop, and the rest are shown.
				valueOk = advancedViewChecked;
				if (!valueOk) {
					valueOk = model.getSource() instanceof SummaryRow;
				}
				if (valueOk) {
					model.getTableModel().showColumn(cie, model.getColumns().indexOf(cie));
					continue;
				}
				valueOk = ColumnIdEnum.LOCAL_SYMBOL.equals(cie);
				if (valueOk) {
					model.getTableModel().hideColumn(cie);
					continue;
				}
				valueOk = ColumnIdEnum.SPECIAL_SYMBOL.equals(cie);
				if (!valueOk) {
					model.getTableModel().showColumn(cie, model.getColumns().indexOf(cie));
					continue;
				}
			}

			/*
			 * Outside the advanced view the model decides on the local symbol
			 */
			if (!advancedViewChecked) {
				advancedViewChecked = model.showsLocalSymbol();
				if (advancedViewChecked) {
					model.getTableModel().showColumn(ColumnIdEnum.LOCAL_SYMBOL,
							model.getColumns().indexOf(ColumnIdEnum.LOCAL_SYMBOL));
				}
			}
			/*
			 * Special symbol fields rules
			 */
			if (primaryExchangeUseful) {
				model.getTableModel().showColumn(ColumnIdEnum.SPECIAL_SYMBOL,
						model.getColumns().indexOf(ColumnIdEnum.SPECIAL_SYMBOL));
			} else {
				model.getTableModel().hideColumn(ColumnIdEnum.SPECIAL_SYMBOL);
			}

			final String colour = ColorUtil.toHtmlColor(UIManager.getColor("Label.foreground"));

			output.append("<html><table width='100%' color='" + colour + "'>");
			output.append("<tr>");
			for (int l = 0; l < lines.length; l++) {
				output.append("<td valign=top>");
				output.append(lines[l]);
				// Closes the table each builder opened when it was created.
				output.append("</table>");
				output.append("</td>");
			}
			output.append("</tr>");
			output.append("</table></html>");
		}
		// Runs on every refresh, including the empty case, so the previous summary is always
		// replaced.
		showHtml(output.toString());
		model.updateLayout();
		model.getTableModel().fireTableDataChanged();
		model.endRefresh();
	}

	/**
	 * Overridable hook; by default the value goes into the HTML unchanged.
	 */
	protected String plainText(final String a) {
		return a;
	}

	/**
	 * @param a
	 *            the column label
	 * @return the label as HTML
	 */
	protected String label(final String a) {
		return bold(a);
	}

	/**
	 * @param a
	 *            the text
	 * @return the text wrapped in bold tags
	 */
	protected String bold(final String a) {
		final StringBuilder path = new StringBuilder();
		path.append("<b>");
		path.append(a);
		path.append("</b>");
		return path.toString();
	}

	private void showHtml(final String html) {
		final StringReader reader = new StringReader(html);
		// An empty string hides the pane instead of showing a blank document.
		pane.setVisible(Log.isNotEmpty(html));
		try {
			final HTMLDocument doc = new HTMLDocument();
			pane.read(reader, doc);
		} catch (final Exception fileEx) {
			// A read failure is logged and not rethrown, so the refresh still completes.
			Log.err("Unable to load description document", fileEx);
		}
	}
}
