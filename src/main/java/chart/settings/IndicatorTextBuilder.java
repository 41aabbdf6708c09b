/*
 * Collector that appends each indicator's toString text with no separator, in the order the
 * indicators are collected.
 */
package chart.settings;

class IndicatorTextBuilder implements IndicatorCollector {
    
    private String text = "";
    
    IndicatorTextBuilder() {
    }
    
    public String getText() {
        return text;
    }

    public void collect(IndicatorSettings settings) {
        text += settings.toString();
    }
    
}
