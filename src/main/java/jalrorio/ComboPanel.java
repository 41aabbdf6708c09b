/*
 * Builds a combo order from a table of legs and places it. The constructor fills legContexts and
 * legModel in step, then finds a stock underlying, either at once or through an asynchronous
 * security definition request, and buildHedge adds the delta hedge setup. Edits to the Ratio or
 * Delta cells recompute the legs' delta shown in the hedge panel, and a hedge order set on
 * orderModel comes back as a change to the underlying leg's ratio. Place sends the combo key to
 * the combo manager, whose callback returns to the event thread so that submit can add the row and
 * submit the order.
 */
package jalrorio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import jclient.FixOrder;
import jclient.OrderContext;
import jclient.OrderCreator;
import jclient.TableLocation;
import jclient.TablePageModel;
import jclient.TradingClient;

import jalrorio.proxy.ComboProxy;
import jalrorio.proxy.WindowProxy;

import jfix.ComboTypes;
import jfix.PositionType2;

import jmarketrules.PriceUtils;

import belvalio.DNUnderlyingInfo;

import elrelin.Instrument;
import elrelin.SecDef;

import syvivio.OrderType;

import trader.common.data.DataCallback;

/**
 * The combo window's panel: the legs of a combo (each contract in a signed ratio, a negative one sold, and
 * its delta), the combo order (action, quantity, limit price; none is a market order) and the delta
 * hedge panel. Place defines the combo with the server (its combo key "conid_ratio;..."), adds
 * the combo's row to the page under the row it was opened from and submits the order on it. The
 * hedge panel's delta is the legs' delta per contract of the hedged leg; its Apply adds the
 * underlying leg that makes the combo delta neutral.
 */
public class ComboPanel extends JPanel implements ComboPanelContext {
    /**
     * Contract size of every option leg; it scales the share count in getLegsDelta and is also
     * what getPriority returns.
     */
    private static final int OPTION_MULTIPLIER = 100;

