/*
 * Asks the user to confirm short-sale slots before orders proceed. The static entry points first
 * decide whether a dialog is needed: exempt accounts get defaults, and auto-locate or preconfirmed
 * slots skip the dialog. The static running flag keeps dialog confirmations to one at a time, and
 * current points at the open dialog. After the dialog closes, each slot's size is either committed
 * or rolled back, and the first border panel's selection goes to LocationStore. The dialog stacks
 * a slot panel, an info panel and, optionally, per-slot quantity fields. Confirm is enabled only
 * while both border panels accept their input.
 */
package veldaren;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import jclient.ShortSaleSlot;
import jclient.TradingClient;

import ji18n.Language;

import belvalio.OrderSettings;
import belvalio.ShortSaleSetting;

import veldaren.BaseDialog;
import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.DisplayException;
import trader.common.document.TextInputField;
import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;

public class ShortSaleDialog extends BaseDialog {

    // field column width (characters)
    private static final int COLUMNS = 10;
    private static final int MAX_LABEL_WIDTH = 20;
    // number of columns for the info text area
    private static final int WRAP_COLUMNS = 40;

    private static final int MODE_NONE = 0;
    private static final int MODE_ALL = 1;

    // Info messages displayed in the border panels.
    private static final String[][] MESSAGE_TABLE = {
        {"1. " + TagLabels.SHORT_SALE_NOTE_1.text(),
         "2. " + TagLabels.SHORT_SALE_NOTE_2.text()},
        {TagLabels.SHORT_SALE_AGREE_TITLE_1.text(),
         Language.getText("ShortSaleAgreeDlg_Msg_1_1")},
        {TagLabels.SHORT_SALE_AGREE_TITLE_2.text(),
         Language.getText("ShortSaleAgreeDlg_Msg_2_1")},
    };

    /**
     * Set while a confirmation is under way. Entry points that find it set return 0 or false
     * instead of opening a second dialog.
     */
    private static boolean running;
    /**
     * Cleared in the same finally blocks that clear running.
     */
    private static ShortSaleDialog current; // present while the dialog is on screen

    /**
     * Index 0 is the slot panel, whose selection is committed to LocationStore. Index 1 is the
     * info panel built from prepareInfoPanel and finishInfoPanel.
     */
    private ShortSaleBorderPanel[] borderPanels = new ShortSaleBorderPanel[2];
    /**
     * These are the caller's own slot objects. The entry points change their sizes after the
     * dialog closes.
     */
    private ShortSaleSlot[] slots;
    private JButton locateButton;

    private boolean threeDPressed; // set when the third button closed the dialog

    // quantity fields of the available-shares panel, indexed like 'slots'
    private final TextInputField[] quantityFields;

    // true when confirming a delta hedge sale
    private final boolean deltaHedge;

    /**
     * Helpers read this through isAutoConfirm. confirmAll forces it to false for an automatic
     * order when auto-locate is off.
     */
    private final boolean autoConfirm;

    private static TradingClient getApp() {
        return TradingClient.getInstance();
    }

    public static ShortSaleDialog getInstance() {
        return current;
    }

    /**
     * Every public confirm overload funnels into the private five-argument form. By default the
     * parent is the main frame, recheck is false and autoConfirm is true.
     */
    public static boolean confirm(ShortSaleSlot slot, SlotSource source) {
        return confirm(slot, source, getApp().getMainFrame());
    }

    public static boolean confirm(ShortSaleSlot slot, SlotSource source, JFrame parent) {
        return confirm(slot, source, false, true, parent);
    }

    public static boolean confirm(ShortSaleSlot slot, SlotSource source, JFrame parent, boolean recheck) {
        return confirm(slot, source, recheck, true, parent);
    }

    public static boolean confirm(ShortSaleSlot slot, SlotSource source, boolean recheck) {
        return confirm(slot, source, recheck, true, getApp().getMainFrame());
    }

    public static boolean confirm(ShortSaleSlot slot, SlotSource source, boolean recheck, boolean autoConfirm) {
        return confirm(slot, source, recheck, autoConfirm, getApp().getMainFrame());
    }

    private static boolean confirm(ShortSaleSlot slot, SlotSource source, boolean recheck, boolean autoConfirm, JFrame parent) {
		// The order size overwrites the slot size before any decision, so the checks and the
		// dialog work on the current order quantity.
		slot.setSize(source.getOrderSize());
		return confirmAll(new ShortSaleSlot[] {slot}, recheck, autoConfirm, source.isAutomatic(), parent);
	}

