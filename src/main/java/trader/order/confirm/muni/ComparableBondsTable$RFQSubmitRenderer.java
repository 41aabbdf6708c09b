package trader.order.confirm.muni;

import jtable.basic.TextRenderer;

import trader.common.tag.TagLabels;

/**
 * Every cell shows the same centered RFQ-submit label, whatever its value.
 */
class ComparableBondsTable$RFQSubmitRenderer extends TextRenderer {
    public ComparableBondsTable$RFQSubmitRenderer() {
        setHorizontalAlignment(CENTER);
        setText(TagLabels.RFQ_SUBMIT.text());
    }
}
