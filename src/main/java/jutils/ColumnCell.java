package jutils;

/**
 * A cell of a column panel: its name, value, tooltip and color name, its kind and its owner.
 */
public class ColumnCell {
    private final String name;
    private final String value;
    private final String toolTip;
    private final String colorName;
    private final Object kind;
    private final Object owner;

    public ColumnCell(String name, String value, String toolTip, String colorName, Object kind, Object owner) {
        this.name = name;
        this.value = value;
        this.toolTip = toolTip;
        this.colorName = colorName;
        this.kind = kind;
        this.owner = owner;
    }

    public String getName() { return name; }
    public String getValue() { return value; }
    public String getToolTipText() { return toolTip; }
    public String getColorName() { return colorName; }
    public Object getKind() { return kind; }
    public Object getOwner() { return owner; }

    public String toString() {
        return value;
    }
}
