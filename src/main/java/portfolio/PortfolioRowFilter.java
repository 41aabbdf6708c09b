package portfolio;

import jexec.ExecFilter;
import jexec.ExecRow;

import jutils.Log;

/**
 * Row filter for the portfolio table, combining the symbol quick filter with the inherited filter.
 */
final class PortfolioRowFilter extends ExecFilter {

    final PortfolioPanel owner;

    PortfolioRowFilter(PortfolioPanel panel) {
        owner = panel;
    }

    private String filterText = null;

    /**
     * The symbol text of the panel's quick filter; true when it differs from the text held before.
     */
    boolean setFilterText(String text) {
        boolean changed = !java.util.Objects.equals(filterText, text);
        filterText = text;
        return changed;
    }

    @Override
    public final boolean accepts(ExecRow row) {
        int mode = PortfolioEvent.mode;
        boolean matched = matchesSymbol(row);
        // In mode 0 a row must pass the symbol check before the inherited filter is asked; in any
        // other mode only the symbol check decides.
        if (mode == 0) {
            if (!matched) return false;
            matched = super.accepts(row);
        }
        if (mode == 0) {
            if (matched) return true;
            return false;
        }
        return matched;
    }

    // A row passes when filtering is switched off, the filter text is empty or the row matches it.
    private boolean matchesSymbol(ExecRow row) {
        int mode = PortfolioEvent.mode;
        // The panel's quick-filter text, once set, takes the place of the client's filter text.
        String symbol = filterText != null ? filterText : PortfolioPanel.clientOf(owner).getFilterText();
        boolean clientFilter = PortfolioPanel.tabOf(owner).getSettings().isShowAll();
        // The tab's show-all setting wins; the client's filter-off switch is read only when
        // show-all is false.
        if (mode == 0 && !clientFilter) {
            clientFilter = PortfolioPanel.clientOf(owner).isFilterOff();
        }
        boolean matched = clientFilter;
        if (mode == 0) {
            if (!matched) {
                matched = Log.isEmpty(symbol);
                if (mode == 0) {
                    if (!matched) {
                        boolean customSelected = Log.matches(symbol, row.getSymbol());
                        return customSelected;
                    }
                }
            }
            matched = true;
        }
        return matched;
    }
}
