package calvarel.events;

/**
 * Ordinal to case number: createBrabeToFrame is 1, getRiskPosition is 2, and any other
 * ordinal is 0.
 */
class RiskNavSwitchMap {
        static final int[] typeIndex;
        static {
            typeIndex = new int[RiskNavEvent.EventType.values().length];
            try {   typeIndex[RiskNavEvent.EventType.createBrabeToFrame.ordinal()] = 1; } catch (NoSuchFieldError lEx) { ; }
            try {   typeIndex[RiskNavEvent.EventType.getRiskPosition.ordinal()] = 2; } catch (NoSuchFieldError lEx) { ; }
        }
}
