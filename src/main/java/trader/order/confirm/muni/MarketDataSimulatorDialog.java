/*
 * Non-modal dialog that pushes test market data for the current bond order and can reset its
 * compliance state. A single-select list holds the action labels, and ExecuteAction runs
 * performSelected. That method matches the chosen label, then either publishes TOP-depth DeepData
 * through the trading client's market data or writes last and misc values straight into the order
 * context. SelectionChangeListener recomputes whether Execute is enabled, and setVisible(true)
 * refreshes that state and the context summary before showing.
 */
package trader.order.confirm.muni;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import jccp.DeepData;
import jccp.MarketDataType;
import jccp.OrderPrice;

import jclient.BondData;
import jclient.OrderContext;
import jclient.TradingClient;

import jutils.DateTimeValue;
import jutils.GlobalFlags;
import jutils.Log;

import trader.action.TaggedAction;
import trader.common.ComponentFactory;
import trader.order.confirm.BondOrderConfirm;
import trader.order.confirm.MessageLabel;

class MarketDataSimulatorDialog extends JDialog {
    private static final String SIM_TOP_BID_LABEL = "Simulate Top Bid Data";
    private static final String SIM_TOP_ASK_LABEL = "Simulate Top Ask Data";
    private static final String SIM_VALID_MISC_LABEL = "Simulate Valid Misc Data (last)";
    private static final String SIM_OLD_MISC_LABEL = "Simulate Old Misc Data (last)";
    private static final String CLEAR_TOP_BID_LABEL = "Clear Top Bid Data";
    private static final String CLEAR_TOP_ASK_LABEL = "Clear Top Ask Data";
    private static final String CLEAR_MISC_LABEL = "Clear Misc Data(last)";
    private static final String CLEAR_ALL_LABEL = "Clear All Data (bid,ask,last)";
    private static final String RESET_COMPLIANCE_LABEL = "Reset compliance attribute";
    /**
     * The array order is the list order shown. performSelected and updateExecuteEnabled match by
     * text, so these strings and the literals there must stay identical.
     */
    private static final String ACTION_LABELS[] = {
        "Simulate Top Ask Data", "Simulate Top Bid Data", "Simulate Valid Misc Data (last)", "Simulate Old Misc Data (last)", "Clear Top Bid Data", "Clear Top Ask Data", "Clear Misc Data(last)", "Clear All Data (bid,ask,last)", 
        "Reset compliance attribute"
    };
    private final JList actionList;
    private final TaggedAction executeAction = new ExecuteAction(this, "Execute Action");
    private final TaggedAction closeAction = new CloseAction(this, "Close");
    /**
     * Supplies the order context and resetCompliance, and its selection events are observed from
     * the constructor.
     */
    private final BondOrderConfirm parent;
    private final MessageLabel summary = new MessageLabel();

    private static final TradingClient getSession() {
        return TradingClient.getInstance();
    }

    public MarketDataSimulatorDialog(BondOrderConfirm parent) {
        // The false argument makes the dialog non-modal, so the parent confirm stays usable while
        // it is open.
        super(parent, "Simulator", false);
        boolean guard = MuniOrderConfirm.guardFlag;
        this.parent = parent;
        this.parent.addSelectionListener(new HeaderSelectionListener(this));
        actionList = new JList(ACTION_LABELS);
        actionList.addListSelectionListener(new SelectionChangeListener(this));
        // Single selection, so getSelectedValue names at most one action.
        actionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JPanel summarySection = new JPanel();
        summarySection.setLayout(new BoxLayout(summarySection, BoxLayout.X_AXIS));
        summarySection.add(summary);
        summarySection.add(Box.createHorizontalGlue());
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(ComponentFactory.createSpacer());
        mainPanel.add(summarySection);
        mainPanel.add(ComponentFactory.createSpacer());
        mainPanel.add(ComponentFactory.createSeparator());
        mainPanel.add(ComponentFactory.createSpacer());
        JScrollPane scrollPane = new JScrollPane(actionList);
        scrollPane.setBorder(ComponentFactory.createTitledBorder("Actions"));
        mainPanel.add(scrollPane);
        mainPanel.add(ComponentFactory.createSpacer());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JPanel buttonsSection = new JPanel();
        buttonsSection.setLayout(new BoxLayout(buttonsSection, BoxLayout.X_AXIS));
        buttonsSection.add(Box.createHorizontalGlue());
        buttonsSection.add(executeAction.createButton());
        buttonsSection.add(ComponentFactory.createSpacer());
        buttonsSection.add(closeAction.createButton());
        buttonsSection.add(ComponentFactory.createSpacer());
        buttonsSection.add(Box.createHorizontalGlue());
        mainPanel.add(ComponentFactory.createSeparator());
        mainPanel.add(ComponentFactory.createSpacer());
        mainPanel.add(buttonsSection);
        mainPanel.add(ComponentFactory.createSpacer());
        setContentPane(mainPanel);
        pack();
        if(GlobalFlags.active)
            MuniOrderConfirm.guardFlag = !guard;
    }

