package jclient;

public interface ProxyFactory {

  ProxyFactory INSTANCE = new DefaultProxyFactory();
  RowProxy createProxy(ProxyHost owner, TableLocation location, elrelin.SecurityDef sec);
  RowProxy createProxy(ProxyHost owner, jalrorio.proxy.ComboProxy proxy, elrelin.SecurityDef sec);
}
