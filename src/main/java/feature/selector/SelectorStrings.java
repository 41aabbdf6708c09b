/*
 * Holds the FieldTag constants that label the selector panels, each built once from a name string
 * equal to its field name; ToolbarSelector.getLabel turns a stored tag into display text through
 * getText.
 */
package feature.selector;

import trader.common.tag.FieldTag;

/** Labels of the selector panels (toolbar and indicator choosers). */
public final class SelectorStrings {

    /**
     * No instances: the class only gathers static tags.
     */
    private SelectorStrings() {
    }

    public static final FieldTag INDICATORS_TEXT = new FieldTag("INDICATORS_TEXT");
    public static final FieldTag TOOLBAR_ACTION_TEXT = new FieldTag("TOOLBAR_ACTION_TEXT");
    public static final FieldTag TRAILING_TEXT = new FieldTag("TRAILING_TEXT");
    /**
     * Eighteen numbered indicator-entry tags follow, INDICATOR_ENTRY_1 to INDICATOR_ENTRY_18, with
     * no gaps; a new entry takes the next number and a name string matching its field.
     */
    public static final FieldTag INDICATOR_ENTRY_1 = new FieldTag("INDICATOR_ENTRY_1");
    public static final FieldTag INDICATOR_ENTRY_2 = new FieldTag("INDICATOR_ENTRY_2");
    public static final FieldTag INDICATOR_ENTRY_3 = new FieldTag("INDICATOR_ENTRY_3");
    public static final FieldTag INDICATOR_ENTRY_4 = new FieldTag("INDICATOR_ENTRY_4");
    public static final FieldTag INDICATOR_ENTRY_5 = new FieldTag("INDICATOR_ENTRY_5");
    public static final FieldTag INDICATOR_ENTRY_6 = new FieldTag("INDICATOR_ENTRY_6");
    public static final FieldTag INDICATOR_ENTRY_7 = new FieldTag("INDICATOR_ENTRY_7");
    public static final FieldTag INDICATOR_ENTRY_8 = new FieldTag("INDICATOR_ENTRY_8");
    public static final FieldTag INDICATOR_ENTRY_9 = new FieldTag("INDICATOR_ENTRY_9");
    public static final FieldTag INDICATOR_ENTRY_10 = new FieldTag("INDICATOR_ENTRY_10");
    public static final FieldTag INDICATOR_ENTRY_11 = new FieldTag("INDICATOR_ENTRY_11");
    public static final FieldTag INDICATOR_ENTRY_12 = new FieldTag("INDICATOR_ENTRY_12");
    public static final FieldTag INDICATOR_ENTRY_13 = new FieldTag("INDICATOR_ENTRY_13");
    public static final FieldTag INDICATOR_ENTRY_14 = new FieldTag("INDICATOR_ENTRY_14");
    public static final FieldTag INDICATOR_ENTRY_15 = new FieldTag("INDICATOR_ENTRY_15");
    public static final FieldTag INDICATOR_ENTRY_16 = new FieldTag("INDICATOR_ENTRY_16");
    public static final FieldTag INDICATOR_ENTRY_17 = new FieldTag("INDICATOR_ENTRY_17");
    public static final FieldTag INDICATOR_ENTRY_18 = new FieldTag("INDICATOR_ENTRY_18");
}
