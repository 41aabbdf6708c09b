package jfix;

/** Combo type ids; an immediate combo is priced at once, without a confirmation step. */
public class ComboTypes {
    public static final int NONE = 0;
    public static final int IMMEDIATE = 1;

    public static boolean isImmediate(Object comboType) {
        if (comboType instanceof Number) {
            return ((Number) comboType).intValue() == IMMEDIATE;
        }
        return comboType != null && String.valueOf(IMMEDIATE).equals(String.valueOf(comboType));
    }
}
