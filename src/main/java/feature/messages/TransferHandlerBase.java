package feature.messages;

import javax.swing.JFrame;

import ji18n.Language;
import jclient.TradingClient;

/**
 * Base of the drop handlers that ask the user how to apply a drop (for example add or replace).
 * The dialog is shown while confirmation is enabled and not suppressed; otherwise the default
 * mode applies.
 */
public abstract class TransferHandlerBase implements DropHandler {
    private final int id;
    private final int modes;
    private int defaultMode;
    private boolean confirmationEnabled = true;
    private final BooleanSetting suppressed;

    /**
     * @param id transfer id
     * @param modes number of modes the dialog offers
     */
    protected TransferHandlerBase(int id, int modes) {
        this.id = id;
        this.modes = modes;
        this.suppressed = new BooleanSetting("transfer.suppressed." + id, false);
    }

    public int getId() {
        return id;
    }

    public int getModeCount() {
        return modes;
    }

    public int getDefaultMode() {
        return defaultMode;
    }

    public void setDefaultMode(int mode) {
        defaultMode = mode;
    }

    public boolean isConfirmationEnabled() {
        return confirmationEnabled;
    }

    public void setConfirmationEnabled(boolean b) {
        confirmationEnabled = b;
    }

    public boolean isConfirmationSuppressed() {
        return suppressed.get();
    }

    public void setConfirmationSuppressed(boolean b) {
        suppressed.set(b);
    }

    public String getActionText() {
        return Language.translate("Drop");
    }

    public ClientContext getClientContext() {
        return new ClientContext(TradingClient.getInstance());
    }

    /** The client's windows as the handlers see them. */
    public static class ClientContext {
        private final TradingClient client;

        ClientContext(TradingClient client) {
            this.client = client;
        }

        public TradingClient getClient() {
            return client;
        }

        /** @return the main window, owner of the windows a drop opens */
        public JFrame getWindowManager() {
            return client == null ? null : client.getMainFrame();
        }
    }
}
