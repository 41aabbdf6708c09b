/*
 * Position summary section for an order action dialog. It shows the long, short and net quantities
 * of the dialog's position summary as whole numbers. Each label and each value sits in its own
 * column panel in a single horizontal row separated by spacers. bindData reads the summary from
 * the owner each time it runs, so it shows the latest figures.
 */
package trader.order.confirm;

import java.text.NumberFormat;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.ComponentFactory;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

class PositionSummaryPanel extends OrderConfirmPanelBase {

    /**
     * Integer format without fraction digits and with locale grouping, e.g. 12345 becomes "12,345"
     * in an English locale.
     */
    private NumberFormat numberFormat = NumberFormat.getIntegerInstance();

    private final JLabel longLabel = new TagLabel(TagLabels.LONG_POSITION);
    private final JLabel shortLabel = new TagLabel(TagLabels.SHORT_POSITION);
    private final JLabel netLabel = new TagLabel(TagLabels.NET_POSITION);

    private final MessageLabel longField = new MessageLabel();
    private final MessageLabel shortField = new MessageLabel();
    private final MessageLabel netField = new MessageLabel();

    /**
     * Column panels from OrderConfirmPanel2 hold one component each, so labels and values line up
     * as separate columns.
     */
    private final JPanel longFieldPanel = OrderConfirmPanel2.createColumnPanel();
    private final JPanel shortFieldPanel = OrderConfirmPanel2.createColumnPanel();
    private final JPanel netFieldPanel = OrderConfirmPanel2.createColumnPanel();

    private final JPanel longLabelPanel = OrderConfirmPanel2.createColumnPanel();
    private final JPanel shortLabelPanel = OrderConfirmPanel2.createColumnPanel();
    private final JPanel netLabelPanel = OrderConfirmPanel2.createColumnPanel();

    final OrderActionDialog owner;

    PositionSummaryPanel(OrderActionDialog son) {
        owner = son;
        setBorder(ComponentFactory.createTitledBorder(TagLabels.POSITION_SUMMARY.getText()));
    }

    @Override
    protected void bindData() {
        // Integer.MAX_VALUE marks an unknown quantity and shows the not-available text instead of
        // a number. The same test is repeated for short and net.
        String longText = OrderActionDialog.getPositionSummary(owner).getLongQuantity() == Integer.MAX_VALUE ? TagLabels.NOT_AVAILABLE.getText() : numberFormat.format(OrderActionDialog.getPositionSummary(owner).getLongQuantity());
        longField.showValue(longText);

        String shortText = OrderActionDialog.getPositionSummary(owner).getShortQuantity() == Integer.MAX_VALUE ? TagLabels.NOT_AVAILABLE.getText() : numberFormat.format(OrderActionDialog.getPositionSummary(owner).getShortQuantity());
        shortField.showValue(shortText);

        String netText = OrderActionDialog.getPositionSummary(owner).getNetQuantity() == Integer.MAX_VALUE ? TagLabels.NOT_AVAILABLE.getText() : numberFormat.format(OrderActionDialog.getPositionSummary(owner).getNetQuantity());
        netField.showValue(netText);
    }

    @Override
    protected void buildLayout() {

        longLabelPanel.add(longLabel);
        longFieldPanel.add(longField);

        shortLabelPanel.add(shortLabel);
        shortFieldPanel.add(shortField);

        netLabelPanel.add(netLabel);
        netFieldPanel.add(netField);

        // Builds one horizontal row of spacer, label, spacer, value for long, then short, then
        // net: twelve components in all.
        JPanel rowsPanel = new JPanel();
        rowsPanel.setLayout(new BoxLayout(rowsPanel, BoxLayout.LINE_AXIS));
        rowsPanel.add(ComponentFactory.createSpacer());
        rowsPanel.add(longLabelPanel);
        rowsPanel.add(ComponentFactory.createSpacer());
        rowsPanel.add(longFieldPanel);
        rowsPanel.add(ComponentFactory.createSpacer());
        rowsPanel.add(shortLabelPanel);
        rowsPanel.add(ComponentFactory.createSpacer());
        rowsPanel.add(shortFieldPanel);
        rowsPanel.add(ComponentFactory.createSpacer());
        rowsPanel.add(netLabelPanel);
        rowsPanel.add(ComponentFactory.createSpacer());
        rowsPanel.add(netFieldPanel);

        add(rowsPanel);
    }

}