    /**
     * Runs resolveQuantity, then either hands the target the slot with matchSeqId (source type 1)
     * or clears the target's slot (any other non-zero type). Example: result 2 with sizes still
     * equal calls setShortSaleSlot(null, 0) and returns true. A result of 0, or a slot size that
     * differs from the order size, returns false without touching the target.
     */
    public static boolean applyAndNotify(ShortSaleTarget target, ShortSaleSlot slot, SlotSource source, int matchSeqId, boolean recheck) {
        final int result = resolveQuantity(slot, source, recheck);
        if (source.getOrderSize() != slot.getSize()) {
            return false;
        }
        if (result == 0) {
            return false;
        }
        if (result == 1) {
            target.setShortSaleSlot(slot, matchSeqId);
        } else {
            target.setShortSaleSlot(null, 0);
        }
        return true;
    }

    /**
     * @return 0 if the order should not proceed, otherwise the slot's source type
     */
    public static int resolveQuantity(ShortSaleSlot slot, SlotSource source, boolean recheck) {
        slot.setSize(source.getOrderSize());
        // The class lock is held through the modal dialog. Another thread blocks here until the
        // dialog returns, while a re-entrant call on the same thread finds running set and gets 0.
        synchronized (ShortSaleDialog.class) {
            if (ShortSaleDialog.running) {
                return 0; // another slot is being confirmed
            }

            boolean ok;
            boolean dialogShown = true;
            ShortSaleDialog dialog = null;
            ShortSaleDialog.running = true;

            try {
                final ShortSaleSlot[] array = new ShortSaleSlot[] {slot};

                // On a first check, exempt accounts skip the dialog entirely. Defaults set
                // location TMBR and source type 2, and the validator alone decides ok.
                if (! recheck && jfix.AccountCheck.isExempt(slot.getAccount())) {
                    applyDefaults(slot);
                    dialogShown = false;
                    ok = ShortSaleValidator.validate(slot);
                } else {
                    // True for a manual order, or for an automatic one when auto-locate is on. It
                    // switches the dialog to delta-hedge titles and adds the third button.
                    final boolean deltaHedge =
                        isLocateAvailable(source.isAutomatic())
                        || ! source.isAutomatic();

                    // A first check with auto-locate skips the dialog, and a recheck always shows
                    // it. Otherwise the dialog is skipped only when locating is enabled and the
                    // slot is preconfirmed.
                    boolean noDialog;
                    if (! recheck && isLocateAvailable(source.isAutomatic())) {
                        noDialog = true;
                    } else if (recheck) {
                        noDialog = false;
                    } else {
                        noDialog = getApp().isLocateEnabled()
                            && getApp().getSettings().getShortSaleSettings().isPreconfirmed(slot);
                    }
                    // Source type 0 forces the dialog whatever the branch above chose.
                    if (noDialog && slot.getSourceType() == 0) {
                        noDialog = false;
                    }

                    if (noDialog) {
                        dialogShown = false;
                        ok = true;
                    } else {
                        dialog = new ShortSaleDialog(
                            getApp().getMainFrame(),
                            array,
                            deltaHedge,
                            true,
                            recheck);
                        ShortSaleDialog.current = dialog;
                        final boolean confirmed = dialog.showDialog();
                        // A recheck counts as accepted even when it is not confirmed. Its cancel
                        // button is disabled in that case.
                        ok = confirmed || recheck;
                        // On acceptance, the current size becomes the confirmed size. On refusal,
                        // a non-zero old size is restored; otherwise the current size is recorded
                        // as confirmed. Example: old 200, current 300, refused gives size 200.
                        if (ok) {
                            slot.setConfirmedSize(slot.getSize());
                        } else if (slot.getOldSize() != 0) {
                            slot.setSize(slot.getOldSize());
                        } else {
                            slot.setConfirmedSize(slot.getSize());
                        }
                    }
                }
            } finally {
                // Running is cleared in finally, so an exception thrown from the dialog still lets
                // later confirmations start.
                ShortSaleDialog.running = false;
                ShortSaleDialog.current = null;
            }

            if (! ok) {
                return 0;
            }

            // Only a dialog that was shown and accepted stores its location selection. Paths that
            // skip the dialog leave the store alone.
            if (dialogShown && dialog != null) {
                LocationStore
                   .of(ShortSaleBorderPanel.getSelection(dialog.borderPanels[0]))
                   .commit();
            }

            // The caller receives the slot's source type. For exempt slots this is 2, set by
            // applyDefaults.
            return slot.getSourceType();
        }
    }

