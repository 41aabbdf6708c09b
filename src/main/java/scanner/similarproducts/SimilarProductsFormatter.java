/*
 * Builds the HTML description of a similar-products scan and wraps it in a fundamentals section.
 * describeScan checks the scan's instrument and scan type against the scanner parameters, marking
 * the scan invalid and stopping early if either is unknown, then walks the scan's filter codes and
 * adds one list item per matched filter through the append helpers. While walking it edits the
 * scan's filter code list in place, dropping codes with no matching stock filter and codes whose
 * filter needs Reuters fundamentals while those are disabled. Numbers are printed in a mode picked
 * from the field type or a million unit.
 */
package scanner.similarproducts;

import feature.company.fundamentals.AbstractSection;
import feature.company.fundamentals.Section;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import jclient.TradingClient;

import jfix.PositionType2;

import obtator.veldaren.plaf.UiStyles;

import jutils.ColorUtil;
import jutils.FilterCode;
import jutils.FilterCodeList;
import jutils.Log;

import scanner.AdvancedFilter;
import scanner.ScanParameterResponse;
import scanner.ScanTypeList;
import scanner.filter.AbstractField;
import scanner.filter.AbstractFilter;
import scanner.filter.DoubleField;
import scanner.filter.FilterList;
import scanner.filter.IntField;
import scanner.filter.RangeFilter;
import scanner.filter.SimpleFilter;
import scanner.filter.TripleComboFilter;

import trader.common.tag.TagLabels;

public class SimilarProductsFormatter {

    /**
     * Unit code marking a field measured in millions; unitSuffix turns only this exact text into
     * MILLION_LABEL.
     */
    private static final String MILLION_SUFFIX = "*1,000,000";

    private static final String MILLION_LABEL = "M";

    /**
     * Grouped whole-number format, e.g. 1234567.891 prints as 1,234,568.
     */
    private static final NumberFormat INTEGER_FORMAT = new DecimalFormat("###,###,##0");

    /**
     * Grouped two-decimal format, e.g. 1234567.891 prints as 1,234,567.89.
     */
    private static final NumberFormat DECIMAL_FORMAT = new DecimalFormat("###,###,##0.00");

    /**
     * Format modes read by formatValue: NONE returns the raw text, INTEGER and TWO_DECIMALS use
     * the formats above, AUTO picks between them per value.
     */
    private static final int MODE_NONE = 0;

    private static final int MODE_INTEGER = 1;

    private static final int MODE_TWO_DECIMALS = 2;

    private static final int MODE_AUTO = 3;

    /**
     * Returns a Section titled by the scan's name and keyed by its key; a missing description is
     * first built from the scanner parameters fetched with a null argument.
     */
    public static AbstractSection buildSection(SimilarProductsScan scan) {
        // The description is built on first use
        if (scan.getDescription() == null) {
            ScanParameterResponse p = TradingClient.instance().getScannerManager().getParameters(null);

            describeScan(scan, p);
        }

        Section section = new Section(scan.getName(), scan.getKey(),
                scan.getDescription());

        section.update();

        return section;
    }

