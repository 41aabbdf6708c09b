/*
 * Side selection section for an order action dialog: two mutually exclusive radio buttons above a
 * note label. The listener is wired in the constructor. Static accessors give same-package code
 * access to the private buttons. bindData is empty, so nothing in the section is filled from order
 * data.
 */
package trader.order.confirm;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import trader.common.ComponentFactory;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;
import trader.common.tag.TagRadioButton;

class SideRadioPanel extends OrderConfirmPanelBase {
    
    private final JRadioButton firstRadio = new TagRadioButton(TagLabels.FIRST_SIDE_OPTION);

    private final JRadioButton secondRadio = new TagRadioButton(TagLabels.SECOND_SIDE_OPTION);

    private JRadioButton getFirstRadio() {
        return firstRadio;
    }

    private JRadioButton getSecondRadio() {
        return secondRadio;
    }
    
    final OrderActionDialog owner;
    
    SideRadioPanel(OrderActionDialog dialog) {
        owner = dialog;
        setBorder(ComponentFactory.createTitledBorder(TagLabels.SIDE_SELECTION.getText()));
        // Listeners are attached in the constructor, before buildLayout; a single SideChoiceListener
        // serves both buttons.
        bindListeners();
    }

    @Override
    protected void bindData() {
    }

    @Override
    protected void buildLayout() {
        // Not opaque, so the panel's background shows behind the buttons.
        firstRadio.setOpaque(false);
        secondRadio.setOpaque(false);
        // The group keeps at most one of the two buttons selected.
        ButtonGroup group = new ButtonGroup();
        group.add(firstRadio);
        group.add(secondRadio);
        
        JPanel radioRow = new JPanel();
        radioRow.setLayout(new BoxLayout(radioRow, BoxLayout.LINE_AXIS));
        radioRow.add(firstRadio);
        radioRow.add(secondRadio);
        
        JPanel noteRow = new JPanel();
        noteRow.setLayout(new BoxLayout(noteRow, BoxLayout.LINE_AXIS));
        noteRow.add(new TagLabel(TagLabels.SIDE_SELECTION_NOTE));
        
        // Stacks the radio row, a spacer and the note row vertically.
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(radioRow);
        panel.add(ComponentFactory.createSpacer());
        panel.add(noteRow);
        
        add(panel);
    }
    
    private void bindListeners() {
        SideChoiceListener listener = new SideChoiceListener(this);
        firstRadio.addActionListener(listener);
        secondRadio.addActionListener(listener);
    }

    /**
     * Static accessors for the private buttons, one for each button.
     */
    static JRadioButton firstRadioOf(SideRadioPanel son) {
        return son.getFirstRadio();
    }

    static JRadioButton secondRadioOf(SideRadioPanel son) {
        return son.getSecondRadio();
    }
}
