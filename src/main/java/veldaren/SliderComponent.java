package veldaren;

import javax.swing.JSlider;

/**
 * A slider whose value is saved in the workspace content under its name.
 */
public class SliderComponent extends JSlider {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final int defaultValue;

    public SliderComponent(String name, int min, int max, int defaultValue) {
        super(min, max, defaultValue);
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String sliderName() {
        return name;
    }

    public int getDefaultValue() {
        return defaultValue;
    }
}
