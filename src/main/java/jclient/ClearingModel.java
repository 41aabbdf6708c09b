/*
 * Keeps the clearing choice of a rapid order panel (clearing, account, sub-account, clearing code,
 * mode and a selected flag) and answers the clearing feature's questions about the panel's current
 * security. accept is the main entry: it stores new values, pushes them into the buy and sell
 * clearing boxes and the account combo, then refreshes the panel's order. onClearingChanged
 * records a mode and queues the follow-up on the Swing event thread. The static getters and
 * setters give other classes in the package direct access to the private fields.
 */
package jclient;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

class ClearingModel
    implements feature.clearing.ClearingModeListener, feature.clearing.ClearingSource, feature.clearing.EntryConsumer, feature.clearing.profiles.ProfileTarget
{
    final RapidOrderPanel panel;
    private Clearing clearing;
    private String account;
    private String subAccount;
    private String clearingCode;
    private feature.clearing.ClearingMode clearingMode;
    private boolean selected;

    /**
     * Starts with the DEFAULT mode and DEFAULT clearing; account, sub-account and code stay null
     * until accept or a setter fills them.
     */
    ClearingModel(RapidOrderPanel owner)
    {
        panel = owner;
        clearingMode = feature.clearing.ClearingMode.DEFAULT;
        clearing = ClearingAttrib.DEFAULT;
    }


    /** The clearing chosen; NO_CLEARING (null) once the account changed: the order takes the broker chosen. */
    public Clearing getClearing()
    {
        return clearing;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public feature.clearing.ClearingMode getClearingMode()
    {
        return clearingMode;
    }

    public boolean isAllowed()
    {
        return true;
    }

    public String getAccount()
    {
        return account;
    }

    public boolean isReadOnly()
    {
        return false;
    }

    public String getSubAccount()
    {
        return subAccount;
    }

    public String getClearingCode()
    {
        return clearingCode;
    }

    /**
     * Outside compat mode, true when the panel's current security is not empty.
     */
    public boolean hasContract()
    {
        boolean empty = Contract2.isEmpty(RapidOrderPanel.getCurrentSecurityOf(panel));
        return App.compatMode ? empty : !empty;
    }

    /**
     * Outside compat mode, an empty security answers false at once; otherwise the security's own
     * supportsClearing decides.
     */
    public boolean isClearingSupported()
    {
        boolean compatMode = App.compatMode;
        boolean result = Contract2.isEmpty(RapidOrderPanel.getCurrentSecurityOf(panel));
        if (!compatMode)
        {
            if (result)
            {
                return false;
            }
            result = RapidOrderPanel.getCurrentSecurityOf(panel).supportsClearing();
        }
        if (compatMode)
        {
            return result;
        }
        if (result)
        {
            return true;
        }
        return false;
    }

    /**
     * Outside compat mode, an empty current security yields null instead of a symbol; the next two
     * methods follow the same rule.
     */
    public String getContractSymbol()
    {
        boolean compatMode = App.compatMode;
        Contract2 contract = RapidOrderPanel.getCurrentSecurityOf(panel);
        if (!compatMode)
        {
            if (Contract2.isEmpty(contract))
            {
                return null;
            }
            contract = RapidOrderPanel.getCurrentSecurityOf(panel);
        }
        return contract.getSymbol();
    }

    public jfix.PositionType2 getContractPositionType()
    {
        boolean compatMode = App.compatMode;
        Contract2 contract = RapidOrderPanel.getCurrentSecurityOf(panel);
        if (!compatMode)
        {
            if (Contract2.isEmpty(contract))
            {
                return null;
            }
            contract = RapidOrderPanel.getCurrentSecurityOf(panel);
        }
        return contract.getPositionType();
    }

    public List getContractGroups()
    {
        boolean compatMode = App.compatMode;
        Contract2 contract = RapidOrderPanel.getCurrentSecurityOf(panel);
        if (!compatMode)
        {
            if (Contract2.isEmpty(contract))
            {
                return null;
            }
            contract = RapidOrderPanel.getCurrentSecurityOf(panel);
        }
        return jfix.ContractGroups.listFor(contract);
    }

    /**
     * The mode is stored at once on the calling thread, while ClearingModeUpdate is queued to run
     * later on the Swing event thread.
     */
    public void onClearingChanged(feature.clearing.ClearingMode mode)
    {
        clearingMode = mode;
        SwingUtilities.invokeLater(new ClearingModeUpdate(this));
    }



    /**
     * Outside compat mode, a call whose clearing is the same object and whose account, sub-account
     * and code are equal (null-aware via areEqual) returns without change; comboAccount and
     * forceSelected are not compared, so a call differing only in those is ignored. The panel's
     * account-changing flag is raised before the fields and both clearing boxes change, and
     * lowered once the account combo's enabled state is set.
     */
    public void accept(Clearing newClearing, String newAccount, String newSubAccount, String comboAccount, String newClearingCode, boolean forceSelected)
    {
        boolean compatMode = App.compatMode;
        if (!compatMode)
        {
            if (clearing == newClearing && jutils.Log.areEqual(account, newAccount) && jutils.Log.areEqual(subAccount, newSubAccount) && jutils.Log.areEqual(clearingCode, newClearingCode))
            {
                return;
            }
            RapidOrderPanel.setAccountChangingOf(panel, true);
            clearing = newClearing;
            account = newAccount;
            subAccount = newSubAccount;
            clearingCode = newClearingCode;
        }
        // A buy box that takes entries gets the full values; otherwise only the sub-account is
        // selected, wrapped in a FeatureOption.
        if (!compatMode && RapidOrderPanel.getBuyClearingBoxOf(panel).supportsEntries())
        {
            RapidOrderPanel.getBuyClearingBoxOf(panel).accept(newClearing, newAccount, newSubAccount, comboAccount, newClearingCode, forceSelected);
        } else
        {
            RapidOrderPanel.getBuyClearingBoxOf(panel).setSelectedItem(new feature.configure.FeatureOption(newSubAccount));
        }
        RapidOrderPanel.getSellClearingBoxOf(panel).accept(newClearing, newAccount, newSubAccount, comboAccount, newClearingCode, forceSelected);
        JComboBox accountCombo = RapidOrderPanel.getAccountComboOf(panel);
        // Outside compat mode, the account combo is enabled only for a non-null clearing that
        // allows an account.
        accountCombo.setEnabled(!compatMode && newClearing == null ? false : newClearing.allowsAccount());
        RapidOrderPanel.setAccountChangingOf(panel, false);
        RapidOrderPanel.getSellClearingBoxOf(panel).setEnabled(feature.clearing.ClearingRules.canEdit(this));
        accountCombo = RapidOrderPanel.getAccountComboOf(panel);
        // An enabled combo with no selection or a blank one gets comboAccount; a disabled combo is
        // cleared to no selection.
        if (!compatMode && accountCombo.isEnabled())
        {
            // keep a non-blank account already chosen by the user
            if (RapidOrderPanel.getAccountComboOf(panel).getSelectedItem() == null
                || jutils.Log.isBlank((String)RapidOrderPanel.getAccountComboOf(panel).getSelectedItem()))
            {
                RapidOrderPanel.getAccountComboOf(panel).setSelectedItem(comboAccount);
            }
        } else
        {
            accountCombo.setSelectedItem(null);
        }
        // forceSelected wins; otherwise the model is selected only for a non-null, preselected
        // clearing, e.g. forceSelected false with a preselected clearing gives true.
        selected = forceSelected ? true : !compatMode && newClearing != null && newClearing.isPreselected();
        // Runs after every field and widget above has been updated.
        RapidOrderPanel.refreshOrderOf(panel);
    }

    public void setClearing(Clearing clearing)
    {
        this.clearing = clearing;
    }

    public void setClearingMode(feature.clearing.ClearingMode mode)
    {
        clearingMode = mode;
    }

    /** The account whose clearing is looked up. */
    public void setAccountCode(String accountCode)
    {
        account = accountCode;
    }

    /** True while a clearing mode is applied, so an allocation's accounts get the clearing. */
    public boolean isAllocating()
    {
        // A null mode counts as not allocating.
        return clearingMode != null && clearingMode.isApplied();
    }

    /**
     * The access argument is not kept; this builds the same model as the one-argument constructor.
     */
    ClearingModel(RapidOrderPanel owner, ClearingAccess access)
    {
        this(owner);
    }

    static String getSubAccountOf(ClearingModel model)
    {
        return model.subAccount;
    }

    /**
     * Returns the value it stored, so the call can sit inside an expression; setSubAccountOf and
     * setAccountOf do the same.
     */
    static Clearing setClearingOf(ClearingModel model, Clearing value)
    {
        model.clearing = value;
        return value;
    }

    static String setSubAccountOf(ClearingModel model, String value)
    {
        model.subAccount = value;
        return value;
    }

    static feature.clearing.ClearingMode getClearingModeOf(ClearingModel model)
    {
        return model.clearingMode;
    }

    static Clearing getClearingOf(ClearingModel model)
    {
        return model.clearing;
    }

    static String setAccountOf(ClearingModel model, String value)
    {
        model.account = value;
        return value;
    }

    static String getAccountOf(ClearingModel model)
    {
        return model.account;
    }
}