	/**
	 * Convenience form for a first check with autoConfirm on and the main frame as parent.
	 */
	public static boolean confirmAll(ShortSaleSlot[] slots, boolean automatic) {
		return confirmAll(slots, false, true, automatic, getApp().getMainFrame());
	}

    public static boolean confirmAll(ShortSaleSlot[] slots, boolean recheck,
                        boolean autoConfirm, boolean automatic, JFrame parent) {
        // This is an early test only. The lock is released here and running is set later, so the
        // test is repeated before the dialog opens.
        synchronized (ShortSaleDialog.class) {
            if (ShortSaleDialog.running) {
                return false; // another slot is being confirmed
            }
        }

        // ok starts true only when not rechecking. A non-exempt slot keeps it only if locating is
        // enabled and the slot is preconfirmed with a source type other than 2.
        boolean ok = ! recheck;

        // A first check with auto-locate approves every slot at once, without applying exempt
        // defaults.
        if (! recheck && isLocateAvailable(automatic)) {
            ok = true;
        } else {
            // A recheck starts with ok false, so it always opens the dialog. Example: two slots,
            // one exempt and one preconfirmed with source type 1, with locating enabled, keep ok
            // true and no dialog opens. If the second slot had type 2, the dialog would open for
            // both.
            for (int i = 0; i < slots.length; ++i) {
                // Exempt accounts get default location and source type 2 and leave ok as it is.
                if (! recheck && jfix.AccountCheck.isExempt(slots[i].getAccount())) {
                    applyDefaults(slots[i]);
                } else {
                    ok = ok && getApp().isLocateEnabled()
                        && getApp().getSettings().getShortSaleSettings().isPreconfirmed(slots[i])
                        && slots[i].getSourceType() != 2;
                }
            }
        }
        if (ok) { // no dialog
            return ok;
        }

        ShortSaleDialog dialog = null;
        final boolean commitOrder;
        // Running is re-tested because another caller may have started a dialog since the first
        // test. Unlike resolveQuantity, the lock is released before the dialog is shown.
        synchronized (ShortSaleDialog.class) {
            if (ShortSaleDialog.running) {
                return false; // another slot is being confirmed
            }
            ShortSaleDialog.running = true;
        }
        try {
            // An automatic order without auto-locate gets a dialog with autoConfirm off. Every
            // other case keeps the caller's value.
            final boolean dialogAutoConfirm =
                (! isLocateAvailable(automatic) && automatic) ? false : autoConfirm;

            // Delta-hedge mode is never used here, and cancel is disabled only on a recheck.
            dialog = new ShortSaleDialog(parent, slots, false, dialogAutoConfirm, recheck);
            ShortSaleDialog.current = dialog;

            final boolean confirmed = dialog.showDialog();
            // A recheck commits even if the dialog was not confirmed.
            commitOrder = confirmed || recheck;

            // Committed slots record their current size as the confirmed size. Uncommitted slots
            // get back a non-zero old size. Any unconfirmed dialog, including a committed recheck,
            // sets the reserved size to Integer.MAX_VALUE.
            for (int i = 0; i < slots.length; ++i) {
                if (! commitOrder && slots[i].getOldSize() != 0) {
                    slots[i].setSize(slots[i].getOldSize());
                } else if (commitOrder) {
                    slots[i].setConfirmedSize(slots[i].getSize());
                }
                if (! confirmed) {
                    slots[i].setReservedSize(Integer.MAX_VALUE);
                }
            }

        } finally {
            ShortSaleDialog.running = false;
            ShortSaleDialog.current = null;
        }

        // The location selection is stored only when the orders go ahead.
        if (commitOrder && dialog != null) {
            LocationStore
                .of(ShortSaleBorderPanel.getSelection(dialog.borderPanels[0]))
                .commit();
        }

        return commitOrder;
    }

    /**
     * Auto-locate applies only to automatic orders, and only when the preferences enable it.
     */
    private static boolean isLocateAvailable(boolean automatic) {
        return automatic && TradingClient.getInstance().getPreferences().isAutoLocate();
    }

