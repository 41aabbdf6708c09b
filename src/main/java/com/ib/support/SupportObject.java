package com.ib.support;

import java.io.Serializable;

/**
 * Marker of the indicator support objects that are stored with the chart settings.
 */
public interface SupportObject extends Serializable {
}
