package veldaren;

/**
 * A separator entry of a combo list (drawn blank, not selectable).
 */
public class SeparatorItem {
    @Override
    public String toString() {
        return "";
    }
}