    /**
     * Used for exempt accounts on a first check: location TMBR and source type 2.
     */
    private static void applyDefaults(ShortSaleSlot slot) {
        slot.setDesignatedLocation(OrderSettings.TMBR);
        slot.setSourceType(2);
    }

    /**
     * Builds the dialog for the given slots. deltaHedge picks the title and button texts and adds
     * the third button. disableCancel greys out the cancel button. The content runs top to bottom:
     * slot panel, info panel, then the available-shares panel when it applies.
     */
    private ShortSaleDialog(JFrame parent, ShortSaleSlot[] slots, boolean deltaHedge,
                            boolean autoConfirm, boolean disableCancel) {
        super(parent);

        this.deltaHedge = deltaHedge;
        this.slots = slots;
        this.autoConfirm = autoConfirm;

        String title,
               shortSaleAsAbove,
               neitherShortSaleNorDeltaHedge;

        // Only delta-hedge mode gives the third button its text and mnemonic E. Otherwise the two
        // buttons read Confirm and Not Confirm.
        if (deltaHedge) {
            title = Language.getText("Delta_Hedge_Sale_Details");
            shortSaleAsAbove = Language.getText("Short_Sale_As_Above");
            neitherShortSaleNorDeltaHedge = Language.getText("Cancel");
            setThirdButtonText(TagLabels.DELTA_HEDGE_BUTTON.text());
            getThirdButton().setMnemonic(KeyEvent.VK_E);
        } else {
            title = Language.getText("Short_Sale_Confirmation");
            shortSaleAsAbove = Language.getText("Confirm");
            neitherShortSaleNorDeltaHedge = Language.getText("Not_Confirm");
        }

		setDialogTitle(getApp().formatTitle(title));

        // top component
        final JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

		locateButton = new JButton(Language.getText("Select_Short_Sale_Location_Button"));
		locateButton.addActionListener(new LocateButtonListener(this));

        // top panel
        borderPanels[0] = new ShortSaleBorderPanel(this, 0, "Short_Sale_Border_Title_1");

        // There is one field per slot even when the shares panel is skipped. In that case the
        // entries stay null and addSlot receives null.
        quantityFields = new TextInputField[this.slots.length];
        final JPanel sharesAvailablePanel = new JPanel();

        // The shares panel needs locating enabled and at least one slot with a non-empty symbol.
        final boolean addSharesToLocate = getApp().isLocateEnabled() && hasSharesToLocate();

        if (addSharesToLocate) {
            sharesAvailablePanel.setLayout(new BoxLayout(sharesAvailablePanel, BoxLayout.Y_AXIS));
            sharesAvailablePanel.setOpaque(false);
            sharesAvailablePanel.setBorder(trader.common.ComponentFactory.createBorder("Available_Shares"));

            JLabel maxLabelLeft = null;
            final JLabel[] leftLabels = new JLabel[quantityFields.length];

            for (int i = 0; i < quantityFields.length; ++i) {
                final int index = i;
                
                // Each field starts with the slot's current size; for example, a size of 300 shows
                // "300".
                quantityFields[i] = TextInputField.create(COLUMNS, false);
                final int size = this.slots[i].getSize();
                quantityFields[i].setText(size + "");

                final JPanel sharesToLocatePanel = new JPanel();
                sharesToLocatePanel.setLayout(new BoxLayout(sharesToLocatePanel, BoxLayout.X_AXIS));

                // A single slot uses the generic label. With several slots, each label names its
                // symbol, and all are matched in width to the widest label.
                if (quantityFields.length == 1) {
                    final FieldTag tag = new FieldTag("SSale_Number_of_shares");
                    final JComponent component = tag.createLabel();
                    sharesToLocatePanel.add(component);
                } else {
                    final JLabel labelLeft = new JLabel(Language.formatText("SSale_Number_of_shares_for", new String[] {this.slots[i].getSymbol()}));
                    // The first symbol label becomes the reference. Each later label goes to
                    // matchWidth together with it, with the wider of the two passed first.
                    if (maxLabelLeft == null) {
                        maxLabelLeft = labelLeft;
                    } else {
                        if (labelLeft.getPreferredSize().width > maxLabelLeft.getPreferredSize().width) {
                            ComponentFactory.matchWidth(labelLeft, maxLabelLeft);
                        } else {
                            ComponentFactory.matchWidth(maxLabelLeft, labelLeft);
                        }
                    }
                    leftLabels[i] = labelLeft;
                    sharesToLocatePanel.add(labelLeft);
                }
                sharesToLocatePanel.add(trader.common.ComponentFactory.createSpacer());
                sharesToLocatePanel.add(quantityFields[i]);
                sharesToLocatePanel.add(trader.common.ComponentFactory.createSpacer());
                // index equals i here. The per-symbol setting supplies the lower and upper limits
                // shown beside the field.
                final ShortSaleSetting currentSetting = getApp().getSettings().getShortSaleSettings().getSetting(this.slots[index].getSymbol());

                sharesToLocatePanel.add(
                    LabelFactory.createLabel(
                        TagLabels.SHORT_SALE_LIMITS.format(
                            new String[] {
                                Log.format(currentSetting.getLowerLimit()),
                                Log.format(currentSetting.getUpperLimit())})));

                ComponentFactory.configureField(quantityFields[i]);
                sharesToLocatePanel.add(Box.createHorizontalGlue());
                sharesAvailablePanel.add(sharesToLocatePanel);
                sharesAvailablePanel.add(trader.common.ComponentFactory.createSpacer());

                sharesToLocatePanel.add(Box.createHorizontalGlue());

            }
            // A second pass pairs the reference label with every other symbol label. With a single
            // slot, all entries are null and nothing happens.
            for (int i = 0; i < leftLabels.length; ++i) {
                if (leftLabels[i] != null && leftLabels[i] != maxLabelLeft) {
                    ComponentFactory.matchWidth(maxLabelLeft, leftLabels[i]);
                }
            }
        }

        // Every slot goes into the first panel, with its quantity field only when the shares panel
        // exists.
        for (int slotNumber = 0; slotNumber < this.slots.length; ++slotNumber) {
            borderPanels[0].addSlot(
                this.slots[slotNumber],
                addSharesToLocate ? quantityFields[slotNumber] : null);
        }
        
        borderPanels[0].finishSlots();

        // bottom panel
        borderPanels[1] = new ShortSaleBorderPanel(this, 1,
                                              "Short_Sale_Border_Title_2");
        // The info panel is prepared and then finished, the same order as addSlot followed by
        // finishSlots above.
        borderPanels[1].prepareInfoPanel();
        borderPanels[1].finishInfoPanel();

        topPanel.add(borderPanels[0]);
        topPanel.add(borderPanels[1]);
        if (addSharesToLocate) {
            topPanel.add(trader.common.ComponentFactory.createSpacer());
            topPanel.add(sharesAvailablePanel);
            topPanel.add(trader.common.ComponentFactory.createSpacer());
        }

        getOkButton().setText(shortSaleAsAbove);
        getOkButton().setMnemonic(KeyEvent.VK_C);

        getCancelButton().setText(neitherShortSaleNorDeltaHedge);
        getCancelButton().setMnemonic(KeyEvent.VK_N);

        // Both entry points pass the recheck flag here, so a recheck cannot be cancelled.
        if (disableCancel) {
            getCancelButton().setEnabled(false);
        }

		setContent((JComponent) topPanel);
        // Sets Confirm's initial state from both panels before the first pack.
        updateConfirmEnabled();

        pack();
        positionDialog();

        // The remaining setup is queued on the event thread and runs after construction returns.
        SwingUtilities.invokeLater(new ShortSaleDialogInit(this));
    }

