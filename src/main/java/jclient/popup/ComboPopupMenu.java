package jclient.popup;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The combo popup of a quote row: build an arbitrage combo, request a quote, or leave combo
 * mode.  Each item closes the popup, asks its {@link Handler} to act, then tells it the popup
 * action is done.
 */
public class ComboPopupMenu extends JPopupMenu {
    /** What the popup's items do. */
    public interface Handler {
        void onArbCombo();

        void onRequestQuote();

        void setComboMode(boolean comboMode);

        void onPopupActionDone();
    }

    private final Handler handler;

    public ComboPopupMenu(Handler handler) {
        this.handler = handler;
        JMenuItem arb = new JMenuItem("Arb Combo");
        arb.addActionListener(new ArbComboListener(this));
        add(arb);
        JMenuItem quote = new JMenuItem("Request Quote");
        quote.addActionListener(new RequestQuoteListener(this));
        add(quote);
        addSeparator();
        JMenuItem reset = new JMenuItem("Reset");
        reset.addActionListener(new ResetPopupListener(this));
        add(reset);
    }

    public Handler getHandler() {
        return handler;
    }

    public void closePopup() {
        setVisible(false);
    }
}
