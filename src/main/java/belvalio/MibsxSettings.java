package belvalio;

import jxmlable.DontObfuscate;

/**
 * Trader, contra trader, contra company and sector codes sent with orders on the MIBSX
 * exchange. Settings reads and writes the fields directly.
 */
public class MibsxSettings implements DontObfuscate {

    String m_mibsxTrader = "";
    String m_mibsxContraTrader = "";
    String m_mibsxContraCompany = "";
    String m_mibsxSector = "";
    String m_mibsxFixedSector = "";

    public MibsxSettings() {
    }
}