    /**
     * Replaces the inherited button layout with a centered row of Confirm and Cancel, plus the
     * third button when one exists. Spacers separate the buttons, with padding above and below.
     */
    @Override
    protected void buildButtonPanel(JPanel panel) {
        panel.removeAll();

        styleButton(getOkButton());
        styleButton(getCancelButton());

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        final JPanel okCancelPanel = new JPanel();
        okCancelPanel.setLayout(new BoxLayout(okCancelPanel, BoxLayout.X_AXIS));
        okCancelPanel.add(Box.createHorizontalGlue());
        okCancelPanel.add(getOkButton());
        okCancelPanel.add(trader.common.ComponentFactory.createSpacer());
        okCancelPanel.add(getCancelButton());
        final JButton button = getThirdButton();
        // getThirdButton can be null, in which case the row holds only two buttons.
        if (button != null) {
            styleButton(getThirdButton());
            okCancelPanel.add(trader.common.ComponentFactory.createSpacer());
            okCancelPanel.add(getThirdButton());
        }
        okCancelPanel.add(Box.createHorizontalGlue());
        panel.add(trader.common.ComponentFactory.createSpacer());
        panel.add(okCancelPanel);
        panel.add(trader.common.ComponentFactory.createSpacer());
    }

    private static void styleButton(JButton button) {
        // Clearing the preferred, minimum and maximum sizes removes any fixed sizing, so
        // configureButton and the box layout size each button.
        button.setPreferredSize(null);
        button.setMinimumSize(null);
        button.setMaximumSize(null);
        trader.common.ComponentFactory.configureButton(button);
    }

