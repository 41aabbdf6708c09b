package com.ib.support.indicator;

import com.ib.support.SupportObject;

/**
 * One input (parameter) of a chart indicator.
 */
public class InputDescriptor implements SupportObject {
}