    /**
     * Rebuilds the scan's HTML description and validity flag from params. The reuters set holds
     * the codes of filters already handled, so a range filter whose min and max codes both appear
     * is written once, and a removed fundamentals filter is reported once.
     */
    public static void describeScan(SimilarProductsScan scan,
            ScanParameterResponse params) {
        Set<Object> reuters = new HashSet<>();
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");

        // The labelled block lets either invalid case break out, skipping the list body and
        // setValid(true), while the closing tag and the stored description still follow.
        body: {
            // An instrument missing from the parameters' instrument list marks the scan invalid,
            // and the description shows only its name and the invalid-instrument label.
            if (!params.getInstrumentList().contains(scan.getInstrument())) {
                scan.setValid(false);
                sb.append("<b>").append(scan.getName()).append(":</b> ").append(TagLabels.INVALID_INSTRUMENT);
                sb.append(": ").append(scan.getInstrument());
                Log.log("SimilarProductsMgr: Invalid instrument on disk: "
                        + scan.getInstrument());
                break body;
            }

            sb.append("<b>").append(scan.getName()).append("</b> ");
            sb.append("<ul>");
            sb.append("<li>").append(TagLabels.INSTRUMENT.textWithSuffix(":")).append(scan.getInstrumentDescription(params));

            // Valid scan types depend on the instrument and the location tree, so a type stored
            // with the scan may no longer be offered.
            ScanTypeList scanTypes = params.getScanTypeList().forInstrument(scan.getInstrument(),
                    params.getLocationTree());

            if (!scanTypes.contains(scan.getScanType())) {
                scan.setValid(false);
                Log.log("SimilarProductsMgr: Invalid scan type on disk: "
                        + scan.getScanType());
                break body;
            }

            sb.append("<li>").append(TagLabels.SCAN_TYPE);
            sb.append(": ").append(scan.getScanType().toString());

            // Filters are looked up for the STOCK security type whatever the scan's instrument is.
            FilterList filterList = params.getFiltersForSecType(PositionType2.STOCK);
            AdvancedFilter advancedFilter = scan.getFilter();

            if (advancedFilter != null) {
                final FilterCodeList filterCodes = advancedFilter.getCodes();

                // Walks from the end, so removing the code at the current position leaves the
                // indices still to visit unchanged.
                for (int i = filterCodes.size() - 1; i >= 0; i--) {
                    FilterCode filterCode = filterCodes.get(i);
                    boolean found = false;

                    for (Iterator it = filterList.iterator(); it
                            .hasNext();) {
                        AbstractFilter filter = (AbstractFilter) it.next();

                        // The first filter in the list that has the code wins; the break below
                        // ends the search for this code.
                        if (filter.hasCode(filterCode.getCode())) {
                            // Code exists; if the filter comes from Reuters fundamentals,
                            // check that they are enabled - if not, the code is removed.
                            found = true;

                            // Either path here leaves found true and the filter code in reuters,
                            // so the describe step below is skipped and the invalid-code branch is
                            // not reached.
                            if (filter.getFundamentalsCode() != null
                                    && !TradingClient.instance().getSettings()
                                            .isReutersFundamentalsEnabled()) {
                                filterCodes.remove(filterCode);
                                found = reuters.contains(filter.getCode());

                                if (!found) {
                                    Log.log("Reuters Fundamentals not enabled, removing from filter: "
                                            + filter.getFundamentalsCode());
                                    appendRemovedFilter(sb,
                                            filter,
                                            filterCode);
                                    reuters.add(filter.getCode());

                                    found = true;
                                }
                            }

                            // Each filter is described once; its type picks the helper, and a
                            // filter of none of the three types is marked as seen but adds no
                            // text.
                            if (found && !reuters.contains(filter.getCode())) {
                                reuters.add(filter.getCode());

                                if (filter instanceof RangeFilter) {
                                    RangeFilter rangeFilter = (RangeFilter) filter;

                                    appendRangeFilter(sb,
                                            rangeFilter,
                                            filterCodes,
                                            filterCode);
                                } else if (filter instanceof TripleComboFilter) {
                                    TripleComboFilter f = (TripleComboFilter) filter;

                                    appendTripleComboFilter(sb,
                                            f,
                                            filterCodes);
                                } else if (filter instanceof SimpleFilter) {
                                    SimpleFilter f = (SimpleFilter) filter;

                                    appendSimpleFilter(sb,
                                            f,
                                            filterCode);
                                }
                            }

                            break;
                        }
                    }

                    // Reached only when no stock filter has this code.
                    if (!found) {
                        // Code exists without a corresponding filter (sanity check)
                        Log.log("SimilarProductsMgr: Invalid filter code: "
                                + filterCode + ", removing from filter.");
                        filterCodes.remove(filterCode);
                    }
                }
            }

            // Reached only after both checks pass and every filter code has been processed.
            scan.setValid(true);

            sb.append("</ul>");
        }

        // Appended outside the block so valid and invalid descriptions alike end with the closing
        // tag.
        sb.append("</html>");

        scan.setDescription(sb.toString());
    }

