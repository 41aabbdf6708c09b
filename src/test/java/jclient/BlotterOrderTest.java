package jclient;

import static org.junit.jupiter.api.Assertions.assertTrue;


import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.blotter.BlotterController;
import feature.blotter.OrderCallback;
import standin.InProcessStandIn;

/**
 * An order sent through the blotter in the logged-in client: routed, sent to the stand-in server as
 * a replace, acknowledged and filled from its own values; the caller hears of the completion.
 */
class BlotterOrderTest {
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

    @Test
    void sentOrderCompletesAndIsFilledByTheServer() throws Exception {
        boolean[] completed = new boolean[1];
        FixOrder order = TradingPageTest.stockOrder(265598, "AAPL", '1', 100, 190.5);
        SwingUtilities.invokeAndWait(() -> new BlotterController().sendNewOrder(order, new OrderCallback() {
            public void onComplete() {
                completed[0] = true;
            }

            public void onError() {
            }
        }));
        assertTrue(completed[0]);
        ServerSessionTest.await("filled", () -> App.getInstance().getOrderBook().getAllOrders().stream()
                .anyMatch(o -> "AAPL".equals(o.getSymbol()) && o.getStatusCode() == '2'));
    }

    /** The blotter's Modify... (Update Prices): a price offset typed and OK clicked straight away is the one applied. */
    @Test
    void updatePricesTakesTypedOffset() throws Exception {
        trader.order.UpdatePricesPresets presets = new trader.order.UpdatePricesPresets();
        SwingUtilities.invokeAndWait(() -> {
            veldaren.massedit.UpdatePricesDialog dialog = new veldaren.massedit.UpdatePricesDialog(null, false, presets, null);
            ((javax.swing.JSpinner.DefaultEditor) TradingPageTest.find(dialog, javax.swing.JSpinner.class).getEditor()).getTextField().setText("0.25");
            dialog.onOk();
        });
        org.junit.jupiter.api.Assertions.assertEquals(0.25, presets.getOffset());
    }
}
