/*
 * Fixed set of news alternation delays (slow, average, fast) in milliseconds, each with a display
 * label. Only the delay is serialized; the label is transient. readResolve swaps a loaded object
 * for the matching shared preset, which restores its label, and hashCode uses the delay.
 */
package belvalio;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;

import jutils.Log;

import jxmlable.DontObfuscate;

import trader.common.tag.TagLabels;

public class NewsAlternationDelay implements DontObfuscate {
    private static final long serialVersionUID = 1L;

    /**
     * Delays in milliseconds: 15000 is 15 s, 10000 is 10 s and 4000 is 4 s; the average one is the
     * default.
     */
    private static final NewsAlternationDelay ALTERNATION_DELAY_SLOW    = new NewsAlternationDelay( 15000, TagLabels.NEWS_DELAY_SLOW.getText());
    private static final NewsAlternationDelay ALTERNATION_DELAY_AVERAGE = new NewsAlternationDelay( 10000, TagLabels.NEWS_DELAY_AVERAGE.getText());
    private static final NewsAlternationDelay ALTERNATION_DELAY_FAST    = new NewsAlternationDelay(  4000, TagLabels.NEWS_DELAY_FAST.getText());

    public static final NewsAlternationDelay ALTERNATION_DELAY_DEFAULT = ALTERNATION_DELAY_AVERAGE;
    public static final NewsAlternationDelay[] ALL_DELAYS = {
        ALTERNATION_DELAY_SLOW,
        ALTERNATION_DELAY_AVERAGE,
        ALTERNATION_DELAY_FAST
    };
    
    private int m_delay;
    private transient String m_name;
    
    public int getDelay() {
        return m_delay;
    }
    
    /**
     * Integer division, so 4000 gives 4 and a delay of 1500 would give 1.
     */
    public int getDelaySeconds() {
        return m_delay / 1000;
    }

    private NewsAlternationDelay() {
    }
    
    private NewsAlternationDelay( int delay, String name) {
        m_delay = delay;
        m_name = name;
    }
    
    @Override
    public String toString() {
        return m_name;
    }

    @Override
    public int hashCode() {
        // Equal delays give equal hashes, matching the delay comparison equals makes in run mode
        // 0.
        return m_delay;
    }

    @Override
    public boolean equals( Object obj) {
        if( BaseSettings.runMode == 0) {
        if( this == obj)
            return true;
        }
        
        if( BaseSettings.runMode == 0) {
        if( !(obj instanceof NewsAlternationDelay))
            return false;
        }
        
        if( BaseSettings.runMode == 0) {
        int objDelay = ( ( NewsAlternationDelay)obj).m_delay;
        
        return objDelay == m_delay;
        }
        
        return true;
    }

    /**
     * In run mode 0 the stored delay is matched against each preset. An unknown value, say 7000,
     * is logged and replaced by the 10000 default. Any exception becomes an
     * InvalidObjectException.
     */
    public Object readResolve() throws ObjectStreamException {
        try {
            for( int i = 0; i < ALL_DELAYS.length; ++i) {
                if( BaseSettings.runMode != 0)
                    return ALL_DELAYS[ i];

                if( ALL_DELAYS[ i].m_delay == m_delay)
                    return ALL_DELAYS[ i];

                if( BaseSettings.runMode != 0)
                    break;
            }
            
            Log.error( "failed to resolve delay [" + m_delay + "], using default");
            
            return ALTERNATION_DELAY_DEFAULT;
        } catch( Exception e) {
            throw new InvalidObjectException( "Failed to resolve the object");
        }
    }
}
