/*
 * Creates proxy handles for a key from a table location or a combo proxy, through one shared
 * default instance.
 */
package jclient;

public interface ProxyFactory {

  ProxyFactory INSTANCE = new DefaultProxyFactory();
  ProxyHandle createLocationProxy(ProxyKey key, TableLocation location, elrelin.SecDefWindowCallback callback);
  ProxyHandle createProxy(ProxyKey key, jalrorio.proxy.ComboProxy proxy, elrelin.SecDefWindowCallback callback);
}