    /**
     * Adds a list item in the Label style's foreground colour, written as hex, saying fundamentals
     * are not enabled and the filter was removed.
     */
    private static void appendRemovedFilter(StringBuilder sb,
            AbstractFilter filter, FilterCode code) {

        // This needs to be a hex code string for the <font> tag
        String hexColorStr = ColorUtil
                .toHex(UiStyles.getStyle("Label").getForeground());

        sb.append("<li color=\"" + hexColorStr + "\"><font color=\"");
        sb.append(hexColorStr);
        sb.append("\">");
        sb.append(filter.getDisplayName()).append(": ")
                .append(TagLabels.FUNDAMENTALS_NOT_ENABLED.text())
                .append("<br>")
                .append(TagLabels.FILTER_REMOVED.text());
        sb.append("</font>");
    }

    /**
     * Writes one list item for a range filter, chosen by which of its codes was met first in the
     * backward walk. The filter's own code holds a percentage tolerance: SAME prints the same
     * label, otherwise e.g. 10 prints the WITHIN label then 10%. A min or max code prints that
     * bound and then looks up the opposite bound, e.g. min 5 and max 20 with the million unit
     * print AT_LEAST 5M, AT_MOST 20M.
     */
    private static void appendRangeFilter(StringBuilder sb,
            RangeFilter filter, FilterCodeList codes, FilterCode code) {
        String suffix = unitSuffix(filter.getMinField().getUnit());

        // A million unit forces AUTO; otherwise both bounds are formatted by the min field's type.
        int mode = (Log.isNotEmpty(suffix)) ? MODE_AUTO
                : formatModeFor(filter.getMinField());

        sb.append("<li>").append(filter.getDisplayName()).append(" ");

        if (code.getCode().equals(filter.getCode())) {
            if (code.getValue().equals("SAME")) {
                sb.append(": ").append(TagLabels.SAME.text().toLowerCase());
                return;
            }

            sb.append(TagLabels.WITHIN.text()).append(" ").append(formatValue(code.getValue(),
                    mode)).append("%");
            return;
        } else if (code.getCode().equals(filter.getMaxField().getCode())) {
            sb.append(TagLabels.AT_MOST.text()).append(" ").append(formatValue(code.getValue(), mode))
                    .append(suffix);
            // The max bound was printed first, so the min bound is looked up and added after it
            // with its suffix.
            code = findFilterCode(codes, filter.getMinField().getCode());

            if (code != null) {
                sb.append(", ").append(TagLabels.AT_LEAST.text()).append(" ")
                        .append(formatValue(code.getValue(), mode))
                        .append(suffix);
            }
            return;
        } else if (code.getCode().equals(filter.getMinField().getCode())) {
            sb.append(TagLabels.AT_LEAST.text()).append(" ").append(formatValue(code.getValue(), mode))
                    .append(suffix);
            // The max bound's suffix is added after the if, at the end of the method, only when a
            // max code exists.
            code = findFilterCode(codes, filter.getMaxField().getCode());

            if (code != null) {
                sb.append(", ").append(TagLabels.AT_MOST.text()).append(" ")
                        .append(formatValue(code.getValue(), mode));
            } else {
                return;
            }
        } else {
            // A code matching none of the three leaves only the display name in the item.
            return;
        }

        sb.append(suffix);
    }

