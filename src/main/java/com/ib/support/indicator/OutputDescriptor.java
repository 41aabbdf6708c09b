package com.ib.support.indicator;

import com.ib.support.SupportObject;

/**
 * One output series of a chart indicator.
 */
public class OutputDescriptor implements SupportObject {
}
