package jclient;

import jconnection.ServerAddress;

/**
 * A server of the private-network list: a name (a bundle key) and its address.
 */
class ServerEntry extends ServerAddress
{
    private final String name;

    ServerEntry(String name, String host, int port, String label)
    {
        super(host, port);
        this.name = name;
        setPrivateWan(true);
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return ji18n.LanguageBundles.getString(name);
    }
}
