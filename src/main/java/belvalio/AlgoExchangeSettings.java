/*
 * Stores a chosen algo exchange name with its preset attribute map, and compares and copies both.
 * refresh either asks the client to load the saved exchange's algos for a market or clears the
 * choice and resets the attributes.
 */
package belvalio;

import feature.configure.order.algo.AlgoAttributePresetMap;
import feature.xmlalgo.AlgoRequest;

import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoExchanges;

import java.io.Serializable;

import jclient.RequestMode;
import jclient.TradingClient;

import jfix.PositionType2;

import jutils.Log;

public class AlgoExchangeSettings implements Serializable {
  public AlgoAttributePresetMap getAlgoAttributeMap() {
    return m_algoAttributeMap;
  }

  public String getAlgoExchange() {
    return m_algoExchange;
  }

  /** The algo exchange chosen before, as the list to pick from among those loaded. */
  public AlgoExchanges getAlgoExchanges() {
    // A null exchange gives an empty list; otherwise a one-element list holding that name.
    return new AlgoExchanges(m_algoExchange == null ? java.util.Collections.EMPTY_LIST : java.util.Collections.singletonList(m_algoExchange));
  }

  public void setAlgoExchange(String algoExchange) {
    m_algoExchange = algoExchange;
  }

  @Override
  public boolean equals(Object o) {
    int runMode = BaseSettings.runMode;
    if (runMode == 0 && o == this) {
      return true;
    }

    if (runMode == 0 && !(o instanceof AlgoExchangeSettings)) {
      return false;
    }

    AlgoExchangeSettings other = (AlgoExchangeSettings)o;
    // With runMode 0 two settings are equal only when both the exchange names and the attribute
    // maps match, each compared through Log.areEqual.
    boolean equal = Log.areEqual(m_algoExchange, other.m_algoExchange);
    if (runMode != 0)
      return equal;
    if (!equal)
      return false;
    return Log.areEqual((Object) m_algoAttributeMap, (Object) other.m_algoAttributeMap);
  }

  public void setAlgoAttributeMap(AlgoAttributeMap currentMap) {
    // The given map is wrapped in a new AlgoAttributePresetMap instead of being kept as is.
    m_algoAttributeMap = new AlgoAttributePresetMap(currentMap);
  }

  public void refresh(PositionType2 market) {
    int runMode = BaseSettings.runMode;
    // Without algo support on the client nothing changes, not even the attribute map.
    if (!TradingClient.getInstance().features().isAlgoSupported()) {
      return;
    }

    if (runMode == 0) {
      // With runMode 0, a saved exchange whose preset is still empty starts a load request built
      // from -1, an empty string, the market and the exchange, and the settings stay unchanged. In
      // every other case the exchange is cleared and the map reset.
      if (m_algoExchange != null && m_algoAttributeMap.isEmptyPreset()) {
        AlgoRequest selectedExchange = new AlgoRequest(-1, "", market, m_algoExchange);
        TradingClient.getInstance().services().algoLoader().load(selectedExchange, RequestMode.DEFAULT);
        return;
      }
      m_algoExchange = null;
    }

    setAlgoAttributeMap(new AlgoAttributeMap());
  }

  public void copyFrom(AlgoExchangeSettings other) {
    int runMode = BaseSettings.runMode;
    if (runMode == 0) {
      if (other == null) {
        return;
      }
      // copyFrom fills this object's own map rather than taking other's map object.
      m_algoExchange = other.m_algoExchange;
    }

    m_algoAttributeMap.copyFrom(other.m_algoAttributeMap);
  }

  private String                  m_algoExchange;
  private AlgoAttributePresetMap  m_algoAttributeMap  = new AlgoAttributePresetMap();
}