    @Override
    public void setVisible(boolean b) {
        if(b) {
            // The enabled state and summary are recomputed each time the dialog is shown, so they
            // reflect the order context at that moment.
            updateExecuteEnabled();
            refreshSummary();
        }
        super.setVisible(b);
    }

    private void refreshSummary() {
        OrderContext context = parent.getContext();
        // Builds a one-line description of the order context from its own describer, trimmed of
        // outer whitespace.
        String summaryText = context.getDescriber().describe(context, false, true, true).trim();
        summary.setText(summaryText);
        // With guardFlag clear, the dialog re-packs only when the summary needs more width than
        // the window has, so a wider window set by the user is kept.
        if(MuniOrderConfirm.guardFlag || getPreferredSize().width > getSize().width)
            pack();
    }

    private void performSelected() {
        boolean guard = MuniOrderConfirm.guardFlag;
        OrderContext context = parent.getContext();
        BondData bond = context.getBond();
        String selected = (String)actionList.getSelectedValue();
        // Labels are tested in sequence, and with guardFlag clear the first match runs and the
        // method returns.
        boolean conditionResult = Log.equal(selected, "Simulate Top Bid Data");
        if(!guard) {
            if(conditionResult) {
                DeepData deepData = new DeepData(bond.getConid(), MarketDataType.TOP);
                deepData.setBid(new OrderPrice(1, 105));
                deepData.setBidSize(new OrderPrice(1, 300));
                // Publishes a TOP record for the bond's conid with only bid price and bid size
                // set.
                getSession().getMarketData().publish(deepData);
                if(!guard)
                    return;
            }
            conditionResult = Log.equal(selected, "Simulate Top Ask Data");
        }
        if(!guard) {
            if(conditionResult) {
                DeepData deepData = new DeepData(bond.getConid(), MarketDataType.TOP);
                deepData.setAsk(new OrderPrice(1, 100));
                deepData.setAskSize(new OrderPrice(1, 500));
                getSession().getMarketData().publish(deepData);
                if(!guard)
                    return;
            }
            conditionResult = Log.equal(selected, "Simulate Old Misc Data (last)");
        }
        if(!guard) {
            if(conditionResult) {
                // Uses the date 183 days before now, parsed from toDateString as an int, so the
                // last trade looks old. parseInt throws NumberFormatException if that string is
                // not all digits.
                simulateMisc(context, Integer.parseInt(DateTimeValue.now().addDays(-183).toDateString()));
                if(!guard)
                    return;
            }
            conditionResult = Log.equal(selected, "Simulate Valid Misc Data (last)");
        }
        if(!guard) {
            if(conditionResult) {
                // Uses today's date, parsed the same way, so the last trade looks current.
                simulateMisc(context, Integer.parseInt(DateTimeValue.now().toDateString()));
                if(!guard)
                    return;
            }
            conditionResult = Log.equal(selected, "Clear Top Bid Data");
        }
        if(!guard) {
            if(conditionResult) {
                clearTopBid(bond);
                if(!guard)
                    return;
            }
            conditionResult = Log.equal(selected, "Clear Top Ask Data");
        }
        if(!guard) {
            if(conditionResult) {
                clearTopAsk(bond);
                if(!guard)
                    return;
            }
            conditionResult = Log.equal(selected, "Clear Misc Data(last)");
        }
        if(!guard) {
            if(conditionResult) {
                clearMisc(context);
                if(!guard)
                    return;
            }
            conditionResult = Log.equal(selected, "Clear All Data (bid,ask,last)");
        }
        if(!guard) {
            if(conditionResult) {
                // Clear all runs the three single clears in sequence: bid, then ask, then misc.
                clearTopBid(bond);
                clearTopAsk(bond);
                clearMisc(context);
                if(!guard)
                    return;
            }
            conditionResult = Log.equal(selected, "Reset compliance attribute");
        }
        // Reached only when no earlier label matched.
        if(conditionResult)
            parent.resetCompliance();
    }

