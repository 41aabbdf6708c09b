package jutils;

import com.ib.support.indicator.IndicatorListener;

/**
 * Counts events along the way and notifies a delegate when the count
 *  has matched a predefined target.
 */
public class CountingIndicator implements IndicatorListener {
    private int count = 0;
    private final IndicatorListener delegate;
    private final int target;
    private boolean reached;
    
    public boolean isReached() {
        return reached;
    }
    
    public CountingIndicator(int target_, IndicatorListener indicator_) {
        delegate = indicator_;
        target = target_;
        // Checked in the constructor, so a target of zero notifies the delegate at once.
        checkTarget();
    }
    
    @Override
    public void onEvent(int filler) {
        
        // any event increments the counter regardless of value
        count++;
        checkTarget();
    }
    
    private void notifyDelegate() {
        // The delegate always receives 0, not the incoming value.
        delegate.onEvent(0);
    }
    
    private void checkTarget() {
        // Only an exact match fires, so the delegate is notified once; later events and a negative
        // target never notify.
        if (count != target) {
            return;
        }
        
        reached = true;
        notifyDelegate();
    }
}
