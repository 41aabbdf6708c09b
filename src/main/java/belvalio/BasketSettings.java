/*
 * Stores a basket directory and, depending on runMode, falls back to the default from Settings.
 */
package belvalio;

import jutils.Log;

import jxmlable.ISetting;

public class BasketSettings implements ISetting {
    private String m_basketDir;

    public String getBasketDir() {
        return BaseSettings.runMode == 0 ? (Log.isNotEmpty( m_basketDir) ? m_basketDir : Settings.getDefaultBasketDir() ) : m_basketDir;
    }

    public void setBasketDir( String basketDir) {
        m_basketDir = basketDir;
    }

    /**
     * In run mode 0, an empty value is left alone, since the getter already falls back; in other
     * modes the default is always written.
     */
    public void resetBasketDir() {
        if (( BaseSettings.runMode == 0 &&
                !Log.isEmpty( m_basketDir)) ||
            BaseSettings.runMode != 0 )
        {
            m_basketDir = Settings.getDefaultBasketDir();
        }
    }
}
