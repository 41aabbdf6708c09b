package com.ib.support.indicator;

/** Told when a segment of an indicator changed. */
public interface IndicatorCallback {
    void onIndicatorChanged(int segmentIndex);
}
