/*
 * Builds a modal ticket for one FixOrder: quantity, limit and aux price spinners, a destination
 * combo filled from the contract's exchanges, a scale tab, an advisor allocation tab for advisor
 * users, and the integrated ticket form. The dialog reopens until it is cancelled, the order is
 * finished, or every input applies without a DisplayException. After that the order is marked
 * modified and its listeners are told. A submitted order is then updated through the manager; a
 * new one is sent only once the manager confirms it. Both price spinners share one PriceModel
 * class, whose PriceSpinnerRules handle stepping, parsing, formatting and the tick check. The
 * what-if button sends an edited copy through the manager and shows the answer on the event
 * thread.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractSpinnerModel;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import jfix.OrderPreviewResult;
import trader.common.DisplayException;
import trader.common.composite.ComponentElement;
import trader.order.entry.TicketSection;
import trader.order.entry.OrderEntry;
import veldaren.spinner.PriceSpinnerRules;

/**
 * The order ticket: edits the terms of one order (size, and prices that step, round, check and
 * show by the contract's tick rules) with its sections (scale, advisor allocation) and a what-if
 * preview. Once accepted a working order is sent again with the new terms, a new one is sent.
 */
public class OrderEditor {
    private final OrderManager manager;

    public OrderEditor(OrderManager manager) {
        this.manager = manager;
    }

