package feature.wizard;

/**
 * The position of the shown page in a wizard: its index and the direction the user moved.
 */
public final class WizardStep {
    public static final int BACK = -1;
    public static final int START = 0;
    public static final int NEXT = 1;

    private final int index;
    private final int direction;

    public WizardStep(int index, int direction) {
        this.index = index;
        this.direction = direction;
    }

    public int getIndex() {
        return index;
    }

    public int getDirection() {
        return direction;
    }

    public boolean isFirst() {
        return index == 0;
    }

    public String toString() {
        return "step " + index + (direction == BACK ? " (back)" : direction == NEXT ? " (next)" : "");
    }
}
