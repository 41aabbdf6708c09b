/*
 * Bond confirmation window built on the general order confirm dialog, adding an orders table and a
 * muni order panel to its content. The static factories share one class-synchronized cache of
 * windows keyed by owner and source order, and a window leaves that cache only when it is closed.
 * Most helpers delegate to mainPanel, which addExtras creates during buildContent. The confirm
 * button, the title and confirmability depend on the order's view-only state, the preview result
 * and the static mode flag.
 */
package trader.order.confirm;

import java.awt.Color;
import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.event.ListSelectionListener;

import jclient.FixOrder;
import jclient.OrderContext;

import elrelin.HtmlSummaryPanel;

import jutils.Log;
import jutils.thread.Debouncer;

import trader.common.ComponentFactory;
import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;
import trader.configuration.gui.HighlightRow;
import trader.order.confirm.muni.MuniOrderConfirm;

public class BondOrderConfirm extends GeneralOrderConfirm {
    private static final Color ORANGE = new Color(0xFF7F27);
    private static final String BOND_ORDER_KEY = "BOND_ORDER_CONFIRM";
    private static final Dimension PREFERRED_SIZE = new Dimension(1024, 640);
    private static final Dimension MIN_SIZE = new Dimension(800, 500);
    private final Debouncer debounceTimer;
    private HtmlSummaryPanel ordersPanel;
    private MuniOrderConfirm mainPanel;
    // one open window per owner and source order
    private static final HashMap INSTANCES = new HashMap();
    private final OrderWindowKey cacheKey;
    private boolean initialized;
    private HighlightRow layoutConfig;

    /**
     * Only in mode 0 is a missing window built and cached, so a second call with an equal key
     * returns the cached window and ignores its order argument; outside mode 0 only an already
     * cached window is returned.
     */
    public static synchronized BondOrderConfirm openDialog(JDialog owner,
                                                           feature.messages.DialogTitle title, FixOrder order, FixOrder srcOrder) {
        OrderWindowKey key = new OrderWindowKey(owner, srcOrder);
        BondOrderConfirm win = (BondOrderConfirm) INSTANCES.get(key);
        if (OrderConfirmPanelBase.mode == 0) {
            if (win == null) {
                win = new BondOrderConfirm(key, owner, title, order);
                INSTANCES.put(key, win);
            }
        }
        return win;
    }

    public static synchronized BondOrderConfirm openFrame(JFrame owner,
                                                          feature.messages.DialogTitle title, FixOrder order, FixOrder srcOrder) {
        OrderWindowKey key = new OrderWindowKey(owner, srcOrder);
        BondOrderConfirm win = (BondOrderConfirm) INSTANCES.get(key);
        if (OrderConfirmPanelBase.mode == 0) {
            if (win == null) {
                win = new BondOrderConfirm(key, owner, title, order);
                INSTANCES.put(key, win);
            }
        }
        return win;
    }

    /**
     * The base constructor runs before debounceTimer and cacheKey are assigned; the Debouncer runs
     * a ConfirmRunnable for this window with a delay of 250, and flushPending triggers it.
     */
    private BondOrderConfirm(OrderWindowKey key, JDialog owner,
                             feature.messages.DialogTitle title, FixOrder order) {
        super(owner, title, order, BOND_ORDER_KEY);
        debounceTimer = Debouncer.create(250, new ConfirmRunnable(this));
        cacheKey = key;
    }

    private BondOrderConfirm(OrderWindowKey key, JFrame owner,
                             feature.messages.DialogTitle title, FixOrder order) {
        super(owner, title, order, BOND_ORDER_KEY);
        debounceTimer = Debouncer.create(250, new ConfirmRunnable(this));
        cacheKey = key;
    }

    @Override
    protected JPanel buildControls() {
        JPanel controls = super.buildControls();
        // The confirm button keeps the state the base gave it only in mode 0 for an order that is
        // not view-only; every other case disables it.
        if (OrderConfirmPanelBase.mode == 0) {
            if (!getOrder().getOrderState().isViewOnly()) {
                return controls;
            }
        }
        getConfirmButton().setEnabled(false);
        return controls;
    }

    @Override
    public Dimension getDefaultSize() {
        return PREFERRED_SIZE;
    }

    @Override
    public Dimension getMinimumSize() {
        return MIN_SIZE;
    }

    /**
     * Returns the content without the BorderLayout.NORTH wrapper that the general dialog puts
     * around it.
     */
    @Override
    protected JPanel wrapNorth(JPanel child) {
        return child;
    }

    @Override
    protected void addSection(JPanel container, JPanel section) {
        // In mode 0 the row stored through setLayoutConfig is added undecorated and every other
        // section is decorated; outside mode 0 all sections are decorated.
        if (OrderConfirmPanelBase.mode == 0) {
            if (section != layoutConfig) {
                ComponentFactory.decorate(section);
            }
        } else {
            ComponentFactory.decorate(section);
        }
        super.addSection(container, section);
    }

    @Override
    protected void addSections(JPanel container, JPanel header, JPanel footer) {
        // Switches the content pane to a vertical box and stacks container, header and footer in
        // that order, so the header sits below the main container.
        getContentPane().setLayout(new BoxLayout(getContentPane(),
                BoxLayout.Y_AXIS));
        getContentPane().add(container);
        getContentPane().add(header);
        getContentPane().add(footer);
    }

