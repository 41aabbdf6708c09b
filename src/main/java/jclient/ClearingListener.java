/*
 * Outside compat mode, stores each new clearing mode on the contract and refreshes the contract
 * panel's clearing display only when the mode is applied or cleared.
 */
package jclient;

class ClearingListener
    implements feature.clearing.ClearingModeListener
{

    final Contract2 contract;

    public void onClearingChanged(feature.clearing.ClearingMode mode)
    {
        Contract2 target = contract;
        if (!App.compatMode)
        {
            Contract2.setClearingModeOf(target, mode);
            if (!mode.isApplied() && !mode.isCleared())
            {
                return;
            }
            target = contract;
        }
        target.getPanel().refreshClearing();
    }

    ClearingListener(Contract2 owner)
    {
        contract = owner;
    }
}
