/*
 * Saves and restores a SplitComponent's divider position, plus its last divider location, as part
 * of a configuration: readFrom captures both, and applyTo writes them back.
 */
package belvalio;

import veldaren.SplitComponent;

import jxmlable.Xmlable;

public class SplitConfiguration extends ExtendedConfiguration implements Xmlable
{
    /** For serialization.
     * @serial */
    private static final long serialVersionUID = 0x0000000000000001L;

    public static final int DIVIDER_LOCATION_UNKNOWN = -1;

    private int m_dividerLocation = DIVIDER_LOCATION_UNKNOWN;
    /**
     * Restored only together with a known m_dividerLocation; setDividerLocation leaves this value
     * unchanged.
     */
    private int m_lastDividerLocation = DIVIDER_LOCATION_UNKNOWN;

    public void setDividerLocation(int dividerLocation)
    {
        m_dividerLocation = dividerLocation;
    }

    public void applyTo(SplitComponent split)
    {
        // The value -1 means no saved position. In that case the split's default location is
        // applied, or nothing at all if that default is also -1.
        if(DIVIDER_LOCATION_UNKNOWN != m_dividerLocation)
        {
            split.setDividerLocation(m_dividerLocation);
            split.setLastDividerLocation(m_lastDividerLocation);
            return;
        }

        // no stored location, fall back to the split's default
        if(DIVIDER_LOCATION_UNKNOWN != split.getDefaultDividerLocation())
        {
            split.setDividerLocation(split.getDefaultDividerLocation());
        }
    }

    public void readFrom(SplitComponent split)
    {
        m_dividerLocation = split.getDividerLocation();
        m_lastDividerLocation = split.getLastDividerLocation();
    }

    public String getConfigName()
    {
        return "SplitConfiguration";
    }
}
