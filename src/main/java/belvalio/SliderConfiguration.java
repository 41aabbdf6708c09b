/*
 * Stores a slider position for the configuration and moves it between the stored value and a
 * SliderComponent: readFrom captures the current value, and applyTo restores it.
 */
package belvalio;

import veldaren.SliderComponent;

import jxmlable.Xmlable;

public class SliderConfiguration extends ExtendedConfiguration implements Xmlable
{
    /** For serialization.
     * @serial */
    private static final long serialVersionUID = 0x0000000000000001L;

    public static final int DIVIDER_LOCATION_UNKNOWN = -1;

    private int m_sliderLocation = DIVIDER_LOCATION_UNKNOWN;

    public void setSliderLocation(int sliderLocation)
    {
        m_sliderLocation = sliderLocation;
    }

    public void applyTo(SliderComponent slider)
    {
        // The value -1 marks no stored position. A saved position wins; otherwise the slider's own
        // default is used, and if that default is also -1 the slider is left untouched.
        if(DIVIDER_LOCATION_UNKNOWN != m_sliderLocation)
        {
            slider.setValue(m_sliderLocation);
            return;
        }

        // no stored location, fall back to the slider's default
        if(DIVIDER_LOCATION_UNKNOWN != slider.getDefaultValue())
        {
            slider.setValue(slider.getDefaultValue());
        }
    }

    public void readFrom(SliderComponent slider)
    {
        m_sliderLocation = slider.getValue();
    }

    public String getConfigName()
    {
        return "SliderConfiguration";
    }
}
