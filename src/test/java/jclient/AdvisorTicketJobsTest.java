/*
 * Drives the order ticket of a client logged in as an advisor. The test chooses allocation by
 * profile P1 and ticks the ticket's check box, then sends the order. It checks that the order was
 * allocated by P1, that P1 became the stored default for the order's security type and exchange,
 * and that the next ticket opens on P1 and allocates with it. All Swing changes go through
 * invokeAndWait, and output is read through OrderTicketJobsTest.stdout while the order is sent.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.InProcessStandIn;

/** The advisor's allocation section of the order ticket, for an advisor the server names. */
class AdvisorTicketJobsTest {
    /**
     * One server for the whole class, closed after all its tests.
     */
    static InProcessStandIn server;

    @BeforeAll
    static void logIn() throws Exception {
        Properties p = new Properties();
        // Naming an advisor in the server's properties is what lets the ticket offer the Advisor
        // tab this test uses.
        p.setProperty("advisors", "alice");
        server = new InProcessStandIn(0, p);
        ServerSessionTest.logIn(server);
        // Closes any dialogs left open from login before the first ticket opens.
        OrderTicketJobsTest.closeDialogs();
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void profileRememberedAsTheDefaultOfTheOrdersKind() throws Exception {
        TablePageModel page = OrderTicketJobsTest.pageOf("AAPL");
        // A one-element array, so lambdas can read the ticket's spinners and the test can replace
        // them when it opens the second ticket.
        javax.swing.JSpinner[][] ticket = { OrderTicketJobsTest.openTicket(page) };
        SwingUtilities.invokeAndWait(() -> ticket[0][1].setValue(190.50));
        SwingUtilities.invokeAndWait(() -> {
            JTabbedPane tabs = OrderTicketJobsTest.find(OrderTicketJobsTest.ticket(), JTabbedPane.class, "JTabbedPane");
            tabs.setSelectedIndex(tabs.indexOfTab(ji18n.Language.translate("Advisor")));
        });
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Container advisor = OrderTicketJobsTest.find(OrderTicketJobsTest.ticket(), javax.swing.JPanel.class, "AdvisorPanel");
            // press clicks the profile-mode radio button wherever it is nested in the advisor
            // panel.
            press(advisor, JRadioButton.class, trader.common.tag.TagLabels.PROFILE_MODE.getText());
        });
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Container profiles = OrderTicketJobsTest.find(OrderTicketJobsTest.ticket(), javax.swing.JPanel.class, "ProfileSelector");
            JComboBox<?> combo = OrderTicketJobsTest.find(profiles, JComboBox.class, "JComboBox");
            combo.setSelectedItem(App.getInstance().getAccountManager().getProfiles().find("P1"));
            // The ticked check box is what later makes P1 the stored default, as the
            // getProfileName assertion shows.
            OrderTicketJobsTest.find(OrderTicketJobsTest.ticket(), JCheckBox.class, "JCheckBox").setSelected(true);
        });
        OrderTicketJobsTest.shot("advisor-profile");
        // The await runs inside the capture, so the allocation line is printed before the output
        // is returned.
        String seen = OrderTicketJobsTest.stdout(out -> {
            OrderTicketJobsTest.ok();
            OrderTicketJobsTest.transmit();
            HotkeyOrderJobsTest.await(() -> out.toString().contains("allocated by profile P1"));
        });
        FixOrder[] sent = new FixOrder[1];
        // The first filled order with allocation parameters is stored in sent[0] from inside the
        // lambda.
        HotkeyOrderJobsTest.await(() -> (sent[0] = App.getInstance().getOrderManager().getAllOrders().stream()
                .filter(o -> o.isFilled() && o.getAllocationParams() != null).findFirst().orElse(null)) != null);
        assertEquals("P1", sent[0].getAllocationParams().getProfile());
        assertTrue(seen.contains("order " + sent[0].getOrderId() + " allocated by profile P1"), seen);
        // The default is stored per security type and exchange, so only tickets of this kind start
        // on P1.
        assertEquals("P1", App.getInstance().getClearingStore().getDefaults().getProfileName(sent[0].getSecurityType(), sent[0].getExchange()));
        // the next ticket of the kind opens on the remembered profile, and its order goes with it
        OrderTicketJobsTest.closeDialogs();
        ticket[0] = OrderTicketJobsTest.openTicket(page);
        SwingUtilities.invokeAndWait(() -> {
            // A different price, 190.40, lets ordersAt tell this order from the first one.
            ticket[0][1].setValue(190.40);
            JTabbedPane tabs = OrderTicketJobsTest.find(OrderTicketJobsTest.ticket(), JTabbedPane.class, "JTabbedPane");
            tabs.setSelectedIndex(tabs.indexOfTab(ji18n.Language.translate("Advisor")));
        });
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Container profiles = OrderTicketJobsTest.find(OrderTicketJobsTest.ticket(), javax.swing.JPanel.class, "ProfileSelector");
            // The profile combo must already show P1 without being chosen again.
            assertEquals("P1", String.valueOf(OrderTicketJobsTest.find(profiles, JComboBox.class, "JComboBox").getSelectedItem()));
        });
        OrderTicketJobsTest.stdout(out -> {
            OrderTicketJobsTest.ok();
            OrderTicketJobsTest.transmit();
            // The order must be filled and its own allocation line printed; an earlier line for
            // the first order does not count.
            HotkeyOrderJobsTest.await(() -> OrderTicketJobsTest.ordersAt(190.40).stream().anyMatch(o -> o.isFilled()
                    && out.toString().contains("order " + o.getOrderId() + " allocated by profile P1")));
        });
    }

    /**
     * Walks the component tree depth-first and clicks every button of the given type with this
     * exact text, not just the first.
     */
    static void press(java.awt.Container c, Class<? extends javax.swing.AbstractButton> type, String text) {
        for (java.awt.Component k : c.getComponents()) {
            if (type.isInstance(k) && text.equals(((javax.swing.AbstractButton) k).getText())) {
                ((javax.swing.AbstractButton) k).doClick();
            } else if (k instanceof java.awt.Container) {
                // Only non-matching components are searched further, so a matching button's
                // children are not visited.
                press((java.awt.Container) k, type, text);
            }
        }
    }
}
