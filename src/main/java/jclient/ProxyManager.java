/*
 * Keeps one shared proxy host and port for the process. detectProxy fills them from the default
 * ProxySelector, while saveProxy and clearProxy set or remove the http.proxyHost and
 * http.proxyPort system properties along with the fields. A null host with port 0 means no proxy
 * is known.
 */
package jclient;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;


/**
 * The HTTP proxy of the login: found from the system settings (Lookup) or typed in, and kept in
 * the http.proxy* system properties for the connections of this run.
 */
public class ProxyManager
{
    private static final ProxyManager INSTANCE = new ProxyManager();

    private String proxyHost;
    private int proxyPort;

    public static ProxyManager getInstance()
    {
        return INSTANCE;
    }

    /** Asks the system proxy settings which proxy serves http. */
    public void detectProxy()
    {
        // The fields are reset first so that a failed or empty lookup leaves no proxy from an
        // earlier call.
        proxyHost = null;
        proxyPort = 0;
        System.setProperty("java.net.useSystemProxies", "true");
        try
        {
            List<Proxy> proxies = ProxySelector.getDefault().select(new URI("http://www.example.com/"));
            for (Proxy p : proxies)
            {
                // A DIRECT entry has no socket address and is skipped; the first proxy that has
                // one wins and ends the search.
                if (p.address() instanceof InetSocketAddress)
                {
                    InetSocketAddress a = (InetSocketAddress) p.address();
                    proxyHost = a.getHostString();
                    proxyPort = a.getPort();
                    return;
                }
            }
        }
        catch (Exception e)
        {
            jutils.Logger.warn("Proxy lookup failed: " + e);
        }
    }

    public String getProxyHost()
    {
        return proxyHost;
    }

    public int getProxyPort()
    {
        return proxyPort;
    }

    public boolean isValidProxy(String host, int port)
    {
        return jutils.GlobalFlags.isNotBlank(host) && jutils.GlobalFlags.isValidPort(port);
    }

    public void saveProxy(String host, int port)
    {
        proxyHost = host;
        proxyPort = port;
        // These JVM-wide properties govern later HTTP connections of the whole process, not only
        // this manager's callers.
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", Integer.toString(port));
    }

    public void clearProxy()
    {
        proxyHost = null;
        proxyPort = 0;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
