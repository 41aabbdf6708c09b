package com.ib.support.indicator;

/** Told of an indicator event; the value is the event's own. */
public interface IndicatorListener {
    void onEvent(int value);
}
