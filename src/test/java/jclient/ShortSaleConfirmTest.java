/*
 * Checks the dialog that asks the user to confirm a sell larger than the slot's position, against
 * an in-process server the class logs into once and closes after its tests. Each test runs
 * ShortSaleDialog.confirm on a pool thread and polls until the dialog is showing. It then clicks a
 * button on the event thread and reads confirm's boolean from the future. The first test reads the
 * slot's sizes afterwards. The second checks that Select Location puts back the location the combo
 * box first showed.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.CompletableFuture;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.InProcessStandIn;
import veldaren.ShortSaleDialog;
import veldaren.SlotSource;

/**
 * The short-sale confirmation of a sell beyond the position: Confirm keeps the order's size in the
 * slot, Not Confirm puts the slot's old size back.
 */
class ShortSaleConfirmTest {
    /**
     * Shared by both tests; every slot and dialog they open talks to this one logged-in session.
     */
    static InProcessStandIn server;

    @BeforeAll
    static void logIn() throws Exception {
        server = new InProcessStandIn();
        ServerSessionTest.logIn(server);
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    /** Sells 300 on a slot that held 100 and answers the dialog with its Confirm or Not Confirm button. */
    static ShortSaleSlot answer(boolean confirm, boolean expected) throws Exception {
        // A new slot for each answer, so Confirm's 300 cannot leak into the Not Confirm check.
        ShortSaleSlot slot = new ShortSaleSlot("IBM", App.getInstance().getAccount());
        // Size and old size both start at 100, so after a 300 sell the two outcomes differ: 300
        // kept, or 100 restored.
        slot.setSize(100);
        slot.setOldSize(100);
        SlotSource sell = new SlotSource() {
            public int getOrderSize() { return 300; }
            public boolean isAutomatic() { return false; }
        };
        // confirm runs off the test thread, so the test can still find the dialog and click it
        // while the call waits for its answer.
        CompletableFuture<Boolean> result = CompletableFuture.supplyAsync(() -> ShortSaleDialog.confirm(slot, sell, false));
        // Clicking before the dialog shows would find no instance, or a hidden one.
        QuoteColumnsTest.await(() -> ShortSaleDialog.getInstance() != null && ShortSaleDialog.getInstance().isShowing());
        // Swing components are touched only on the event thread; invokeAndWait also makes the
        // click finish before the future is read.
        SwingUtilities.invokeAndWait(() -> (confirm ? ShortSaleDialog.getInstance().getOkButton()
                : ShortSaleDialog.getInstance().getCancelButton()).doClick());
        // get blocks until confirm has returned the answer the click gave.
        assertEquals(expected, result.get());
        return slot;
    }

    @Test
    void confirmKeepsTheSizeNotConfirmRestoresIt() throws Exception {
        ShortSaleSlot kept = answer(true, true);
        assertEquals(300, kept.getSize());
        assertEquals(300, kept.getConfirmedSize());
        // The Not Confirm case uses a fresh slot whose sizes are again 100, so 100 here shows the
        // old size was put back.
        assertEquals(100, answer(false, false).getSize());
    }

    @Test
    void selectLocationChoosesTheRememberedLocationAgain() throws Exception {
        ShortSaleSlot slot = new ShortSaleSlot("IBM", App.getInstance().getAccount());
        SlotSource sell = new SlotSource() {
            public int getOrderSize() { return 300; }
            public boolean isAutomatic() { return false; }
        };
        CompletableFuture<Boolean> result = CompletableFuture.supplyAsync(() -> ShortSaleDialog.confirm(slot, sell, false));
        QuoteColumnsTest.await(() -> ShortSaleDialog.getInstance() != null && ShortSaleDialog.getInstance().isShowing());
        // Lambdas cannot assign locals, so the two readings are kept in an array: the first
        // selection and the one after Select Location.
        Object[] seen = new Object[2];
        SwingUtilities.invokeAndWait(() -> {
            ShortSaleDialog dialog = ShortSaleDialog.getInstance();
            // The first JComboBox found in the dialog is taken as the location selector.
            javax.swing.JComboBox<?> location = SettingsJobsTest.find(dialog, javax.swing.JComboBox.class, null);
            seen[0] = location.getSelectedItem();
            // Picks a value that differs from the current one, "IB" when "OTHER" is shown and
            // "OTHER" otherwise, so a restore can be seen.
            location.setSelectedItem("OTHER".equals(seen[0]) ? "IB" : "OTHER");
            java.util.List<javax.swing.AbstractButton> locate = new java.util.ArrayList<javax.swing.AbstractButton>();
            OrderTicketJobsTest.buttons(dialog, "Select Location", locate);
            locate.get(0).doClick();
            seen[1] = location.getSelectedItem();
            // Cancel ends the dialog, so confirm returns and the future completes with false.
            dialog.getCancelButton().doClick();
        });
        assertEquals(false, result.get());
        assertEquals(seen[0], seen[1]);
    }
}