    /**
     * Every mode but NONE parses the text as a double, so non-numeric text throws
     * NumberFormatException; NONE or an unknown mode returns the text unchanged.
     */
    private static String formatValue(String rawValue, int mode) {
        if (mode == MODE_INTEGER) {
            return INTEGER_FORMAT.format(Double.parseDouble(rawValue));
        } else if (mode == MODE_TWO_DECIMALS) {
            return DECIMAL_FORMAT.format(Double.parseDouble(rawValue));
        } else if (mode == MODE_AUTO) {
            double value = Double.parseDouble(rawValue);

            // Values within 0.001 of their int truncation count as whole: 12.0004 prints as 12 and
            // 12.5 as 12.50. Values outside int range, such as 3e9, truncate to Integer.MAX_VALUE
            // and so print with two decimals.
            if (Math.abs(value - (int) value) < 0.001) {
                return INTEGER_FORMAT.format(Double.parseDouble(rawValue));
            } else {
                return DECIMAL_FORMAT.format(Double.parseDouble(rawValue));
            }
        }

        return rawValue;
    }

    /**
     * Splits the triple field's value on '|' and writes up to three list items, one per level
     * label of the triple map, stopping at the first missing token; SAME becomes the lower-case
     * same label. StringTokenizer skips empty tokens, so A||B fills levels one and two with A and
     * B.
     */
    private static void appendTripleComboFilter(StringBuilder b,
            TripleComboFilter filter, FilterCodeList filterCodes) {
        b.append("<li>");
        // Expects the triple field's code to be present in filterCodes, since its value is read
        // straight away.
        FilterCode code = findFilterCode(filterCodes, filter.getTripleField().getCode());
        StringTokenizer st = new StringTokenizer(code.getValue(), "|");
        String value;

        if (st.hasMoreTokens()) {
            value = st.nextToken();
        } else {
            return;
        }

        b.append(filter.getTripleField().getTripleMap().getLevelOne()).append(": ");

        if (value.equals("SAME")) {
            value = TagLabels.SAME.text().toLowerCase();
        }

        b.append(value);

        if (st.hasMoreTokens()) {
            value = st.nextToken();
        } else {
            return;
        }

        b.append("<li>").append(filter.getTripleField().getTripleMap().getLevelTwo())
                .append(": ");

        if (value.equals("SAME")) {
            value = TagLabels.SAME.text().toLowerCase();
        }

        b.append(value);

        if (st.hasMoreTokens()) {
            value = st.nextToken();
        } else {
            return;
        }

        b.append("<li>").append(filter.getTripleField().getTripleMap().getLevelThree()).append(": ");

        if (value.equals("SAME")) {
            value = TagLabels.SAME.text().toLowerCase();
        }

        b.append(value);
    }

    /**
     * One list item: display name, the value formatted as for a range bound, then the unit suffix;
     * e.g. 2.5 with the million unit prints 2.50M.
     */
    private static void appendSimpleFilter(StringBuilder sb,
            SimpleFilter filter, FilterCode code) {
        String suffix = unitSuffix(filter.getField().getUnit());

        int mode = (Log.isNotEmpty(suffix)) ? MODE_AUTO
                : formatModeFor(filter.getField());

        sb.append("<li>").append(filter.getDisplayName()).append(" ")
                .append(formatValue(code.getValue(), mode)).append(suffix);
    }

    /**
     * Returns the suffix only for the exact million unit code; any other code, null included,
     * gives an empty suffix.
     */
    private static String unitSuffix(String code) {
        return (MILLION_SUFFIX.equals(code)) ? MILLION_LABEL : "";
    }

    /**
     * Double fields get two decimals and int fields whole numbers; any other field type keeps the
     * raw text.
     */
    private static int formatModeFor(AbstractField field) {
        if (field instanceof DoubleField) {
            return MODE_TWO_DECIMALS;
        } else if (field instanceof IntField) {
            return MODE_INTEGER;
        }

        return MODE_NONE;
    }

    /**
     * Walks from the end without stopping, so when several entries share the code the one nearest
     * the start is returned; null if none match.
     */
    private static FilterCode findFilterCode(FilterCodeList filterCodes, String s) {
        FilterCode code = null;

        for (int i = filterCodes.size() - 1; i >= 0; i--) {
            FilterCode c = filterCodes.get(i);

            if (c.getCode().equals(s)) {
                code = filterCodes.get(i);
            }
        }

        return code;
    }
}
