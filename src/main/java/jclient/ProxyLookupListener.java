package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lookup of the proxy settings in the login window.
 */
class ProxyLookupListener implements ActionListener
{
    private final LoginWindow owner;

    ProxyLookupListener(LoginWindow owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.loadProxySettings();
    }
}