    /** Opens the ticket of the order; the element names the section shown first. */
    public void open(FixOrder order, ComponentElement element) {
        // Without an order or a display nothing is built, so a headless run returns with no side
        // effects.
        if (order == null || GraphicsEnvironment.isHeadless()) {
            return;
        }
        OrderEntry entry = new OrderEntry();
        entry.setFixOrder(order);
        // The order's quantity must be at least 0, because SpinnerNumberModel refuses a starting
        // value outside its bounds.
        JSpinner size = new JSpinner(new SpinnerNumberModel(order.getQuantity(), 0, Integer.MAX_VALUE, 1));
        // A stored price of Double.MAX_VALUE, or one at or below zero, shows as an empty field.
        JSpinner price = priceSpinner(order, order.getPrice());
        JSpinner stop = priceSpinner(order, order.getStopPrice());
        JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
        fields.add(new JLabel(ji18n.Language.translate("Quantity")));
        fields.add(size);
        fields.add(new JLabel(ji18n.Language.translate("Lmt_Price")));
        fields.add(price);
        fields.add(new JLabel(ji18n.Language.translate("Aux_Price")));
        fields.add(stop);
        // the destination: the route tree of the contract's exchanges
        veldaren.table.DestinationTreeCombo destination = new veldaren.table.DestinationTreeCombo();
        List<feature.destination.Destination> routes = new ArrayList<feature.destination.Destination>();
        // Without a context the list is empty and no routes are offered; with one, its exchanges
        // are used.
        List<String> names = order.getContext() == null ? new ArrayList<String>() : order.getContext().getExchanges();
        if (names.isEmpty() && order.getContext() != null) {
            // With no listed exchanges, the routes fall back to SMART and the contract's own
            // exchange.
            names = java.util.Arrays.asList("SMART", order.getContext().getExchange());
        }
        // The LinkedHashSet drops duplicates but keeps first-seen order, so a contract whose
        // exchange is SMART gets a single SMART route, and SMART stays first.
        for (String name : new java.util.LinkedHashSet<String>(names)) {
            routes.add(new feature.destination.Destination(name, feature.destination.DestinationType.EXCHANGE, null, null));
        }
        feature.destination.DestinationRoute tree = new feature.destination.DestinationModel(routes, null).createRoute(routes);
        destination.setDestination(tree);
        // the combo shows the order's route, else the contract's exchange, until another is picked
        String route = order.hasRoute() ? order.getDestinationName() : order.getExchange();
        // Nodes are searched two levels deep. Each match replaces the node list, so if several
        // nodes share the name the last one wins.
        for (veldaren.table.RouteNode group : tree.getChildren()) {
            for (veldaren.table.RouteNode node : group.getChildren()) {
                if (node.getName().equals(route)) {
                    destination.setNodeList(java.util.Collections.singletonList(node));
                }
            }
        }
        fields.add(new JLabel(ji18n.Language.translate("Destination")));
        fields.add(destination);
        JButton whatIf = new JButton(ji18n.Language.translate("What_if_Scenario"));
        // The preview reads the spinners when the button is clicked, not the values they had when
        // the ticket opened.
        whatIf.addActionListener(e -> previewWhatIf(order, size, price, stop));
        fields.add(whatIf);
        JPanel orderTab = new JPanel(new BorderLayout());
        orderTab.add(fields, BorderLayout.NORTH);
        JTabbedPane sections = new JTabbedPane();
        sections.addTab(ji18n.Language.translate("Order"), orderTab);
        List<TicketSection> parts = new ArrayList<TicketSection>();
        trader.order.entry.scale.ScalePanel scale = new trader.order.entry.scale.ScalePanel(entry);
        JPanel scaleTab = new JPanel(new BorderLayout());
        scaleTab.add(scale, BorderLayout.CENTER);
        trader.order.entry.scale.ScaleSummaryPanel summary = new trader.order.entry.scale.ScaleSummaryPanel(entry);
        trader.order.entry.scale.ScaleChartPanel chart = new trader.order.entry.scale.ScaleChartPanel(entry);
        scale.setChartPanel(chart);
        scale.setSummaryPanel(summary);
        scaleTab.add(summary, BorderLayout.EAST);
        scaleTab.add(chart, BorderLayout.SOUTH);
        addSection(sections, parts, scale, scaleTab, element);
        // Both panels are activated here, and both exit paths (cancel or finished order, and a
        // successful apply) deactivate them again.
        summary.activate();
        chart.activate();
        if (TradingClient.getInstance() != null && TradingClient.getInstance().isAdvisor()) {
            // The params are created only when the order has none, so an allocation already on the
            // order is kept when the ticket is reopened.
            if (order.getAllocationParams() == null) {
                // the allocation the advisor section edits, with the profile remembered as the default of the order's kind
                order.setAllocationParams(new jfa.allocations.AllocationParams());
                jfa.profiles.clearing.ClearingDefaultsList defaults = TradingClient.getInstance().getClearingStore().getDefaults();
                // Without clearing defaults the new params stay empty.
                if (defaults != null) {
                    TradingClient.getInstance().getAccountManager().loadAllocationParams(
                            defaults.getProfileName(order.getSecurityType(), order.getExchange()), order.getAllocationParams());
                }
            }
            trader.order.advisor.AdvisorPanel advisor = new trader.order.advisor.AdvisorPanel(entry);
            addSection(sections, parts, advisor, advisor, element);
        }
        // the integrated ticket's order-entry form: the order's terms in the ticket's fields
        feature.integratedticket.orderentry.OrderEntryController ticket = new feature.integratedticket.orderentry.OrderEntryController();
        ticket.setFixOrder(order);
        ticket.setOrder(order);
        sections.addTab(obtator.trader.common.tag.Tags.ORDER_INFORMATION.text(), ticket.formPanel());
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.add(sections, BorderLayout.CENTER);
        // When a section is named, the title is the order's description followed by " - " and the
        // section's title.
        String title = order.getDescription() + (element == null ? "" : " - " + element.getTitle());
        // After an error the same panel is shown again, so the values the user typed stay in the
        // fields.
        while (true) {
            int answer = JOptionPane.showConfirmDialog(TradingClient.getActiveWindow(), panel, title,
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            // a finished order's ticket only shows its terms
            if (answer != JOptionPane.OK_OPTION || order.isFinished()) {
                summary.deactivate();
                chart.deactivate();
                return;
            }
            try {
                // Text typed without leaving the field is committed first, so the sections and
                // setters below read it.
                commit(size, price, stop);
                for (TicketSection part : parts) {
                    // the scale writes price and size too: it applies when it is the section shown
                    if (part != scale || sections.getSelectedComponent() == scaleTab) {
                        part.apply();
                    }
                }
                // One writer sets the terms: the ticket form when its tab is shown, the spinners
                // and destination when any other non-scale tab is shown, and otherwise the scale
                // section above.
                if (sections.getSelectedComponent() == ticket.formPanel()) {
                    ticket.formPanel().apply();
                } else if (sections.getSelectedComponent() != scaleTab) {
                    order.setQuantity(((Number) size.getValue()).intValue());
                    // A price off the ticks throws here; the error is shown and the dialog opens
                    // again.
                    order.setPrice(checked(price));
                    order.setStopPrice(checked(stop));
                    // The route changes only when the selected node carries a destination;
                    // otherwise the order keeps its current route.
                    if (destination.getSelectedDestination() != null && destination.getSelectedDestination().getDestination() != null) {
                        order.setDestination(destination.getSelectedDestination().getName());
                    }
                }
                // The loop is left only after every apply above has finished without throwing.
                break;
            } catch (DisplayException e) {
                JOptionPane.showMessageDialog(panel, e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
            }
        }
        summary.deactivate();
        chart.deactivate();
        // The order is marked and its listeners are told before it is sent, so they see the new
        // terms.
        order.setModified(true);
        order.fireChanged();
        if (order.isSubmitted()) {
            manager.updateOrder(order);
        } else if (manager.confirmOrder(order)) {
            manager.send(order);
        }
    }

    private static void addSection(JTabbedPane tabs, List<TicketSection> parts, TicketSection part,
            java.awt.Component tab, ComponentElement element) {
        // The section loads the order's current values before it is activated and added as a tab.
        part.restoreFromOrder();
        part.activate();
        parts.add(part);
        tabs.addTab(part.getElement().getTitle(), tab);
        // Only a section whose element equals the requested one is selected; otherwise the first
        // tab, "Order", stays in front.
        if (element != null && element.equals(part.getElement())) {
            tabs.setSelectedComponent(tab);
        }
    }

    /** A text typed into a field becomes its value (OK or What-if clicked before the field lost the focus). */
    public static void commit(JSpinner... fields) {
        for (JSpinner field : fields) {
            // The cast holds for the spinners built here, which use the default spinner editors.
            JFormattedTextField text = ((JSpinner.DefaultEditor) field.getEditor()).getTextField();
            try {
                // The edit is committed only when the text differs from the formatted current
                // value, so an untouched field is not parsed again.
                if (!text.getText().equals(text.getFormatter().valueToString(text.getValue()))) {
                    text.commitEdit();
                }
            } catch (ParseException e) {
                // a text that does not read keeps the field's last value, as when the field loses the focus
            }
        }
    }

    /** The price of the field, or none (Double.MAX_VALUE); a price off the contract's ticks is refused. */
    private static double checked(JSpinner field) throws DisplayException {
        // The cast holds only for spinners built by priceSpinner.
        PriceModel model = (PriceModel) field.getModel();
        Double value = (Double) model.getValue();
        if (value == null) {
            // Double.MAX_VALUE is the order's "no price" value, the same value priceSpinner shows
            // as an empty field.
            return Double.MAX_VALUE;
        }
        if (!model.rules.isValid(value)) {
            // The message shows the refused value together with that value rounded each way by the
            // rules.
            throw new DisplayException(ji18n.Language.translate("Invalid") + ": " + value
                    + " (" + model.rules.format(model.rules.roundTo(value, false)) + " / "
                    + model.rules.format(model.rules.roundTo(value, true)) + ")");
        }
        return value.doubleValue();
    }

    /** A price field of the order: its arrows, typing and text follow the price spinner rules. */
    private static JSpinner priceSpinner(FixOrder order, double value) {
        JSpinner spinner = new JSpinner();
        final PriceModel model = new PriceModel(new PriceSpinnerRules(order, spinner),
                value == Double.MAX_VALUE || value <= 0 ? null : Double.valueOf(value));
        spinner.setModel(model);
        JFormattedTextField text = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
        text.setEditable(true);
        // The formatter sends both reading and display through the rules, and blank text reads as
        // null, which clears the price.
        text.setFormatterFactory(new JFormattedTextField.AbstractFormatterFactory() {
            public JFormattedTextField.AbstractFormatter getFormatter(JFormattedTextField tf) {
                return new JFormattedTextField.AbstractFormatter() {
                    public Object stringToValue(String s) throws ParseException {
                        Number n = s == null || s.trim().length() == 0 ? null : model.rules.parseText(s, true);
                        return n == null ? null : Double.valueOf(n.doubleValue());
                    }

                    public String valueToString(Object v) {
                        return v == null ? "" : model.rules.format((Number) v);
                    }
                };
            }
        });
        // The starting value is set again on the text field, so it is shown through the new
        // formatter.
        text.setValue(model.getValue());
        return spinner;
    }

    /** Steps a price by the contract's increment at that price; the arrows land on valid ticks. */
    static class PriceModel extends AbstractSpinnerModel {
        final PriceSpinnerRules rules;
        /**
         * Null means the field has no price.
         */
        private Double value;

        PriceModel(PriceSpinnerRules rules, Double value) {
            this.rules = rules;
            this.value = value;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object v) {
            Double next = v == null ? null : Double.valueOf(((Number) v).doubleValue());
            // An event fires only on a real change, so setting the same price again does not
            // notify the editor.
            if (!java.util.Objects.equals(next, value)) {
                value = next;
                fireStateChanged();
            }
        }

        public Object getNextValue() {
            // An empty field steps up from 0, by the increment the rules give at 0.
            double v = value == null ? 0 : value.doubleValue();
            return Double.valueOf(rules.roundTo(v + rules.snapToStep(v).doubleValue(), false).doubleValue());
        }

        public Object getPreviousValue() {
            double v = value == null ? 0 : value.doubleValue();
            double step = rules.snapToStep(v).doubleValue();
            // A step that would go below zero returns null, which leaves the spinner unchanged.
            // For example, at 0.03 with a step of 0.05 the result is -0.02, so the down arrow does
            // nothing.
            return v - step < 0 ? null : Double.valueOf(rules.roundTo(v - step, true).doubleValue());
        }
    }

    /** Sends a copy of the order with the ticket's terms for a preview; its answer opens the what-if window. */
    private void previewWhatIf(final FixOrder order, JSpinner size, JSpinner price, JSpinner stop) {
        // The preview works on a copy, so the ticket's order keeps its terms.
        FixOrder copy = manager.copyOrder(order);
        commit(size, price, stop);
        copy.setQuantity(((Number) size.getValue()).intValue());
        Object p = price.getValue();
        Object s = stop.getValue();
        // An empty field becomes Double.MAX_VALUE, as in checked, but here the price is not tested
        // against the ticks.
        copy.setPrice(p == null ? Double.MAX_VALUE : ((Number) p).doubleValue());
        copy.setStopPrice(s == null ? Double.MAX_VALUE : ((Number) s).doubleValue());
        manager.requestWhatIf(order, copy, new trader.order.OrderEventListener() {
            public void onOrderAccepted(FixOrder o, final OrderPreviewResult result) {
                // The window is built later on the event thread through invokeLater.
                SwingUtilities.invokeLater(() -> {
                    // it opens over the main window while the ticket is still open (and modal)
                    trader.order.confirm.WhatIfDialog d = new trader.order.confirm.WhatIfDialog(
                            TradingClient.getInstance().getMainFrame(), order, result);
                    // Excluding the dialog from modality lets it take input while the modal ticket
                    // is still open.
                    d.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    d.display();
                });
            }

            public void onOrderError(FixOrder o, OrderPreviewResult result, ji18n.messages.LocalizedMessage message) {
                // Errors and rejections appear only in the status bar; no window opens for them.
                TradingClient.getInstance().setStatus(String.valueOf(message));
            }

            public void onOrderRejected(FixOrder o, jexec.OrderRejection rejection) {
                TradingClient.getInstance().setStatus(rejection.getReason());
            }
        });
    }
}
