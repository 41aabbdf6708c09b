/*
 * Shows the contract description from the order's contract details in a read-only, word-wrapped,
 * scrollable text area, coloured from the current PlafColors theme.
 */
package trader.order.confirm;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jfix.ContractDetails;

import obtator.veldaren.plaf.PlafColors;

import trader.common.ComponentFactory;
import trader.common.tag.TagLabels;

public class DescriptionPanel extends OrderConfirmPanelBase {
    
    private final JTextArea descriptionArea = new JTextArea(4, 20);
    
    @Override
    protected void buildLayout() {
        setBorder(ComponentFactory.createTitledBorder(TagLabels.DESCRIPTION.getText()));
        setLayout(new BorderLayout());
        
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        
        descriptionArea.setForeground(PlafColors.current().getTextColor());
        descriptionArea.setBackground(PlafColors.current().getFieldBackground());
        
        add(new JScrollPane(descriptionArea), BorderLayout.CENTER);
    }

    @Override
    protected void bindData() {
        descriptionArea.setText(getDescription());
        // Moves the caret back to the start so the scroll pane shows the beginning of a long
        // description.
        descriptionArea.setCaretPosition(0);
    }
    
    /**
     * Returns an empty string when the order has no contract details, so setText always receives a
     * string.
     */
    private String getDescription() {
        ContractDetails cons = getOrder().getContractDetails();
        StringBuilder sb = new StringBuilder();
        if (cons != null) {
            sb.append(cons.getContract().getDescription());
        }
        return sb.toString();
    }
    
}
