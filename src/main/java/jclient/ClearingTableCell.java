package jclient;

import norrivio.attribs.Clearing;

import java.awt.Dimension;

import feature.clearing.ClearingComponent;
import feature.clearing.ClearingRow;
import feature.clearing.EntryConsumer;

/**
 * Clearing component with a fixed preferred size
 */
class ClearingTableCell extends ClearingComponent {

    ClearingTableCell(ClearingRow row, EntryConsumer callback, boolean allowFA_groups) {
        super(row, callback, allowFA_groups);
        // Fixed 60x20 preferred size, so the cell does not resize to its content.
        this.setPreferredSize(new Dimension(60, 20));
    }

    /** The account is typed into the box rather than picked from its list. */
    boolean isManualEntry() {
        return isEditable();
    }

    /** {@inheritDoc} */
    @Override
    public void setClearing(Clearing clearing, String clearingAccount,
        String subAccount, String executingCompanyID, String name, boolean same_accounts)
    {
        // Group clearings count as same-account when groups are allowed. clearing is dereferenced
        // only if same_accounts is false and groups are allowed.
        boolean sameAccount = same_accounts || (allowsGroups() && clearing.isGroup());

        super.setClearing(clearing, clearingAccount, subAccount, executingCompanyID, name, sameAccount);
    }
}
