package jclient;

/**
 * Run by the keyboard toggle button: shows or hides the advanced panel.
 */
class AdvancedToggleAction implements Runnable
{
    private final LoginWindow owner;

    AdvancedToggleAction(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        owner.updateAdvancedVisibility();
    }
}
