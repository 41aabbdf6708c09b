/*
 * Collector that concatenates each indicator's code, in collect order, starting from an empty
 * string.
 */
package chart.settings;

class IndicatorCodeBuilder implements IndicatorCollector {

    private String text = "";

    IndicatorCodeBuilder() {
    }

    public String getText() {
        return text;
    }

    public void collect(IndicatorSettings settings) {
        text += settings.getCode();
    }
    
}
