/*
 * Builds, once at class initialization, a table that turns a JalvaTraEvent.EventType ordinal into
 * a fixed case number, which stays the same even if the enum's constants are reordered.
 */
package calvarel.events;

/**
 * Maps each JalvaTraEvent.EventType ordinal to a 1-based case number, for example
 * startRefreshSession to 1 and onPortfolioExtendedAttributesChanged to 11.
 */
class JalvaTraSwitchMap {
    static final int[] eventTypeIndex;
    static {
        // Sized from values().length, so every constant has a slot; slots that no statement below
        // sets stay 0.
        eventTypeIndex = new int[JalvaTraEvent.EventType.values().length];
        // Each assignment has its own NoSuchFieldError guard, so if a constant is missing at run
        // time only that slot stays 0 and the remaining ones are still filled.
        try {   eventTypeIndex[JalvaTraEvent.EventType.startRefreshSession.ordinal()] = 1; } catch (NoSuchFieldError lEx) { ; }
        try {   eventTypeIndex[JalvaTraEvent.EventType.endRefreshSession.ordinal()] = 2; } catch (NoSuchFieldError lEx) { ; }
        try {   eventTypeIndex[JalvaTraEvent.EventType.onPositionsResolving.ordinal()] = 3; } catch (NoSuchFieldError lEx) { ; }
        try {   eventTypeIndex[JalvaTraEvent.EventType.onPositionsResolveFailed.ordinal()] = 4; } catch (NoSuchFieldError lEx) { ; }
        try {   eventTypeIndex[JalvaTraEvent.EventType.onPositionsResolved.ordinal()] = 5; } catch (NoSuchFieldError lEx) { ; }
        try {   eventTypeIndex[JalvaTraEvent.EventType.onPositionSizesChanged.ordinal()] = 6; } catch (NoSuchFieldError lEx) { ; }
        try {   eventTypeIndex[JalvaTraEvent.EventType.onPositionExtendedAttributesChanged.ordinal()] = 7; } catch (NoSuchFieldError lEx) { ; }
        try {   eventTypeIndex[JalvaTraEvent.EventType.onContractRiskChanged.ordinal()] = 8; } catch (NoSuchFieldError lEx) { ; }
        try {   eventTypeIndex[JalvaTraEvent.EventType.onContractParameterExtendedAttributesChanged.ordinal()] = 9; } catch (NoSuchFieldError lEx) { ; }
        try {   eventTypeIndex[JalvaTraEvent.EventType.onPortfolioRenamed.ordinal()] = 10; } catch (NoSuchFieldError lEx) { ; }
        try {   eventTypeIndex[JalvaTraEvent.EventType.onPortfolioExtendedAttributesChanged.ordinal()] = 11; } catch (NoSuchFieldError lEx) { ; }
    }
}
