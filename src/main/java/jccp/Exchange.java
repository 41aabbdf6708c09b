package jccp;

/** Exchange codes as requests name them. */
public class Exchange {
    /**
     * Whether the text can be an exchange code: letters, digits and dots, and not a currency
     * code (requests give either in the same place).
     */
    public static boolean isValid(String code) {
        if (code == null || code.trim().length() == 0 || !code.trim().matches("[A-Za-z0-9.]+")) {
            return false;
        }
        try {
            java.util.Currency.getInstance(code.trim().toUpperCase());
            return false;
        } catch (IllegalArgumentException e) {
            return true;
        }
    }
}
