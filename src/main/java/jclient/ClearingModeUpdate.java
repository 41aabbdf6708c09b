package jclient;

/**
 * Runs on the event thread after the clearing mode of the rapid order panel changed: the panel
 * applies the account's clearing under the new mode.
 */
class ClearingModeUpdate implements Runnable
{
    final ClearingModel model;

    ClearingModeUpdate(ClearingModel model)
    {
        this.model = model;
    }

    public void run()
    {
        model.panel.onAccountChanged();
    }
}
