/*
 * Single shared editor for a ReversePositionAction. It holds a percent field, an extra panel when
 * the client enables it, and an AutoStopPanel. loadPosition fills the widgets from an action and
 * remembers that action. applyQuantity validates the percent and writes it and the other panels
 * back, so it needs an earlier loadPosition.
 */
package pelbetec.order;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jclient.TradingClient;

import pelbetec.ReversePositionAction;

import veldaren.FormPanel;

import trader.common.DisplayException;
import trader.common.document.TextInputField;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;

public class ReversePositionPanel extends JPanel {

    /**
     * Created eagerly when the class loads, with a private constructor, so the layout is fixed at
     * that time, including whether the extra panel row exists.
     */
    public static final ReversePositionPanel INSTANCE = new ReversePositionPanel();

    private final TagLabel percentLabel = new TagLabel("Percent");
    private final TextInputField quantityField = TextInputField.create(3, true);
    private final ExtraPanel extraPanel = ExtraPanel.INSTANCE;
    private final AutoStopPanel stopPanel = new AutoStopPanel();

    private int positionIndex;
    private ReversePositionAction reversePositionAction;

    private boolean isExtraPanelEnabled() {
        return TradingClient.getInstance().isExtraPanelEnabled();
    }

    private ReversePositionPanel() {
        this.setLayout(new BorderLayout());

        FormPanel topPanel = new FormPanel();
        // Two grid rows when the extra panel is shown, otherwise one, matching the conditional add
        // below.
        topPanel.setLayout(new GridLayout(isExtraPanelEnabled() ? 2 : 1, 1, 0, 0));

        JPanel quantityPanel = new JPanel();
        quantityPanel.setLayout(new GridLayout(1, 2, 0, 0));
        quantityPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));

        quantityPanel.add(this.percentLabel);
        quantityPanel.add(this.quantityField);
        this.quantityField.setColumns(10);

        topPanel.add(quantityPanel);

        if (isExtraPanelEnabled()) {
            topPanel.add(this.extraPanel);
        }

        this.add(topPanel, "North");
        this.add(this.stopPanel, "Center");
    }

    public void loadPosition(int index, ReversePositionAction action) {
        this.positionIndex = index;
        this.reversePositionAction = action;

        this.quantityField.setText(String.valueOf(action.getPercent()));

        if (PriceSourceChooser.controlState == 0) {
            if (isExtraPanelEnabled()) {
                this.extraPanel.load(this.reversePositionAction);
            }
        }

        this.stopPanel.load(this.reversePositionAction, this.positionIndex);
    }

    /**
     * A percent outside 1 to 100 throws a DisplayException pointing at the field before anything
     * is written. Example: 0 or 150 fails, while 50 is stored. With controlState 0, the extra
     * panel is applied if enabled, and the result is the stop panel's save, which returns true.
     */
    public boolean applyQuantity() throws DisplayException {
        int state = PriceSourceChooser.controlState;
        int quantity = (int) this.quantityField.getValue();

        // The percent has to lie between 1 and 100
        if (quantity < 1 || quantity > 100) {
            throw new DisplayException(TagLabels.RANGE_ERROR.format(new String[]{"1", "100"}), this.quantityField);
        }

        this.reversePositionAction.setPercent(quantity);

        boolean result = TradingClient.getInstance().isExtraPanelEnabled();

        if (state == 0) {
            if (result) {
                this.extraPanel.apply();
            }

            result = this.stopPanel.save(this.reversePositionAction);
        }

        return result;
    }
}
