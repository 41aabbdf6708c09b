package jclient;

/**
 * Makes the handles that take the security definitions answered for a proxy to its window
 * callback. A handle is also the processor the request is sent with.
 */
class DefaultProxyFactory implements ProxyFactory {

  public ProxyHandle createLocationProxy(ProxyKey key, TableLocation location, elrelin.SecDefWindowCallback callback) {
    return new Handle(location, callback);
  }

  public ProxyHandle createProxy(ProxyKey key, jalrorio.proxy.ComboProxy proxy, elrelin.SecDefWindowCallback callback) {
    return new Handle(null, callback);
  }

  static class Handle implements ProxyHandle, ResponseProcessor {
    final TableLocation location;
    final elrelin.SecDefWindowCallback callback;

    Handle(TableLocation location, elrelin.SecDefWindowCallback callback) {
      this.location = location;
      this.callback = callback;
    }

    public void process(elrelin.SecDefResponse response, TradingClient client, RequestContext context) {
      elrelin.SecDefCollection defs = new elrelin.SecDefCollection();
      if (response != null && response.getSecDefs() != null) {
        defs.addAll(response.getSecDefs());
      }
      callback.onSecDef(location, defs, this);
    }
  }
}
