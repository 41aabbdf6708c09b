package jclient;

import static jclient.ServerSessionTest.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javax.swing.JButton;
import javax.swing.JMenuItem;

import lannovio.IRestrictedWindow;
import standin.InProcessStandIn;
import trader.common.buttons.ButtonTable;
import trader.alert.detail.AlertDetailPanel;

/** Alerts, the button strip, the quote panel and the order widgets of a logged-in client with AAPL on a page. */
class AlertAndButtonsJobsTest {
    static InProcessStandIn server;
    static OrderContext aapl;
    static TablePageModel[] page = new TablePageModel[1];

    @BeforeAll
    static void logIn() throws Exception {
        java.util.Properties listed = new java.util.Properties();
        listed.setProperty("listed.exchanges", "NYQ:NYSE");
        server = new InProcessStandIn(0, listed);
        ServerSessionTest.logIn(server);
        SwingUtilities.invokeAndWait(() -> {
            page[0] = TablePageModel.create("Alerts", App.getInstance().getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            page[0].appendRow();
            App.getInstance().getPageManager().addPage(page[0], null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            page[0].getTable().setValueAt("AAPL", 0, 0);
        });
        await("AAPL quote", () -> TradingPageTest.hasQuote(page[0], 0));
        aapl = page[0].getRow(0).getContext();
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static JDialog message(String text) {
        for (Window w : Window.getWindows()) {
            JOptionPane pane = w instanceof JDialog && w.isShowing() ? find((JDialog) w, JOptionPane.class, null) : null;
            if (pane != null && text.equals(pane.getMessage())) {
                return (JDialog) w;
            }
        }
        return null;
    }

    /**
     * Set Alarm on AAPL: a nameless alert gives its error; named, with a price of 195 and Trading Restricted, the server holds it.
     * Beside it MSFTdip at 409 (MSFT's last is 410.20). The console's last prices: AAPL at 194 fires nothing, MSFT at 408 fires
     * MSFTdip alone (the icon changes, trading stays open), AAPL at 195.10 fires AAPL195: trading is restricted, and a selector
     * dialog gives its restricted notice instead.
     */
    @Test
    void priceAlertIsSentToTheServer() throws Exception {
        AlertDetailPanel[] panel = new AlertDetailPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = pelbetec.SetAlarmAction.open(new OrderContext[] { aapl }));
        trader.alert.data.Alert alert = panel[0].getAlertData();
        SwingUtilities.invokeLater(() -> find(panel[0], AbstractButton.class, "Save").doClick());
        await("name error", () -> message("Enter a name for the alert.") != null);
        SwingUtilities.invokeAndWait(() -> message("Enter a name for the alert.").dispose());
        save(panel[0], alert, "AAPL195", "195", true);
        assertTrue(App.getInstance().getStatus().contains("Alert AAPL195 active: AAPL >= 195.00 (last 190.50)"),
                App.getInstance().getStatus());
        int[] row = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            page[0].appendRow();
            row[0] = page[0].getRowCount() - 1;
            page[0].getTable().setValueAt("MSFT", row[0], 0);
        });
        await("MSFT quote", () -> TradingPageTest.hasQuote(page[0], row[0]));
        SwingUtilities.invokeAndWait(() -> panel[0] = pelbetec.SetAlarmAction.open(new OrderContext[] { page[0].getRow(row[0]).getContext() }));
        trader.alert.data.Alert dip = panel[0].getAlertData();
        save(panel[0], dip, "MSFTdip", "409", false);
        server.console("last AAPL 194");
        server.console("last MSFT 408");
        await("MSFTdip fired", () -> !dip.isActive() && App.getInstance().getStatus().equals("Alert MSFTdip fired: MSFT 408.00 <= 409.00")
                && java.util.Arrays.asList(trader.common.Icons.MAINWIN16.getImage(), trader.common.Icons.PLACEHOLDER.getImage())
                        .contains(ServerSessionTest.window().getIconImage()));
        assertTrue(alert.isActive() && !App.getInstance().isRestricted());
        server.console("last AAPL 195.10");
        await("AAPL195 fired", () -> !alert.isActive() && App.getInstance().getStatus().equals("Alert AAPL195 fired: AAPL 195.10 >= 195.00")
                && App.getInstance().isRestricted()
                && java.util.Arrays.asList(trader.common.Icons.MAINWIN16_TR.getImage(), trader.common.Icons.ALERTS_TR.getImage())
                        .contains(ServerSessionTest.window().getIconImage()));
        Boolean[] shown = new Boolean[1];
        SwingUtilities.invokeLater(() -> feature.selector.menu.SelectorDialog.showWithCallback("VaR", result -> shown[0] = result));
        String notice = trader.common.tag.MessageTags.restrictedNotice.getText();
        await("restricted notice", () -> message(notice) != null);
        SwingUtilities.invokeAndWait(() -> {
            message(notice).dispose();
            ServerSessionTest.window().setTradingRestricted(false);
        });
        await("no dialog", () -> Boolean.FALSE.equals(shown[0]));
    }