    private void simulateMisc(OrderContext context, int date) {
        // Writes a last price and misc price of 45, a last size of 100 and the given date to the
        // context, and sets the bond's last value to 40. fireChanged then notifies the bond's
        // listeners.
        context.setLastPrice(45D);
        context.setLastSize(100);
        context.setLastDate(date);
        context.setMiscPrice(45D);
        context.getBond().setLastValue(40D);
        context.getBond().fireChanged();
    }

    private void clearTopBid(BondData bond) {
        DeepData deepData = new DeepData(bond.getConid(), MarketDataType.TOP);
        // Publishes a bid of OrderPrice(1, -1) with size OrderPrice(1, 0) over what the bid
        // simulation published.
        deepData.setBid(new OrderPrice(1, -1));
        deepData.setBidSize(new OrderPrice(1, 0));
        getSession().getMarketData().publish(deepData);
    }

    private void clearTopAsk(BondData bond) {
        DeepData deepData = new DeepData(bond.getConid(), MarketDataType.TOP);
        // Mirror of clearTopBid for the ask side.
        deepData.setAsk(new OrderPrice(1, -1));
        deepData.setAskSize(new OrderPrice(1, 0));
        getSession().getMarketData().publish(deepData);
    }

    private void clearMisc(OrderContext context) {
        // Size and date go to 0.
        context.setLastPrice(Double.MAX_VALUE);
        context.setLastSize(0);
        context.setLastDate(0);
        context.setMiscPrice(Double.MAX_VALUE);
        context.getBond().setLastValue(0.0D);
        context.getBond().fireChanged();
    }

    // Execution needs a selected action; a locked order allows only the compliance reset
    private void updateExecuteEnabled() {
        boolean guard = MuniOrderConfirm.guardFlag;
        String action = (String)actionList.getSelectedValue();
        TaggedAction execute = executeAction;
        // Traced with guardFlag clear: with Reset selected, the lock check is skipped. With
        // another label on a locked order, Execute is disabled. On an unlocked order, Execute is
        // enabled when the selected index is not -1, so having no selection disables it.
        int state = Log.equal(action, "Reset compliance attribute") ? 1 : 0;
        if(!guard) {
            if(state == 0) {
                state = OrderContext.isLocked(parent.getContext()) ? 1 : 0;
                if(!guard) {
                    if(state != 0) {
                        execute.setEnabled(false);
                        return;
                    }
                    state = actionList.getSelectedIndex();
                }
            } else {
                state = actionList.getSelectedIndex();
            }
        }
        if(!guard) {
            if(state != -1)
                state = 1;
            else
                state = 0;
        }
        execute.setEnabled(state != 0);
    }

    /**
     * Static bridges that let the package's listener and action classes reach the private methods.
     */
    static void performSelectedOn(MarketDataSimulatorDialog dialog) {
        dialog.performSelected();
    }

    static void refreshSummaryOn(MarketDataSimulatorDialog dialog) {
        dialog.refreshSummary();
    }

    static void updateEnabledOn(MarketDataSimulatorDialog dialog) {
        dialog.updateExecuteEnabled();
    }

}
