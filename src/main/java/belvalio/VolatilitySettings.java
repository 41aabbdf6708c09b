package belvalio;

import jfix.VolType;

import jxmlable.DontObfuscate;

/**
 * Settings of the volatility display: which volatility the prices show.
 */
public class VolatilitySettings implements DontObfuscate {

    private VolType m_volType = VolType.DAILY;

    public VolType getVolType() { return m_volType; }
    public void setVolType(VolType volType) { m_volType = volType; }
}