    /** Ticks Trading Restricted of the Set Alarm panel or not, names its alert, sets its price, and Ok: the server holds it. */
    static void save(AlertDetailPanel panel, trader.alert.data.Alert alert, String name, String price, boolean restricted) throws Exception {
        if (restricted) {
            SwingUtilities.invokeAndWait(() -> find(panel, AbstractButton.class, ji18n.Language.translate("Trading_Restricted")).doClick());
        }
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = (JTextField) find(panel, JComboBox.class, null).getEditor().getEditorComponent();
            field.setText(name);
            field.postActionEvent();
            panel.getConditionState().setValueAt(price, 0, 1);
        });
        // the panel shows the alert again after these changes, ticks made before them included
        SwingUtilities.invokeAndWait(() -> find(panel, AbstractButton.class, "Ok").doClick());
        await(name + " held", () -> alert.isActive());
    }

    static JMenuItem item(String text) {
        for (Window w : Window.getWindows()) {
            JMenuItem item = w.isShowing() ? find(w, JMenuItem.class, text) : null;
            if (item != null && item.isShowing()) {
                return item;
            }
        }
        return null;
    }

    static void rightClick(Component c) {
        c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
                java.awt.event.InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, java.awt.event.MouseEvent.BUTTON3));
    }

    static String titles(ButtonTable strip) {
        StringBuilder s = new StringBuilder();
        for (Object b : strip.getButtons()) {
            s.append(((JButton) b).getText().trim()).append(';');
        }
        return s.toString();
    }

    /** The depth window's strip holds the book's buttons; Edit Button renames one, Remove Button drops one, Add Button adds one running the action chosen. */
    @Test
    void buttonStripIsEditedFromItsButtons() throws Exception {
        ButtonTable[] strip = new ButtonTable[1];
        SwingUtilities.invokeAndWait(() -> {
            Window w = IRestrictedWindow.Type.MARKET_DEPTH_WINDOW.open(App.getInstance(), aapl).getFrame();
            strip[0] = find(w, ButtonTable.class, null);
            assertEquals("Buy;Sell;Cancel;Transmit;", titles(strip[0]));
            rightClick((Component) strip[0].getButtons().get(0));
        });
        SwingUtilities.invokeLater(() -> item("Edit Button").doClick());
        await("editor", () -> editor() != null);
        SwingUtilities.invokeAndWait(() -> {
            JDialog d = editor();
            find(d, JTextField.class, null).setText("Buy AAPL");
            find(d, AbstractButton.class, "OK").doClick();
        });
        await("renamed", () -> titles(strip[0]).startsWith("Buy AAPL;"));
        SwingUtilities.invokeAndWait(() -> rightClick((Component) strip[0].getButtons().get(3)));
        SwingUtilities.invokeAndWait(() -> item("Remove Button").doClick());
        assertEquals("Buy AAPL;Sell;Cancel;", titles(strip[0]));
        // Add Button: the new button runs the action chosen among the window's buttons (Transmit here)
        addButton(strip[0], 3, "Send");
        await("added", () -> titles(strip[0]).equals("Buy AAPL;Sell;Cancel;Send;"));
        assertEquals(trader.common.tag.TagLabels.TRANSMIT.getText(),
                ((trader.common.buttons.ConfigurableButtonAction) ((JButton) strip[0].getButtons().get(3)).getAction()).getTargetAction().getName());
        // a fifth button wraps into a second row, which the strip shows at the window's default width
        addButton(strip[0], 1, "Sell 2");
        await("every button shown", () -> titles(strip[0]).endsWith(";Sell 2;") && strip[0].getButtons().stream().allMatch(b ->
                ((JButton) b).getWidth() > 0 && ((JButton) b).getVisibleRect().getSize().equals(((JButton) b).getSize())));
    }

    /** The strip's Add Button: the new button runs the action chosen among the window's buttons. */
    static void addButton(ButtonTable strip, int action, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> rightClick((Component) strip.getButtons().get(0)));
        SwingUtilities.invokeLater(() -> item("Add Button").doClick());
        await("add editor", () -> editor("Add Button") != null);
        SwingUtilities.invokeAndWait(() -> {
            JDialog d = editor("Add Button");
            find(d, JComboBox.class, null).setSelectedIndex(action);
            find(d, JTextField.class, null).setText(text);
            find(d, AbstractButton.class, "OK").doClick();
        });
    }

    /**
     * The depth window is its strip's selection: Buy stages an AAPL buy, shown on the page; Transmit (as the strip's runs it) confirms, sends, fills it.
     * A ticker page holds the page's buttons panel (Buy, Sell): its header's Hide Buttons (a click where the header draws it) hides it, and the
     * tool bar's Show buttons panel, then released, shows it again, looks pressed while it is shown and is on a page added while it was hidden;
     * the panel's Buy stages a buy of the selected row of the user's default size. The depth window's header offers no Hide Buttons.
     */
    @Test
    void stripBuyAndTransmitTradeTheWindowsContract() throws Exception {
        ButtonTable[] strip = new ButtonTable[1];
        SwingUtilities.invokeAndWait(() -> {
            strip[0] = find(IRestrictedWindow.Type.MARKET_DEPTH_WINDOW.open(App.getInstance(), aapl).getFrame(), ButtonTable.class, null);
            // the window has no tool to show its panel again, so its header offers no Hide Buttons
            assertTrue(place(header(strip[0]), trader.common.tag.TagLabels.HIDE_BUTTONS.getText()) == null);
            ((JButton) strip[0].getButtons().get(0)).doClick();
        });
        FixOrder buy = App.getInstance().getOrderManager().getAllOrders().stream()
                .filter(o -> o.getContext() == aapl && o.getSide() == FixOrder.BUY && !o.isSubmitted()).findFirst().get();
        // the staged order shows on the page the session shows, under its ticker
        await("staged order row", () -> page[0].rowForId(buy.getOrderId()) > 0);
        SwingUtilities.invokeLater(() -> pelbetec.HotkeyMatcher.perform(pelbetec.TransmitAction.INSTANCE, strip[0]));
        HotkeyOrderJobsTest.answer(trader.common.tag.TagLabels.TRANSMIT.getText());
        await("filled", () -> buy.isFilled());
        Container view = (Container) SwingUtilities.getAncestorOfClass(TabContent.class, page[0].getTable());
        ButtonTable pageStrip = find(view, ButtonTable.class, null);
        AbstractButton tool = find(view, AbstractButton.class, "Show buttons panel");
        Component panel = SwingUtilities.getAncestorOfClass(trader.common.buttons.ButtonsPanel.class, pageStrip);
        java.util.List<FixOrder> before = new java.util.ArrayList<>(App.getInstance().getOrderManager().getAllOrders());
        SwingUtilities.invokeAndWait(() -> {
            assertEquals("Buy;Sell;", titles(pageStrip));
            assertTrue(panel.isVisible() && tool.isSelected());
            int[] pressed = pixels(tool);
            // the header's Hide Buttons, clicked where the header draws it, hides the panel
            javax.swing.JComponent header = header(pageStrip);
            java.awt.Rectangle hide = place(header, trader.common.tag.TagLabels.HIDE_BUTTONS.getText());
            header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0,
                    (int) hide.getCenterX(), (int) hide.getCenterY(), 1, false, java.awt.event.MouseEvent.BUTTON1));
            assertTrue(!panel.isVisible() && !tool.isSelected() && !java.util.Arrays.equals(pressed, pixels(tool)));
            // a page added now has the tool, which shows the panel again
            TablePageModel other = TablePageModel.create("Other", App.getInstance().getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            App.getInstance().getPageManager().addPage(other, null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            find((Container) SwingUtilities.getAncestorOfClass(TabContent.class, other.getTable()), AbstractButton.class, "Show buttons panel").doClick();
            assertTrue(panel.isVisible() && tool.isSelected() && java.util.Arrays.equals(pressed, pixels(tool)));
            ((javax.swing.JTabbedPane) SwingUtilities.getAncestorOfClass(javax.swing.JTabbedPane.class, view)).setSelectedComponent(view);
            page[0].getTable().setRowSelectionInterval(0, 0);
        });
        SwingUtilities.invokeLater(() -> ((JButton) pageStrip.getButtons().get(0)).doClick());
        await("page buy", () -> App.getInstance().getOrderManager().getAllOrders().stream()
                .anyMatch(o -> !before.contains(o) && o.getContext() == aapl && o.getSide() == FixOrder.BUY && !o.isSubmitted()));
        // of the user's default size, as the depth window's
        assertEquals(100, App.getInstance().getOrderManager().getAllOrders().stream()
                .filter(o -> !before.contains(o) && o.getContext() == aapl).findFirst().get().getQuantity());
    }

    /** The page's buttons panel collapsed with its header's expand button stays collapsed, as its settings now say; expanded again, it is. */
    @Test
    void buttonsPanelCollapsedFromItsHeaderStaysCollapsed() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ButtonTable strip = find((Container) SwingUtilities.getAncestorOfClass(TabContent.class, page[0].getTable()), ButtonTable.class, null);
            trader.common.buttons.ButtonsPanel panel = (trader.common.buttons.ButtonsPanel) SwingUtilities.getAncestorOfClass(trader.common.buttons.ButtonsPanel.class, strip);
            find(header(strip), trader.common.buttons.ExpandButton.class, null).doClick();
            boolean collapsed = !panel.isExpanded();
            find(header(strip), trader.common.buttons.ExpandButton.class, null).doClick();
            assertTrue(collapsed, "collapsed");
            assertTrue(panel.isExpanded());
        });
    }

    /** The header of the buttons panel holding the strip: its border draws the header's controls. */
    static javax.swing.JComponent header(ButtonTable strip) {
        return (javax.swing.JComponent) ((Container) SwingUtilities.getAncestorOfClass(trader.common.buttons.ButtonsPanel.class, strip)).getComponent(0);
    }

    /** Where the header's border draws the control with this text (it records the places as it paints); null when it has none. */
    static java.awt.Rectangle place(javax.swing.JComponent header, String text) {
        pixels(header);
        try {
            java.lang.reflect.Field controls = trader.common.ComponentTitleBorder.class.getDeclaredField("components");
            java.lang.reflect.Field places = trader.common.ComponentTitleBorder.class.getDeclaredField("bounds");
            controls.setAccessible(true);
            places.setAccessible(true);
            Component[] c = (Component[]) controls.get(header.getBorder());
            for (int i = 0; i < c.length; i++) {
                AbstractButton b = c[i] instanceof AbstractButton ? (AbstractButton) c[i] : find((Container) c[i], AbstractButton.class, null);
                if (b != null && text.equals(b.getText())) {
                    return ((java.awt.Rectangle[]) places.get(header.getBorder()))[i];
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The pixels the component paints. */
    static int[] pixels(Component c) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(c.getWidth(), c.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        c.paint(g);
        g.dispose();
        return image.getRGB(0, 0, c.getWidth(), c.getHeight(), null, 0, c.getWidth());
    }

    static JDialog editor() {
        return editor("Edit Button");
    }

    static JDialog editor(String title) {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                return (JDialog) w;
            }
        }
        return null;
    }

    /** NYQ, listed on NYSE, gets an NYSE toggle in the depth window's quote panel; pressed, the panel holds NYSE depth. */
    @Test
    void quotePanelTogglesTheExchangesDepth() throws Exception {
        int[] row = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            page[0].appendRow();
            row[0] = page[0].getRowCount() - 1;
            page[0].getTable().setValueAt("NYQ", row[0], 0);
        });
        await("NYQ quote", () -> TradingPageTest.hasQuote(page[0], row[0]));
        OrderContext nyq = page[0].getRow(row[0]).getContext();
        lannovio.DeepBookFrame[] w = new lannovio.DeepBookFrame[1];
        AbstractButton[] toggle = new AbstractButton[1];
        SwingUtilities.invokeAndWait(() -> w[0] = (lannovio.DeepBookFrame) IRestrictedWindow.Type.MARKET_DEPTH_WINDOW.open(App.getInstance(), nyq));
        await("toggle enabled", () -> (toggle[0] = find(w[0].getQuotePanel(), AbstractButton.class, "NYSE")) != null
                && toggle[0].isShowing() && toggle[0].isEnabled() && nyq.getDepthSubscription() != null);
        int held = nyq.getDepthSubscription().getPermissionCount();
        SwingUtilities.invokeAndWait(() -> toggle[0].doClick());
        assertEquals(held + 1, nyq.getDepthSubscription().getPermissionCount());
        SwingUtilities.invokeAndWait(() -> toggle[0].doClick());
        assertEquals(held, nyq.getDepthSubscription().getPermissionCount());
    }

    /** AAPL's depth window has a Merged and an ISLAND toggle; the book lists the pressed exchange's levels once, then the merged ones again. */
    @Test
    void quotePanelHasAToggleForEachExchangeOfTheContract() throws Exception {
        lannovio.DeepBookFrame[] w = new lannovio.DeepBookFrame[1];
        SwingUtilities.invokeAndWait(() -> w[0] = (lannovio.DeepBookFrame) IRestrictedWindow.Type.MARKET_DEPTH_WINDOW.open(App.getInstance(), aapl));
        assertEquals("SMART,ISLAND", aapl.getValidExchanges());
        AbstractButton[] toggle = new AbstractButton[2];
        await("toggles", () -> (toggle[0] = find(w[0].getQuotePanel(), AbstractButton.class, trader.common.tag.TagLabels.MERGED_SLOT_LABEL.getText())) != null
                && (toggle[1] = find(w[0].getQuotePanel(), AbstractButton.class, trader.common.tag.TagLabels.ISLAND_LABEL.getText())) != null
                && toggle[1].isShowing() && toggle[1].isEnabled());
        await("merged book", () -> bids(w[0]).equals("100,200,300,400,500,"));
        SwingUtilities.invokeAndWait(() -> toggle[1].doClick());
        await("ISLAND book", () -> bids(w[0]).equals("50,100,150,200,250,"));
        SwingUtilities.invokeAndWait(() -> toggle[0].doClick());
        await("merged book pressed", () -> bids(w[0]).equals("100,200,300,400,500,"));
        SwingUtilities.invokeAndWait(() -> toggle[0].doClick());
        await("ISLAND book again", () -> bids(w[0]).equals("50,100,150,200,250,"));
        SwingUtilities.invokeAndWait(() -> toggle[1].doClick());
        await("merged book again", () -> bids(w[0]).equals("100,200,300,400,500,"));
    }

    /** The sizes of the bid rows the depth window lists. */
    static String bids(lannovio.DeepBookFrame w) {
        javax.swing.JTable t = (javax.swing.JTable) ((javax.swing.JScrollPane) w.getTablePanel().getComponent(0)).getViewport().getView();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < t.getModel().getRowCount(); i++) {
            s.append(((lannovio.BookEntry) ((jtable.row.RowModel) t.getModel()).getRowObject(i)).getSize()).append(',');
        }
        return s.toString();
    }
}
