/*
 * Drives the order ticket and its related dialogs in a logged-in client against an in-process
 * server, finding Swing components and acting on them from the test thread. logIn starts the
 * server, closes the dialogs left by the login and opens one shared AAPL page. openTicket selects
 * a row, clicks the page tool bar's Order Ticket button and returns the ticket's spinners; the
 * tests use the first as the size and the second as the price. ok and transmit answer the ticket
 * and its confirmation. The tests then poll the order manager (ordersAt) or the captured standard
 * output (stdout) for the result. Dialogs still showing are disposed after each test, and the
 * server is closed after all of them.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.InProcessStandIn;

/** The order ticket's windows and sections: bond confirmation, what-if, exercise, scale, advisor. */
class OrderTicketJobsTest {
    /**
     * Shared by every test in the class; it is started once in logIn and closed in stop.
     */
    static InProcessStandIn server;

    /**
     * The AAPL page made in logIn; openTicket() with no arguments opens the ticket of its row 0.
     */
    static TablePageModel page;

    @BeforeAll
    static void logIn() throws Exception {
        java.util.Properties p = new java.util.Properties();
        // Gives the server the listed-exchange entry that
        // destinationPickedInTheRouteTreeRoutesTheOrder relies on when it routes NYQ to NYSE.
        p.setProperty("listed.exchanges", "NYQ:NYSE");
        server = new InProcessStandIn(0, p);
        ServerSessionTest.logIn(server);
        // Disposes the dialogs the login leaves showing, so the first ticket opened is the only
        // showing dialog that dialogs() and ticket() see.
        closeDialogs();
        page = pageOf("AAPL");
    }