    private final TableLocation location;
    /** The page shown when the window is opened: the one the location's row is on. */
    private final TablePageModel page = TradingClient.getInstance().getActivePage();
    /**
     * Entry i here is the contract of legModel row i; ratioAt, getLegsDelta, getCode and
     * getStrategyModel read both by the same index, and addLeg is the place that adds to both.
     */
    private final List<OrderContext> legContexts = new ArrayList<OrderContext>();
    private final DefaultTableModel legModel = new DefaultTableModel(new Object[] { "Leg", "Ratio", "Type", "Delta" }, 0) {
        // Only Ratio and Delta may be edited; the symbol and type come from the contract.
        public boolean isCellEditable(int row, int column) {
            return column == 1 || column == 3;
        }

        public Class getColumnClass(int column) {
            // The Integer and Double classes make JTable use numeric editors, so an edited cell
            // holds a Number (or null when emptied), which ratioAt and getLegsDelta cast to
            // Number.
            return column == 1 ? Integer.class : column == 3 ? Double.class : String.class;
        }
    };
    private final InstrumentSource instruments = new InstrumentSource();
    private final OrderModel orderModel = new OrderModel() {
        // The super call records the hedge order; the leg change is then posted to the Swing event
        // thread, where the table model is changed.
        public synchronized void setHedgeOrder(final int quantity, final char side, final Instrument underlying) {
            super.setHedgeOrder(quantity, side, underlying);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    addHedgeLeg(quantity, side);
                }
            });
        }
    };
    private final JComboBox actionBox = new JComboBox(new Object[] { "BUY", "SELL" });
    private final JTextField quantityField = new JTextField("1", 5);
    /**
     * Left empty, the order is placed as a market order (see place).
     */
    private final JTextField limitField = new JTextField(7);
    private final JButton placeButton = new JButton("Place");
    private final JLabel statusLabel = new JLabel(" ");
    /**
     * Set by buildHedge; while it is null, getSymbol falls back to the first leg's root symbol.
     */
    private OrderContext underlying;
    private Instrument hedge;
    private ComboPanelSetup setup;
    /**
     * The server-defined combo, set by submit; getSecurityDef returns null until then.
     */
    private OrderContext combo;

    /**
     * @param contracts the contracts of the selected rows; a combo among them gives its legs
     * @param location  the page row the combo's row goes to
     */
    public ComboPanel(List<OrderContext> contracts, TableLocation location) {
        super(new BorderLayout());
        this.location = location;
        // A combo contract with legs is expanded into those legs, each taken from the contract
        // cache by conid or built from the leg's own fields. Its ratio is rounded to an int, so
        // 1.6 becomes 2. Any other contract becomes one leg bought once.
        for (OrderContext c : contracts) {
            if (c.isCombo() && !c.legs().isEmpty()) {
                for (ComboLeg leg : c.legs()) {
                    OrderContext lc = TradingClient.getInstance().getContractCache().find(leg.getConid());
                    addLeg(lc != null ? lc : new OrderContext(leg.getConid(), leg.getSymbol(), leg.getPositionType(),
                            leg.getListing().getExchange(), leg.getCurrency()), (int) Math.round(leg.ratio()));
                }
            } else {
                addLeg(c, 1);
            }
        }
        // Any change to the table, a row added by addLeg or an edited ratio or delta, reaches the
        // hedge panel; before buildHedge this does nothing because setup is still null.
        legModel.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                updateDelta();
            }
        });
        JTable table = new JTable(legModel);
        table.setPreferredScrollableViewportSize(new java.awt.Dimension(460, 90));
        placeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                place();
            }
        });
        final JTextField legField = new JTextField(14);
        legField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The field is cleared at once, but the leg is only added when the asynchronous
                // lookup answers.
                lookUpLeg(legField.getText().trim());
                legField.setText("");
            }
        });
        JPanel add = new JPanel(new FlowLayout(FlowLayout.LEFT));
        add.add(new JLabel("Add leg:"));
        add.add(legField);
        JPanel order = new JPanel(new FlowLayout(FlowLayout.LEFT));
        order.add(actionBox);
        order.add(new JLabel("Quantity:"));
        order.add(quantityField);
        order.add(new JLabel("Limit price:"));
        order.add(limitField);
        order.add(placeButton);
        JPanel south = new JPanel(new BorderLayout());
        south.add(order, BorderLayout.NORTH);
        south.add(statusLabel, BorderLayout.SOUTH);
        JPanel north = new JPanel(new BorderLayout());
        north.add(new JScrollPane(table), BorderLayout.CENTER);
        north.add(add, BorderLayout.SOUTH);
        add(north, BorderLayout.NORTH);
        add(south, BorderLayout.SOUTH);
        // Called last because the underlying is picked from the legs added above.
        findUnderlying();
    }

    /** Opens the combo window on the contracts. */
    public static ComboPanel open(List<OrderContext> contracts, TableLocation location) {
        JFrame frame = new JFrame("Combo");
        ComboPanel panel = new ComboPanel(contracts, location);
        frame.getContentPane().add(panel);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        return panel;
    }

    /**
     * Delta starts at 0 for an option, to be entered by the user, and at 1 for any other contract,
     * so a stock leg counts one share per unit of ratio.
     */
    private void addLeg(OrderContext c, int ratio) {
        legContexts.add(c);
        legModel.addRow(new Object[] { c.getSymbol(), Integer.valueOf(ratio), c.getSecTypeCode(),
                Double.valueOf(isOption(c) ? 0 : 1) });
    }

    /** Looks up the typed contract (such as "AAPL 261218C200") and adds it as a leg bought once. */
    public void lookUpLeg(String symbol) {
        if (symbol.length() == 0) {
            return;
        }
        // Only the first definition returned is used; no answer or an empty one leaves the legs
        // unchanged.
        TradingClient.getInstance().getSecDefProcessor().requestSecDefBySymbolExchange(symbol, "SMART", "USD", null,
                new jclient.SecDefProcessor() {
                    public void process(elrelin.SecDefResponse response, TradingClient client, jclient.SecDefCallback model) {
                        if (response == null || response.getSecDefs().isEmpty()) {
                            return;
                        }
                        final OrderContext leg = client.getContractCache().forContract((SecDef) response.getSecDefs().get(0));
                        // The answer may arrive off the event thread, so the row is added through
                        // invokeLater.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                addLeg(leg, 1);
                            }
                        });
                    }
                });
    }

    private static boolean isOption(OrderContext c) {
        return c.getPositionType() == PositionType2.OPTION || "OPT".equals(c.getSecTypeCode());
    }

    private static int multiplierOf(OrderContext c) {
        return isOption(c) ? OPTION_MULTIPLIER : 1;
    }

    /** The hedge's underlying: a stock leg, else the stock of the first leg's symbol (looked up when not known). */
    private void findUnderlying() {
        // Search order: the first stock leg; else the cached contract for the first leg's symbol
        // up to its first space ("AAPL 261218C200" gives "AAPL"), used only if it is a stock; else
        // a server request for that root.
        for (OrderContext c : legContexts) {
            if (c.getPositionType() == PositionType2.STOCK) {
                buildHedge(c);
                return;
            }
        }
        // With no legs there is no underlying and no hedge panel.
        if (legContexts.isEmpty()) {
            return;
        }
        final String root = legContexts.get(0).getSymbol().split(" ")[0];
        OrderContext known = TradingClient.getInstance().getContractCache().findBySymbol(root);
        if (known != null && known.getPositionType() == PositionType2.STOCK) {
            buildHedge(known);
            return;
        }
        TradingClient.getInstance().getSecDefProcessor().requestSecDefBySymbolExchange(root, "SMART", "USD", null,
                new jclient.SecDefProcessor() {
                    public void process(elrelin.SecDefResponse response, TradingClient client, jclient.SecDefCallback model) {
                        if (response == null || response.getSecDefs().isEmpty()) {
                            return;
                        }
                        final OrderContext u = client.getContractCache().forContract((SecDef) response.getSecDefs().get(0));
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                buildHedge(u);
                            }
                        });
                    }
                });
    }

    /** Adds the delta hedge panel for the underlying; the first other leg is the hedged instrument. */
    void buildHedge(OrderContext under) {
        underlying = under;
        Instrument u = new Instrument(under.getSecTypeCode(), under.getSymbol(), under.getSymbol());
        u.setConid(under.getConid());
        // Both instruments go into this panel's own InstrumentSource, the underlying under
        // UNDERLYING and the hedged leg under HEDGE_INSTRUMENT.
        instruments.getInstruments(PositionType2.UNDERLYING, isActive()).add(u, "", under.getExchange(), under.getCurrency());
        // If every leg has the underlying's conid, the underlying is its own hedged instrument.
        OrderContext hedged = under;
        for (OrderContext c : legContexts) {
            if (c.getConid() != under.getConid()) {
                hedged = c;
                break;
            }
        }
        Instrument h = new Instrument(hedged.getSecTypeCode(), hedged.getSymbol(), hedged.getSymbol());
        h.setConid(hedged.getConid());
        h.setUnderConid(under.getConid());
        hedge = h;
        instruments.getInstruments(PositionType2.HEDGE_INSTRUMENT, false).add(h, null, null, null);
        // Overriding getInstrumentSource gives the setup the instruments registered above instead
        // of the setup's own empty source.
        setup = new ComboPanelSetup(this) {
            public InstrumentSource getInstrumentSource() {
                return instruments;
            }
        };
        add(new ComboOrderPanel(setup), BorderLayout.CENTER);
        // The price field is prefilled only when the underlying has a market price.
        if (under.hasMarketPrice()) {
            setup.getUnderlyingPanel().getPriceField().setValue(under.getMarketPrice());
        }
        // The first delta is pushed here, since updateDelta skipped every earlier table change.
        updateDelta();
        // The constructor calls findUnderlying before open puts the panel in a frame, so a hedge
        // built then has no window to pack and is laid out by open's pack.
        if (SwingUtilities.getWindowAncestor(this) != null) {
            SwingUtilities.getWindowAncestor(this).pack();
        }
    }

    /** The legs' delta per contract of the hedged leg: the sum of ratio times delta times multiplier. */
    double getLegsDelta() {
        // Example: option legs of ratio 1, delta 0.5 and ratio -1, delta 0.3 give 50 - 30 = 20
        // shares, divided by getPriority 100 gives 0.2; adding a stock leg of ratio -20 and delta
        // 1 brings the shares to 0.
        double shares = 0;
        for (int i = 0; i < legContexts.size(); i++) {
            Object delta = legModel.getValueAt(i, 3);
            // A null Delta cell counts as 0.
            shares += ratioAt(i) * (delta == null ? 0 : ((Number) delta).doubleValue())
                    * multiplierOf(legContexts.get(i));
        }
        // The share sum is divided by getPriority and rounded by PriceUtils.round with 2.
        return PriceUtils.round(shares / getPriority(), 2);
    }

    /** A leg's signed ratio; an emptied Ratio cell (the editor stores null) counts as 0. */
    private int ratioAt(int row) {
        Object ratio = legModel.getValueAt(row, 1);
        return ratio == null ? 0 : ((Number) ratio).intValue();
    }

    private void updateDelta() {
        // Null until buildHedge has run.
        if (setup != null) {
            // the hedge sizes its shares by the contract size the legs' delta is given per
            hedge.setMultiplier(getPriority());
            setup.getUnderlyingPanel().setDelta(getLegsDelta());
        }
    }

    /** The hedge the panel applied: the underlying leg bought (side '1') or sold by that many. */
    void addHedgeLeg(int quantity, char side) {
        // Side '2' makes the ratio negative (sold), any other side positive: quantity 20 with side
        // '2' gives -20.
        int ratio = side == '2' ? -quantity : quantity;
        // The hedge's conid, delta and price go into the order model's global underlying, which
        // place puts into the combo key once the model has a hedge order.
        DNUnderlyingInfo info = orderModel.getGlobalUnderlying();
        info.setConid(underlying.getConid());
        info.setDelta(setup.getUnderlyingPanel().getDelta());
        info.setUnderlyingPrice(setup.getUnderlyingPanel().getPrice());
        // When the underlying is already a leg, the hedge adds to its ratio (-20 plus 5 gives -15)
        // and no status text is set; the cell change reruns updateDelta.
        for (int i = 0; i < legContexts.size(); i++) {
            if (legContexts.get(i).getConid() == underlying.getConid()) {
                legModel.setValueAt(Integer.valueOf(ratio + ratioAt(i)), i, 1);
                return;
            }
        }
        // Otherwise a new row is added, which also fires updateDelta.
        addLeg(underlying, ratio);
        statusLabel.setText("Hedge leg: " + (ratio > 0 ? "BUY " : "SELL ") + Math.abs(ratio) + " " + underlying.getSymbol());
    }

    /** The combo key: each leg as conid_ratio, separated by ';' (legs of ratio 0 left out). */
    public String getCode() {
        // Example: conids 11 and 22 with ratios 1 and -2 give "11_1;22_-2"; a ratio of 0 drops a
        // leg from the key without removing its row.
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < legContexts.size(); i++) {
            int ratio = ratioAt(i);
            if (ratio != 0) {
                key.append(key.length() == 0 ? "" : ";").append(legContexts.get(i).getConid()).append('_').append(ratio);
            }
        }
        return key.toString();
    }

    /** Defines the combo with the server; once defined, its row is added and the order submitted. */
    void place() {
        final int quantity;
        final double limit;
        try {
            // The quantity must be an integer; an empty limit becomes Double.MAX_VALUE, which
            // submit reads as a market order, and unparsable text in either field stops here with
            // a message.
            quantity = Integer.parseInt(quantityField.getText().trim());
            limit = limitField.getText().trim().length() == 0 ? Double.MAX_VALUE : Double.parseDouble(limitField.getText().trim());
        } catch (NumberFormatException e) {
            statusLabel.setText("Invalid quantity or price");
            return;
        }
        // No ';' means fewer than two legs have a nonzero ratio.
        if (getCode().indexOf(';') < 0) {
            statusLabel.setText("A combo needs two legs");
            return;
        }
        // The hedge's underlying info goes into the key only when the order model holds a hedge
        // order; otherwise null.
        ConidExchangeComboKey key = new ConidExchangeComboKey(0, getExchange(), getCode(), getSymbol(), ComboTypes.NONE,
                false, 0, 0, 0, 1, orderModel.hasHedgeOrder() ? orderModel.getGlobalUnderlying() : null);
        // Place stays disabled while the definition is pending; submit or onError enables it
        // again.
        setEnabledState(false);
        statusLabel.setText("Defining combo " + key.getComboKeyStr());
        TradingClient.getInstance().getComboManager().placeOrder(key, new DataCallback() {
            // Both callbacks return to the event thread before they touch the labels or the page.
            public void onOrder(final OrderContext order) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        submit(order, quantity, limit);
                    }
                });
            }

            public void onError(final String message) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        statusLabel.setText(message);
                        setEnabledState(true);
                    }
                });
            }
        });
    }

    /** Adds the combo's row at the window's location and submits the order on it. */
    void submit(OrderContext order, int quantity, double limit) {
        combo = order;
        // Place is enabled again before the page check, so it is usable even when no page exists.
        setEnabledState(true);
        if (page == null) {
            statusLabel.setText("No page for the combo");
            return;
        }
        // The row is added at the location's row and subscribed to market data only the first
        // time; placing the same combo again reuses its row.
        if (!page.containsOrder(order)) {
            page.addOrder(location.getRow(), order);
            TradingClient.getInstance().getMarketDataManager().subscribe(order);
        }
        OrderCreator creator = new OrderCreator();
        creator.setSide("SELL".equals(actionBox.getSelectedItem()) ? FixOrder.SELL : FixOrder.BUY);
        creator.setQuantity(quantity);
        // The Double.MAX_VALUE set by place maps to MKT with no limit price; any other value gives
        // LMT with that price.
        creator.setOrderType(OrderType.fromFixString(limit == Double.MAX_VALUE ? "MKT" : "LMT"));
        if (limit != Double.MAX_VALUE) {
            creator.setLimitPrice(limit);
        }
        creator.setTransmit(true);
        // The page prepares the order before it is submitted.
        page.prepare(creator);
        FixOrder fix = page.submit(order, creator, null);
        // The status shows the order id, or "not made" when submit returned null.
        statusLabel.setText("Combo " + order.getConid() + " " + getCode() + ": order " + (fix == null ? "not made" : fix.getOrderId()));
    }

    private String getSymbol() {
        // The underlying's symbol, else the first leg's root symbol, else "" when there are no
        // legs.
        return underlying != null ? underlying.getSymbol() : legContexts.isEmpty() ? "" : legContexts.get(0).getSymbol().split(" ")[0];
    }

    public ComboContext getContext() {
        return new ComboContext(new ComboDataKey(getSymbol(), getExchange(), getCurrency(), 0));
    }

    public elrelin.SecurityDef getSecurityDef() {
        // Null until submit has stored a defined combo.
        if (combo == null) {
            return null;
        }
        elrelin.SecurityDef def = new elrelin.SecurityDef();
        def.setConid(combo.getConid());
        def.setSymbol(combo.getSymbol());
        def.setExchange(combo.getExchange());
        def.setCurrency(combo.getCurrency());
        def.setType(PositionType2.COMBO);
        return def;
    }

    public ComboStrategyModel getStrategyModel() {
        List<ComboLeg> legs = new ArrayList<ComboLeg>();
        // Every row becomes a leg, including those of ratio 0, which getCode leaves out.
        for (int i = 0; i < legContexts.size(); i++) {
            OrderContext c = legContexts.get(i);
            legs.add(new ComboLeg(i, c.getConid(), c.getSymbol(), c.getSecTypeCode(), c.getExchange(), c.getCurrency(),
                    getSymbol(), c.getPositionType(), null, ratioAt(i), 0));
        }
        double quantity;
        try {
            quantity = Double.parseDouble(quantityField.getText().trim());
        } catch (NumberFormatException e) {
            // An unparsable quantity gives 0 here instead of failing.
            quantity = 0;
        }
        return new ComboStrategyModel(getContext().getKey(), new ComboLegDefinition(getSecurityDef(), legs, quantity));
    }

    public String getName() {
        return "Combo";
    }

    public ComboProxy getProxy() {
        // Built on the frame that holds this panel and on the page row the combo goes to.
        return new WindowProxy((JFrame) SwingUtilities.getWindowAncestor(this), location);
    }

    public void setEnabledState(boolean enabled) {
        placeButton.setEnabled(enabled);
    }

    /** The window's instrument lists are its own. */
    public boolean isActive() {
        return true;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public String getDescription() {
        return getSymbol() + " " + getCode();
    }

    public PositionType2 getColumnType() {
        return PositionType2.COMBO;
    }

    public String getCurrency() {
        // The first leg's currency, or USD when there are no legs or it has none.
        return legContexts.isEmpty() || legContexts.get(0).getCurrency() == null ? "USD" : legContexts.get(0).getCurrency();
    }

    public String getExchange() {
        return "SMART";
    }

    /** The contract size of the hedged leg: the delta per contract times this is the delta in shares. */
    public int getPriority() {
        // Returns 100 as soon as any leg is an option, else 1; getLegsDelta divides by it and
        // updateDelta sets it as the hedge's multiplier.
        for (OrderContext c : legContexts) {
            if (isOption(c)) {
                return OPTION_MULTIPLIER;
            }
        }
        return 1;
    }
}
