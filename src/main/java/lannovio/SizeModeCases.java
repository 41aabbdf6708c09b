package lannovio;

/**
 * Case numbers of the order size modes, by the mode's ordinal: the first mode (a default size)
 * is case 1, the second (an amount) case 2, the third (the quote's size) case 3.
 */
final class SizeModeCases {
    static final int[] SIZE_MODE = { 1, 2, 3, 0, 0, 0, 0, 0 };

    private SizeModeCases() {
    }
}
