package veldaren;

/**
 * The mouse state of a date cell being edited. It is armed when editing starts, so the event that
 * started it is not taken as a click on the date field; clickCount clicks open the date field.
 */
class DateCellHandler {
    private final int clickCount;
    private boolean armed;

    DateCellHandler(int clickCount) {
        this.clickCount = clickCount;
    }

    boolean isArmed() {
        return armed;
    }

    void setArmed(boolean armed) {
        this.armed = armed;
    }

    int getClickCount() {
        return clickCount;
    }
}
