/*
 * Refreshes three price labels and the highlight of a rapid order panel from the security it
 * currently shows. On the first run, when no default background is stored yet, it records the
 * panel's background and a highlight colour derived from it, so later highlight switches have both
 * colours. With a security present, each label shows a tag and a formatted price; with none, all
 * three labels are cleared and the highlight is turned off.
 */
package jclient;

import jclient.record.Quote;
import jmarketrules.MarketRules;
import jutils.Log;
import trader.common.tag.TagLabels;

/**
* Used to display info on the selected symbol.
*/
class PositionLabelUpdater implements Runnable {

    final RapidOrderPanel panel;

    PositionLabelUpdater(RapidOrderPanel panel) {
        this.panel = panel;
    }

    public void run() {

            if(RapidOrderPanel.getDefaultBackgroundOf(panel) == null)
            {
                RapidOrderPanel.setDefaultBackgroundOf(panel, panel.getBackground());
                RapidOrderPanel.setHighlightBackgroundOf(panel, 
                        jutils.Colors.highlight(
                                RapidOrderPanel.getDefaultBackgroundOf(panel)));
            }
        if(!OrderContext.isEmpty(RapidOrderPanel.getCurrentSecurityOf(panel)))
        {
            MarketDataProvider marketData = RapidOrderPanel.getCurrentSecurityOf(panel).getMarketData();
            Quote quote = RapidOrderPanel.getCurrentSecurityOf(panel).getMarketData().getQuote();
            MarketRules rules = RapidOrderPanel.getCurrentSecurityOf(panel).getMarketRules();
            // With market rules, prices come from the quote and are formatted by the rules.
            // Without them, values are read from the market data provider and formatted by
            // Log.format, while presence is still tested on the quote.
            if(rules != null)
            {
                // Example: a quote without a bid gives a first label of the BID tag followed by ":
                // " and nothing else.
                RapidOrderPanel.getFirstLabelOf(panel).setText(TagLabels.BID + ": " + (quote.hasBid() ? rules.formatPrice(quote.getBid()) : ""));
                RapidOrderPanel.getSecondLabelOf(panel).setText(TagLabels.ASK + ": " + (quote.hasAsk() ? rules.formatPrice(quote.getAsk()) : ""));
                RapidOrderPanel.getThirdLabelOf(panel).setText(TagLabels.LAST + ": " + (quote.hasLast() ? rules.formatPrice(quote.getLast()) : ""));
            } else
            {
                RapidOrderPanel.getFirstLabelOf(panel).setText(TagLabels.BID + ": " + (quote.hasBid() ? Log.format(marketData.getBid()) : ""));
                RapidOrderPanel.getSecondLabelOf(panel).setText(TagLabels.ASK + ": " + (quote.hasAsk() ? Log.format(marketData.getAsk()) : ""));
                RapidOrderPanel.getThirdLabelOf(panel).setText(TagLabels.LAST + ": " + (quote.hasLast() ? Log.format(marketData.getLast()) : ""));
            }
            // The highlight follows the market data's isHighlighted flag.
            RapidOrderPanel.setHighlightOf(panel, RapidOrderPanel.getCurrentSecurityOf(panel).getMarketData().isHighlighted());
        } else
        {
            RapidOrderPanel.getFirstLabelOf(panel).setText("");
            RapidOrderPanel.getSecondLabelOf(panel).setText("");
            RapidOrderPanel.getThirdLabelOf(panel).setText("");
            RapidOrderPanel.setHighlightOf(panel, false);
        }
    }
   
}
