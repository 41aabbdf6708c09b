/*
 * Holds the parameters of a proposed contract roll and decides acceptance in show: auto-transmit
 * accepts without a prompt, a headless environment without auto-transmit declines, and otherwise
 * an OK/Cancel confirmation decides. An accepted roll reaches the handler as an ActionEvent
 * carrying ROLL_COMMAND, but only if the handler implements ActionListener.
 */
package feature.contract;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ji18n.Language;
import jclient.OrderContext;
import jclient.TradingClient;

/**
 * Proposes rolling a position to the next contract (the next expiry). Accepting hands the roll to
 * the handler (an ActionListener) with the roll command; with auto-transmit the roll goes without
 * asking.
 */
public class RollContractDialog {
    /**
     * Action command of the event sent on acceptance, so a listener can tell a roll from its other
     * actions.
     */
    public static final String ROLL_COMMAND = "roll";

    private final OrderContext context;
    /**
     * Typed as Object: show notifies it only when it is an ActionListener, otherwise an accepted
     * roll reaches no one.
     */
    private final Object handler;
    private final Object nextExpiry;
    private final int rollMode;
    private final double offset;
    private final boolean autoTransmit;
    /**
     * False until show runs; each call to show overwrites it.
     */
    private boolean accepted;

    private RollContractDialog(OrderContext context, Object handler, Object nextExpiry, int rollMode, double offset, boolean autoTransmit) {
        this.context = context;
        this.handler = handler;
        this.nextExpiry = nextExpiry;
        this.rollMode = rollMode;
        this.offset = offset;
        this.autoTransmit = autoTransmit;
    }

    public static RollContractDialog create(OrderContext context, Object handler, Object nextExpiry, int rollMode, double offset, boolean autoTransmit) {
        return new RollContractDialog(context, handler, nextExpiry, rollMode, offset, autoTransmit);
    }

    public String getMessage() {
        String name = context == null ? "" : context.getSymbolName();
        // A null context or expiry becomes an empty string, so the text still builds.
        return Language.translate("Roll_position") + " " + name + " -> " + (nextExpiry == null ? "" : String.valueOf(nextExpiry));
    }

    public void show() {
        // Without a display no dialog can appear, so a headless run accepts only under
        // auto-transmit.
        if (autoTransmit || GraphicsEnvironment.isHeadless()) {
            accepted = autoTransmit;
        } else {
            int answer = JOptionPane.showConfirmDialog(TradingClient.getActiveWindow(), getMessage(),
                    Language.translate("Roll_Contract"), JOptionPane.OK_CANCEL_OPTION);
            // Cancel and closing the dialog both leave the roll not accepted.
            accepted = answer == JOptionPane.OK_OPTION;
        }
        if (accepted && handler instanceof ActionListener) {
            ((ActionListener) handler).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ROLL_COMMAND));
        }
    }

    public boolean isAccepted() {
        return accepted;
    }

    public OrderContext getContext() {
        return context;
    }

    public Object getNextExpiry() {
        return nextExpiry;
    }

    public int getRollMode() {
        return rollMode;
    }

    public double getOffset() {
        return offset;
    }

    public boolean isAutoTransmit() {
        return autoTransmit;
    }
}