    /**
     * Returns true as soon as any slot has a non-empty symbol.
     */
    private boolean hasSharesToLocate() {
        for (int i = 0; i < slots.length; ++i) {
            if (Log.isNotEmpty(slots[i].getSymbol())) {
                return true;
            }
        }
        return false;
    }

    private void updateConfirmEnabled() {
        // Either panel may still be missing while the constructor runs. The button is then left as
        // it is.
        if (borderPanels[0] == null) {
            return;
        }
        if (borderPanels[1] == null) {
            return;
        }

        final boolean confirmEnabled =
            borderPanels[0].isAccepted() &&
            borderPanels[1].isAccepted();

        getOkButton().setEnabled(confirmEnabled);
    }

    /**
     * Lets the slot panel apply its input. A DisplayException shows its message and returns false
     * to the base dialog.
     */
    @Override
    public boolean onOk() {
        try {
            borderPanels[0].onOK();
            
            return true;
            
        } catch (DisplayException e) {
            e.showMessage();
            
            return false;
        }
    }

    @Override
    public void on3dButn() {
        // Records the third-button exit before closing, so helpers can tell it apart through
        // wasThreeDPressed.
        threeDPressed = true;
        closeDialog();
    }

    static void setComponentFont(JComponent component, Font font) {
        component.setFont(font);
    }

    /**
     * Estimates rows by wrapping words at WRAP_COLUMNS, with at least one row. For example, words
     * of 30 and 15 chars give 30+1+15=46 > 40, so rows becomes 2 and col restarts, ending at 15.
     */
    private static void sizeTextArea(JTextArea textArea) {
        // Only spaces and newlines split the text, so a newline does not by itself start a new row
        // in this count.
        final StringTokenizer tok = new StringTokenizer(textArea.getText(), "\n ");
        int col = 0;
        int rows = 1;
        while (tok.hasMoreTokens()) {
            int len = tok.nextToken().length();
            // The space is counted even before a row's first word. Example: a single 40-character
            // word gives 0+1+40=41>40, so rows is 2.
            if (col + 1 + len > WRAP_COLUMNS) { // 1 is one space char
                ++ rows;
                col = 0;
            }
            col += len;
        }
        if (rows == 0) {
            ++ rows;
        }
        // Fixed 40 columns with word wrap on; the estimated row count sets the area's preferred
        // height.
        textArea.setColumns(WRAP_COLUMNS);
        textArea.setRows(rows);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setEditable(false);
    }

    static String[][] getMessages() {
        return MESSAGE_TABLE;
    }

    static void layoutArea(JTextArea area) {
        sizeTextArea(area);
    }

    /**
     * These static accessors give package helpers, such as the panels and the listener, the
     * dialog's private state.
     */
    static JButton getLocateButton(ShortSaleDialog ssDialog) {
        return ssDialog.locateButton;
    }

    static ShortSaleBorderPanel getBorderPanel(ShortSaleDialog ssDialog, int index) {
        return ssDialog.borderPanels[index];
    }

    static void refreshEnabled(ShortSaleDialog ssDialog) {
        ssDialog.updateConfirmEnabled();
    }

    static TradingClient getTradingApp() {
        return getApp();
    }

    static boolean isDeltaHedge(ShortSaleDialog ssDialog) {
        return ssDialog.deltaHedge;
    }

    static boolean wasThreeDPressed(ShortSaleDialog ssDialog) {
        return ssDialog.threeDPressed;
    }

    static boolean callHasShares(ShortSaleDialog ssDialog) {
        return ssDialog.hasSharesToLocate();
    }

    static boolean isAutoConfirm(ShortSaleDialog ssDialog) {
        return ssDialog.autoConfirm;
    }
}
