package jfix;

/** FIX side codes: '1' buy, '2' sell, '5' sell short. */
public class SideUtil {
    public static boolean isBuy(char side) {
        return side == '1' || side == 'B';
    }

    public static char reverse(char side) {
        return isBuy(side) ? '2' : '1';
    }
}
