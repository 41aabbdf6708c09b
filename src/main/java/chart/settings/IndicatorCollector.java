/*
 * Callback that receives indicator settings one at a time.
 */
package chart.settings;

interface IndicatorCollector {
    
    void collect(IndicatorSettings setting);
    
}