    public void flushPending() {
        debounceTimer.trigger();
    }

    public void setButtonEnabled(boolean state) {
        getConfirmButton().setEnabled(state);
    }

    @Override
    protected void addExtras(JPanel ref, OrderConfirmController model) {
        
        // mainPanel must exist before BondOrdersPanel, which receives it; the orders panel is
        // added first, then the muni panel, each followed by a spacer.
        mainPanel = new MuniOrderConfirm(this, model);
        ordersPanel = new BondOrdersPanel(this,
        		mainPanel);
        ordersPanel.setBorder(ComponentFactory.createTitledBorder(TagLabels.ORDERS_TITLE.getText()));
        ref.add(ordersPanel);
        ref.add(ComponentFactory.createSpacer());
        ref.add(mainPanel);
        ref.add(ComponentFactory.createSpacer());
    }

    public void refreshTable() {
        ordersPanel.refresh();
    }

    public void refreshMuniPanel() {
        mainPanel.reset();
    }

    public OrderContext getMuniSelection() {
        return mainPanel.getSelectedOrder();
    }

    /** The bond of the selected row (OrderContext.EMPTY when none is selected). */
    public OrderContext getContext() {
        return getMuniSelection();
    }

    /** Lifts the compliance lock of the selected bond. */
    public void resetCompliance() {
        getContext().setLocked(false);
        // The buttons are recomputed at once so that the cleared lock shows in the confirm button.
        updateButtons();
    }

    public void addSelectionListener(ListSelectionListener listener) {
        mainPanel.addSelectionListener(listener);
    }

    @Override
    protected void refreshOnEvent() {
        mainPanel.refreshTable();
        updateButtons();
    }

    @Override
    protected void display() {
        // Unlike the base display, this refreshes the muni table and updates the buttons before
        // the window becomes visible, so it opens with current state.
        pack();
        ComponentFactory.positionWindow((RootPaneContainer) this);
        Log.fitToScreen(this);
        mainPanel.refreshTable();
        updateButtons();
        setVisible(true);
    }

    @Override
    protected void onClose() {
        closeWindow();
    }

    @Override
    protected boolean isConfirmable() {
    	// In mode 0 the order is confirmable only when it is not processing, any preview has no
    	// errors, and it is not view-only; for example, no preview, not processing and not
    	// view-only gives true. Outside mode 0 isProcessing() is returned as is.
    	boolean valid = isProcessing();
    	if (OrderConfirmPanelBase.mode == 0) {
            if (valid) {
                return false;
            }
            valid = getPreviewResult() != null && getPreviewResult().hasErrors();
    	}
    	if (OrderConfirmPanelBase.mode == 0) {
            if (valid) {
                return false;
            }
            valid = getOrder().getOrderState().isViewOnly();
    	}
    	if (OrderConfirmPanelBase.mode != 0) {
            return valid;
    	}
    	if (!valid) {
            return true;
    	}
        return false;
    }

    @Override
    protected void initTitle() {
    	// In mode 0 the title and the muni request are set up once: the preview labels apply when
    	// a preview result exists and the plain labels otherwise, with the view variant for
    	// view-only orders. initialized is set on every call, so this block never runs after the
    	// first call.
    	if (OrderConfirmPanelBase.mode == 0) {
            if (!initialized) {
                super.initTitle();
                String label;
                if (OrderConfirmPanelBase.mode == 0) {
                    if (getPreviewResult() != null) {
                        label = getOrder().getOrderState().isViewOnly() ? TagLabels.VIEW_PREVIEW_TITLE.getText() : TagLabels.CONFIRM_PREVIEW_TITLE.getText();
                    } else {
                        label = getOrder().getOrderState().isViewOnly() ? TagLabels.VIEW_TITLE.getText() : TagLabels.CONFIRM_TITLE.getText();
                    }
                } else {
                    label = getOrder().getOrderState().isViewOnly() ? TagLabels.VIEW_TITLE.getText() : TagLabels.CONFIRM_TITLE.getText();
                }
                setTitle(label);
                mainPanel.sendRequest();
            }
    	}
        initialized = true;
    }

    @Override
    protected void onWindowClosed() {
        // Base cleanup runs first, then the muni context is cleared and the cache entry removed,
        // so the next openDialog or openFrame for this key builds a new window.
        super.onWindowClosed();
        mainPanel.clearContext();
        INSTANCES.remove(cacheKey);
    }

    @Override
    protected void onHide() {
        mainPanel.copyExportText();
        super.onHide();
    }

    private FieldTag pickTag() {
        return mainPanel.canConfirmAll() ? TagLabels.CONFIRM_ALL 
                                         : TagLabels.CONFIRM_SELECTED;
    }

    // accessors for the window's helper classes
    static FieldTag getPickedTag(BondOrderConfirm window) {
        return window.pickTag();
    }

    static HighlightRow getLayoutConfig(BondOrderConfirm window) {
        return window.layoutConfig;
    }

    /**
     * The row stored here is the one that addSection leaves undecorated in mode 0.
     */
    static void setLayoutConfig(BondOrderConfirm window, HighlightRow row) {
        window.layoutConfig = row;
    }

    static Color getOrangeColor() {
        return ORANGE;
    }

    static MuniOrderConfirm getMainPanel(BondOrderConfirm window) {
        return window.mainPanel;
    }
}