    /** A new page holding the symbol, once its quote came. */
    static TablePageModel pageOf(String symbol) throws Exception {
        // A one-element array lets the event-thread lambda hand back the page it creates.
        TablePageModel[] page = new TablePageModel[1];
        SwingUtilities.invokeAndWait(() -> {
            page[0] = TablePageModel.create("Ticket", App.getInstance().getAccount(), null, null, null, false, false,
                    jalrotor.ListenerContext.create(null), null, null, null);
            page[0].appendRow();
            App.getInstance().getPageManager().addPage(page[0], null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
            // Typing the symbol into cell (0, 0) makes the row look up its contract; the method
            // returns only once that row has a quote.
            page[0].getTable().setValueAt(symbol, 0, 0);
        });
        HotkeyOrderJobsTest.await(() -> TradingPageTest.hasQuote(page[0], 0));
        return page[0];
    }

    /** Opens the order ticket of the selected AAPL row with the page's Order Ticket tool; its spinners. */
    static JSpinner[] openTicket() throws Exception {
        return openTicket(page);
    }

    static JSpinner[] openTicket(TablePageModel page) throws Exception {
        return openTicket(page, 0);
    }

    /** The ticket of the page's row (a contract's or an order's). */
    static JSpinner[] openTicket(TablePageModel page, int row) throws Exception {
        // Filled on the event thread with every tool-bar button whose text is Order Ticket and
        // then every one whose text is Configure, in that order, so index 0 is the Order Ticket
        // button.
        java.util.List<javax.swing.AbstractButton> tools = new java.util.ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            // Selecting only the given row decides which contract's or order's ticket the tool
            // opens.
            page.getTable().setRowSelectionInterval(row, row);
            // the page's tab to the front, then its tool bar's one Order Ticket button
            java.awt.Container view = (java.awt.Container) SwingUtilities.getAncestorOfClass(TabContent.class, page.getTable());
            javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) SwingUtilities.getAncestorOfClass(javax.swing.JTabbedPane.class, view);
            // Finds the tab whose component holds the page's view and selects it, so the view and
            // its tool bar are showing.
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (SwingUtilities.isDescendingFrom(view, tabs.getComponentAt(i))) {
                    tabs.setSelectedIndex(i);
                }
            }
            java.awt.Container bar = AlertAndButtonsJobsTest.find(view, javax.swing.JToolBar.class, null);
            buttons(bar, "Order Ticket", tools);
            buttons(bar, "Configure", tools);
            // the other tabs' labels stand out from their background
            java.awt.Color fg = tabs.getForeground(), bg = javax.swing.UIManager.getColor("TabbedPane.unselectedBackground");
            // The summed red, green and blue of the foreground and of the unselected-tab
            // background must differ by more than 300 of the possible 765.
            assertTrue(Math.abs(fg.getRed() + fg.getGreen() + fg.getBlue() - bg.getRed() - bg.getGreen() - bg.getBlue()) > 300, "tab labels");
        });
        // Exactly one Order Ticket button and one Configure button must be found; a duplicate or a
        // missing tool fails here.
        assertEquals(2, tools.size(), "Order Ticket and Configure tools");
        // no tool of the bar is a blank placeholder alone or has a raw key as its tip (Show_orders_panel)
        for (java.awt.Component k : tools.get(0).getParent().getParent().getComponents()) {
            javax.swing.JButton b = ((jtoolbar.ToolbarButton) k).getButton();
            // String.valueOf turns a missing tooltip into the text null, which has no underscore,
            // so a button with no tip passes as long as its text is not empty.
            assertTrue(b.getText() != null && b.getText().length() > 0 && !String.valueOf(b.getToolTipText()).contains("_"), b.getToolTipText());
        }
        // The click is queued on the event thread so the test thread stays free to poll; it waits
        // until exactly one dialog, the ticket, is showing.
        SwingUtilities.invokeLater(() -> tools.get(0).doClick());
        HotkeyOrderJobsTest.await(() -> HotkeyOrderJobsTest.dialogs() == 1);
        java.util.List<JSpinner> spinners = new java.util.ArrayList<>();
        // Spinners are gathered depth-first in component order, so their indexes follow the
        // ticket's layout.
        SwingUtilities.invokeAndWait(() -> collect(ticket(), spinners));
        return spinners.toArray(new JSpinner[0]);
    }

    /** The texts of the showing windows (on the event thread, as await asks). */
    static String showing() {
        // Joins HotkeyOrderJobsTest.texts of each showing window, so a message can be matched
        // anywhere on screen without knowing which window holds it.
        return Arrays.stream(Window.getWindows()).filter(Window::isShowing).map(HotkeyOrderJobsTest::texts).reduce("", String::concat);
    }

    /** Answers OK in the option pane of the showing dialog (the ticket or its message). */
    static void ok() throws Exception {
        // Looks up the first showing JOptionPane inside the first showing dialog and sets its
        // value to OK_OPTION, which has the effect of pressing OK.
        SwingUtilities.invokeAndWait(() -> find(ticket(), javax.swing.JOptionPane.class, "JOptionPane").setValue(javax.swing.JOptionPane.OK_OPTION));
    }

    /** Answers the order's confirmation that follows the ticket with Transmit. */
    static void transmit() throws Exception {
        HotkeyOrderJobsTest.answer(trader.common.tag.TagLabels.TRANSMIT.getText());
    }

    static javax.swing.JDialog ticket() {
        // Returns the first showing JDialog in Window.getWindows() order, or null when none is
        // showing; tests call it while only the ticket or one of its messages is up.
        return (javax.swing.JDialog) Arrays.stream(Window.getWindows()).filter(w -> w instanceof javax.swing.JDialog && w.isShowing())
                .findFirst().orElse(null);
    }

    /**
     * Depth-first search that adds each AbstractButton whose text equals the given text. A
     * matching button is not searched further; a button that does not match is searched, because
     * it is also a Container.
     */
    static void buttons(java.awt.Container c, String text, java.util.List<javax.swing.AbstractButton> out) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) k).getText())) {
                out.add((javax.swing.AbstractButton) k);
            } else if (k instanceof java.awt.Container) {
                buttons((java.awt.Container) k, text, out);
            }
        }
    }

    /**
     * Collects every JSpinner depth-first. A spinner's own children are not visited, so the fields
     * of its editor never enter the list.
     */
    static void collect(java.awt.Container c, java.util.List<JSpinner> out) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof JSpinner) {
                out.add((JSpinner) k);
            } else if (k instanceof java.awt.Container) {
                collect((java.awt.Container) k, out);
            }
        }
    }

    /**
     * Returns the orders in the order manager whose price is within 1e-9 of the given one, because
     * prices are doubles; for example, 190.51 matches an order priced 190.51000000000002.
     */
    static java.util.List<FixOrder> ordersAt(double price) {
        return App.getInstance().getOrderManager().getAllOrders().stream().filter(o -> Math.abs(o.getPrice() - price) < 1e-9)
                .collect(java.util.stream.Collectors.toList());
    }

    @Test
    void ticketPricesFollowTheContractsTicks() throws Exception {
        // 190.505 lies between the ticks 190.50 and 190.51, so OK brings up the invalid-price
        // message, which names both neighbours.
        JSpinner[] fields = openTicket();
        JSpinner price = fields[1];
        SwingUtilities.invokeAndWait(() -> price.setValue(190.505));
        ok();
        HotkeyOrderJobsTest.await(() -> showing().contains("Invalid: 190.505 (190.50 / 190.51)"));
        shot("ticket-invalid-price");
        ok();
        // Once the message is answered the ticket shows again; getNextValue steps from 190.505 up
        // to the next valid tick, 190.51, which the order then carries.
        HotkeyOrderJobsTest.await(() -> price.isShowing());
        SwingUtilities.invokeAndWait(() -> price.setValue(price.getNextValue()));
        assertEquals(190.51, (Double) price.getValue(), 1e-9);
        ok();
        transmit();
        HotkeyOrderJobsTest.await(() -> ordersAt(190.51).stream().anyMatch(FixOrder::isFilled));
    }

    /**
     * OK right after typing a price sends that price; the ticket's order shows on the page, its route SMART by default.
     * The filled order's row opens its ticket again: a new price and OK send nothing, and the order keeps its terms and fill.
     */
    @Test
    void typedPriceIsSentAndTheOrderShowsOnThePage() throws Exception {
        JSpinner[] fields = openTicket();
        assertEquals("SMART", find(ticket(), veldaren.table.DestinationTreeCombo.class, "DestinationTreeCombo").getSelectedLabel());
        // Sets only the editor's text and does not commit it to the spinner's value, so an order
        // at 190.40 shows that OK itself takes the typed text.
        SwingUtilities.invokeAndWait(() -> ((JSpinner.DefaultEditor) fields[1].getEditor()).getTextField().setText("190.40"));
        ok();
        transmit();
        // A rowForId above 0 puts the order on a row of the page other than the contract's row 0.
        HotkeyOrderJobsTest.await(() -> ordersAt(190.40).stream().anyMatch(o -> o.isFilled() && page.rowForId(o.getOrderId()) > 0));
        FixOrder filled = ordersAt(190.40).stream().filter(o -> o.isFilled() && page.rowForId(o.getOrderId()) > 0).findFirst().get();
        JSpinner[] again = openTicket(page, page.rowForId(filled.getOrderId()));
        SwingUtilities.invokeAndWait(() -> again[1].setValue(190.30));
        ok();
        HotkeyOrderJobsTest.await(() -> HotkeyOrderJobsTest.dialogs() == 0);
        // Once the reopened ticket has closed, the filled order is read on the event thread: its
        // price is still 190.40 and its state is still FILLED, so the 190.30 was not sent.
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(190.40, filled.getPrice(), 1e-9);
            assertEquals(jfix.FixOrderState.FILLED, filled.getState());
        });
    }

    @org.junit.jupiter.api.AfterEach
    void afterEach() throws Exception {
        closeDialogs();
    }

    /** Closes the dialogs left open (the welcome window after the login, for one). */
    static void closeDialogs() throws Exception {
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof javax.swing.JDialog && w.isShowing()).forEach(Window::dispose));
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void whatIfButtonShowsTheMarginImpactOfTheTicket() throws Exception {
        JSpinner[] fields = openTicket();
        SwingUtilities.invokeAndWait(() -> {
            // The what-if runs with the price at 190.50; the button is pressed in the same
            // event-thread block that sets the price.
            fields[1].setValue(190.50);
            HotkeyOrderJobsTest.press(ticket(), ji18n.Language.translate("What_if_Scenario"));
        });
        // Waits for the WhatIfDialog, which is found by its simple class name, and for its figure
        // 4,762.50.
        HotkeyOrderJobsTest.await(() -> find(javax.swing.JDialog.class, "WhatIfDialog") != null && showing().contains("4,762.50"));
        shot("what-if");
        // the confirmation of the ticket's order, now 1200, shows that order's own margin, not the earlier what-if's
        SwingUtilities.invokeAndWait(() -> {
            find(javax.swing.JDialog.class, "WhatIfDialog").dispose();
            fields[0].setValue(1200);
        });
        ok();
        // 57,150.00 is a quarter of 1200 × 190.50 (228,600); Cancel then answers the confirmation.
        HotkeyOrderJobsTest.await(() -> showing().contains("57,150.00"));
        HotkeyOrderJobsTest.answer("Cancel");
    }

    @Test
    void scaleSectionSendsAScaleOrder() throws Exception {
        openTicket();
        SwingUtilities.invokeAndWait(() -> {
            // Tab 1 of the ticket's first showing tabbed pane holds the ScalePanel used below.
            find(ticket(), javax.swing.JTabbedPane.class, "JTabbedPane").setSelectedIndex(1);
        });
        SwingUtilities.invokeAndWait(() -> {
            java.util.List<javax.swing.JTextField> texts = new java.util.ArrayList<>();
            textFields(find(javax.swing.JPanel.class, "ScalePanel"), texts);
            // The plain text fields, in order, get 190.00, 190.00, 189.70 and a step of 0.10;
            // going from 190.00 down to 189.70 by 0.10 gives 190.00, 189.90, 189.80 and 189.70.
            texts.get(0).setText("190.00");
            texts.get(1).setText("190.00");
            texts.get(2).setText("189.70");
            texts.get(3).setText("0.10");
            // The three spinners get 100, 100 and 400 as text; 400 split into levels of 100 gives
            // the 4 levels that the summary shows.
            java.util.List<JSpinner> sizes = new java.util.ArrayList<>();
            collect(find(javax.swing.JPanel.class, "ScalePanel"), sizes);
            ((trader.order.entry.SpinnerField) sizes.get(0)).setValueText("100");
            ((trader.order.entry.SpinnerField) sizes.get(1)).setValueText("100");
            ((trader.order.entry.SpinnerField) sizes.get(2)).setValueText("400");
            AlertAndButtonsJobsTest.find(find(javax.swing.JPanel.class, "ScalePanel"), javax.swing.AbstractButton.class, "Apply").doClick();
        });
        // the summary shows the scale applied: 4 levels of 100 from 190.00 down by 0.10
        java.util.List<javax.swing.JTextField> summary = new java.util.ArrayList<>();
        SwingUtilities.invokeAndWait(() -> textFields(find(javax.swing.JPanel.class, "ScaleSummaryPanel"), summary));
        // These are the 4 levels worked out above; 189.85 is their average, (190.00 + 189.90 +
        // 189.80 + 189.70) / 4.
        assertEquals("4", summary.get(0).getText());
        assertEquals("189.85", summary.get(1).getText());
        shot("scale-section");
        // The order counts only when it is filled with 400 and the captured output has a line for
        // that order id with sizes 100/100 and a step of 0.1.
        stdout(seen -> {
            ok();
            transmit();
            HotkeyOrderJobsTest.await(() -> ordersAt(190.0).stream().anyMatch(o -> o.isFilled() && o.getQuantity() == 400
                    && seen.toString().contains("order " + o.getOrderId() + " scale 100/100 by 0.1")));
        });
    }

    /** The Order Information form's size field and outside-RTH box (the attribute widgets) give the order its terms. */
    @Test
    void outsideRthBoxAndSizeFieldReachTheOrder() throws Exception {
        openTicket();
        SwingUtilities.invokeAndWait(() -> {
            feature.integratedticket.orderentry.OrderEntryFormPanel form = FeatureWindowsJobsTest.ticketForm();
            ((javax.swing.JTabbedPane) form.getParent()).setSelectedComponent(form);
            // The quantity is typed with a grouping comma, and the order must still come out as
            // 1200.
            form.getTicketPanels().quantityField().setText("1,200");
            form.getTicketPanels().priceField().setText("190.37");
            // One click turns the outside-RTH box on; the wait below checks both the order's flag
            // and the attribute's own isSetOn.
            form.getTicketPanels().outsideField().doClick();
        });
        shot("ticket-outside-rth");
        ok();
        transmit();
        HotkeyOrderJobsTest.await(() -> ordersAt(190.37).stream().anyMatch(o -> o.isFilled() && o.getQuantity() == 1200
                && o.isOutsideRth() && norrivio.attribs.OutsideRth.INSTANCE.isSetOn(o)));
    }

    /**
     * Collects only components whose class is exactly JTextField. Subclasses, such as the
     * JFormattedTextField inside a spinner's editor, are skipped, so the indexes count plain
     * fields only.
     */
    static void textFields(java.awt.Container c, java.util.List<javax.swing.JTextField> out) {
        for (java.awt.Component k : c.getComponents()) {
            if (k.getClass() == javax.swing.JTextField.class) {
                out.add((javax.swing.JTextField) k);
            } else if (k instanceof java.awt.Container) {
                textFields((java.awt.Container) k, out);
            }
        }
    }

    @Test
    void optionRowIsExercisedUpToItsPosition() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            page.appendRow();
            // Adds a row for the option. The wait below scans every row because the row it lands
            // on is not fixed, and it keeps the last quoted row whose symbol contains C190.
            page.getTable().setValueAt("AAPL 261218C190", page.getRowCount() - 1, 0);
        });
        OrderContext[] found = new OrderContext[1];
        HotkeyOrderJobsTest.await(() -> {
            for (int i = 0; i < page.getRowCount(); i++) {
                if (TradingPageTest.hasQuote(page, i) && page.getRow(i).getContext().getSymbol().contains("C190")) {
                    found[0] = page.getRow(i).getContext();
                }
            }
            return found[0] != null;
        });
        OrderContext option = found[0];
        // A limit buy of 10 at the option's last price, transmitted on the event thread; the
        // resulting position of 10 is what the exercise is checked against.
        FixOrder buy = new FixOrder(option);
        buy.setAccount(App.getInstance().getAccount());
        buy.setSide(FixOrder.BUY);
        buy.setQuantity(10);
        buy.setOrderType("LMT");
        buy.setPrice(option.getMarketData().getLast());
        SwingUtilities.invokeAndWait(() -> App.getInstance().getOrderManager().transmit(buy));
        HotkeyOrderJobsTest.await(() -> option.getPosition().getSize() == 10);
        stdout(seen -> {
            // Opened later on the event thread so the test thread can keep waiting for the
            // ExerciseOptionDialog.
            SwingUtilities.invokeLater(() -> App.getInstance().getModules().getExerciseModule().open(App.getInstance(), option, false));
            HotkeyOrderJobsTest.await(() -> find(javax.swing.JDialog.class, "ExerciseOptionDialog") != null);
            trader.exercise.entry.ExerciseOrderDialog dialog = find(trader.exercise.entry.ExerciseOrderDialog.class, "ExerciseOptionDialog");
            java.util.List<javax.swing.JTextField> texts = new java.util.ArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                textFields(dialog.getContentPane(), texts);
                // OK starts disabled; the allow box is clicked before the quantity is typed into
                // the first plain text field.
                assertTrue(!dialog.getOkButton().isEnabled());
                dialog.getAllowBox().doClick();
                texts.get(0).setText("12");
            });
            SwingUtilities.invokeLater(() -> dialog.getOkButton().doClick());
            // 12 is more than the 10 held, and the dialog refuses it with this message; once the
            // message is answered, 5 goes through and the output names 5 of the option's conid.
            HotkeyOrderJobsTest.await(() -> showing().contains("The quantity must be above zero"));
            shot("exercise-too-many");
            SwingUtilities.invokeAndWait(() -> find(javax.swing.JOptionPane.class, "JOptionPane").setValue(javax.swing.JOptionPane.OK_OPTION));
            SwingUtilities.invokeAndWait(() -> texts.get(0).setText("5"));
            SwingUtilities.invokeLater(() -> dialog.getOkButton().doClick());
            HotkeyOrderJobsTest.await(() -> !dialog.isShowing() && seen.toString().contains("exercise 5 of " + option.getConid()));
        });
    }

    @Test
    void navigationHotkeysAddToTheMonitorAndOpenTheDetailsLink() throws Exception {
        // A one-element array holds the MSFT page, whose row 0 is the contract the two actions
        // work on.
        TablePageModel[] watch = { pageOf("MSFT") };
        OrderContext msft = watch[0].getRow(0).getContext();
        // Both hotkey actions run in one event-thread call inside stdout, so the capture includes
        // whatever the details action prints.
        String seen = stdout(out -> SwingUtilities.invokeAndWait(() -> {
            watch[0].getTable().setRowSelectionInterval(0, 0);
            pelbetec.HotkeyMatcher.perform(pelbetec.AddToMonitorAction.INSTANCE, watch[0].getTable());
            pelbetec.HotkeyMatcher.perform(pelbetec.ShowDetailsAction.INSTANCE, watch[0].getTable());
        }));
        // The monitor is taken to be the first page in the app's page list.
        TablePageModel monitor = App.getInstance().getPageList().get(0);
        assertTrue(monitor.hasContract(msft));
        // its row goes before the monitor's trailing blank (and totals) rows, and the monitor's tab is selected
        assertTrue(monitor.getRow(monitor.getRowCount() - 1).getContext() != msft && monitor.getTable().isShowing());
        // The printed details link must carry the contract's conid and detlev=2; the whole capture
        // serves as the failure message.
        assertTrue(seen.contains("/contract-details?action=Details&site=standin&conid=" + msft.getConid() + "&detlev=2"), seen);
    }

    interface Step {
        /**
         * Receives the capture buffer so a step can poll what has been written so far while it is
         * still running.
         */
        void run(java.io.ByteArrayOutputStream seen) throws Exception;
    }

    /** What the step (and the stand-in, in this process) wrote to the standard output. */
    static String stdout(Step step) throws Exception {
        java.io.ByteArrayOutputStream seen = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        // Each byte goes both to the earlier System.out and into the buffer, so output still
        // reaches the console while it is being captured.
        java.io.PrintStream tee = new java.io.PrintStream(new java.io.OutputStream() {
            public void write(int b) {
                out.write(b);
                seen.write(b);
            }
        }, true);
        System.setOut(tee);
        // The log output is pointed at the same tee, so log lines are captured as well.
        jutils.Log.setOutput(tee);
        try {
            step.run(seen);
        } finally {
            // Both outputs are restored in finally, so a failing step does not leave later tests
            // writing into this buffer.
            System.setOut(out);
            jutils.Log.setOutput(out);
        }
        return seen.toString();
    }

    @Test
    void destinationPickedInTheRouteTreeRoutesTheOrder() throws Exception {
        TablePageModel listed = pageOf("NYQ");
        JSpinner[] fields = openTicket(listed);
        veldaren.table.DestinationTreeCombo combo = find(ticket(), veldaren.table.DestinationTreeCombo.class, "DestinationTreeCombo");
        SwingUtilities.invokeAndWait(() -> {
            fields[1].setValue(listed.getRow(0).getContext().getMarketData().getLast());
            combo.showPopup();
        });
        // the popup closes when another window gets active, so the node is chosen as soon as it shows
        HotkeyOrderJobsTest.await(() -> {
            // Polled until the route popup's TreeView is showing; it returns false until then so
            // that await retries.
            javax.swing.JTree tree = find(javax.swing.JTree.class, "TreeView");
            if (tree == null) {
                return false;
            }
            Object root = tree.getModel().getRoot();
            // Only the root's first child is searched; its child named NYSE, if there is one, is
            // selected through a full root-group-node path.
            Object group = tree.getModel().getChild(root, 0);
            for (int i = 0; i < tree.getModel().getChildCount(group); i++) {
                Object node = tree.getModel().getChild(group, i);
                if ("NYSE".equals(((veldaren.table.RouteNode) node).getName())) {
                    tree.setSelectionPath(new javax.swing.tree.TreePath(new Object[] { root, group, node }));
                }
            }
            // Enter is handed straight to each of the tree's key listeners. The callback returns
            // true whether or not NYSE was found, so the label check below decides the outcome.
            java.awt.event.KeyEvent enter = new java.awt.event.KeyEvent(tree, java.awt.event.KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_ENTER, '\n');
            for (java.awt.event.KeyListener l : tree.getKeyListeners()) {
                l.keyPressed(enter);
            }
            return true;
        });
        assertEquals("NYSE", combo.getSelectedLabel());
        // the closed popup leaves the popup registry
        HotkeyOrderJobsTest.await(() -> jutils.WindowRegistry.getWindows().isEmpty());
        stdout(seen -> {
            ok();
            transmit();
            // The captured output must contain both "NYQ at " and " on NYSE", which are matched as
            // two separate pieces.
            HotkeyOrderJobsTest.await(() -> seen.toString().contains("NYQ at ") && seen.toString().contains(" on NYSE"));
        });
    }

    /** The bond confirmation lists the comparable bonds; its simulator's top bid shows on the bond's page row. */
    @Test
    void bondConfirmListsComparableBondsAndOpensTheSimulator() throws Exception {
        TablePageModel bonds = pageOf("64966QAA2");
        // A sell of 10 at 101.0 that is never transmitted; it goes straight to the general confirm
        // with a callback over a fresh two-flag array.
        FixOrder o = new FixOrder();
        o.setContext(bonds.getRow(0).getContext());
        o.setAccount(App.getInstance().getAccount());
        o.setSide(FixOrder.SELL);
        o.setQuantity(10);
        o.setOrderType("LMT");
        o.setPrice(101.0);
        SwingUtilities.invokeLater(() -> trader.order.confirm.GeneralOrderConfirm.confirm(null, o, HotkeyOrderJobsTest.callback(new boolean[2])));
        javax.swing.JTable[] table = new javax.swing.JTable[1];
        // The assignment inside the condition keeps the table for later use; the wait ends only
        // when the table lists 3 comparable bonds.
        HotkeyOrderJobsTest.await(() -> (table[0] = find(javax.swing.JTable.class, "ComparableBondsTable")) != null
                && table[0].getRowCount() == 3);
        // a new (untransmitted) bond order can be transmitted
        HotkeyOrderJobsTest.await(() -> HotkeyOrderJobsTest.button(trader.common.tag.TagLabels.TRANSMIT.getText()).isEnabled());
        SwingUtilities.invokeAndWait(() -> {
            table[0].setRowSelectionInterval(0, 0);
            // Runs the table's Ctrl+Alt+F1 action with the first bond selected; the test expects
            // it to open the MarketDataSimulatorDialog.
            table[0].getActionForKeyStroke(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1,
                    java.awt.event.InputEvent.CTRL_DOWN_MASK | java.awt.event.InputEvent.ALT_DOWN_MASK)).actionPerformed(null);
        });
        HotkeyOrderJobsTest.await(() -> find(javax.swing.JDialog.class, "MarketDataSimulatorDialog") != null);
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JDialog simulator = find(javax.swing.JDialog.class, "MarketDataSimulatorDialog");
            find(simulator, javax.swing.JList.class, "JList").setSelectedValue("Simulate Top Bid Data", false);
            AlertAndButtonsJobsTest.find(simulator, javax.swing.AbstractButton.class, "Execute Action").doClick();
        });
        // The comparison with 105.0 is exact: the simulated top bid must reach the bond row's
        // market data unchanged.
        HotkeyOrderJobsTest.await(() -> bonds.getRow(0).getContext().getMarketData().getBid() == 105.0);
        shot("bond");
    }

    @Test
    void bondRowTicketIsConfirmedWithItsComparableBondsAndSent() throws Exception {
        TablePageModel bonds = pageOf("64966QAA2");
        JSpinner[] fields = openTicket(bonds);
        // The ticket takes the bond's last price, so the filled order is found afterwards by that
        // same value.
        double last = bonds.getRow(0).getContext().getMarketData().getLast();
        SwingUtilities.invokeAndWait(() -> fields[1].setValue(last));
        ok();
        HotkeyOrderJobsTest.await(() -> find(javax.swing.JTable.class, "ComparableBondsTable") != null
                && find(javax.swing.JTable.class, "ComparableBondsTable").getRowCount() == 3);
        transmit();
        HotkeyOrderJobsTest.await(() -> ordersAt(last).stream().anyMatch(FixOrder::isFilled));
    }

    /** The first showing component of the class named, in any window. */
    static <T> T find(Class<T> type, String simpleName) {
        // Searches showing windows only, in Window.getWindows() order, and returns the first
        // match.
        for (Window w : Window.getWindows()) {
            T t = w.isShowing() ? find(w, type, simpleName) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    static <T> T find(java.awt.Component c, Class<T> type, String simpleName) {
        // A match must be an instance of the type, have exactly the given simple class name and be
        // showing; a subclass with a different name does not match.
        if (type.isInstance(c) && c.getClass().getSimpleName().equals(simpleName) && c.isShowing()) {
            return type.cast(c);
        }
        if (c instanceof java.awt.Container) {
            for (java.awt.Component k : ((java.awt.Container) c).getComponents()) {
                T t = find(k, type, simpleName);
                if (t != null) {
                    return t;
                }
            }
        }
        // Owned windows are searched after the window's own components, so a dialog owned by a
        // window is also reached through that window.
        if (c instanceof Window) {
            for (Window k : ((Window) c).getOwnedWindows()) {
                T t = find(k, type, simpleName);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** With -Dshots=<dir>, a screenshot of the screen. */
    static void shot(String name) throws Exception {
        // Does nothing unless the shots system property is set; otherwise it waits 800 ms and then
        // saves the whole default screen as name.png in that directory.
        if (System.getProperty("shots") != null) {
            Thread.sleep(800);
            java.awt.Rectangle screen = new java.awt.Rectangle(java.awt.Toolkit.getDefaultToolkit().getScreenSize());
            javax.imageio.ImageIO.write(new java.awt.Robot().createScreenCapture(screen), "png",
                    new java.io.File(System.getProperty("shots"), name + ".png"));
        }
    }

    static int frames() {
        // Counts the showing windows other than the MainWindow.
        return (int) Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && !(w instanceof MainWindow)).count();
    }
}
