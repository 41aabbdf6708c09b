/*
 * Holds a product's type with a prebuilt label text, and builds such text from a type and a
 * company record.
 */
package jfix;

/** Label of a product of a company: "NAME TYPE@MARKET". */
public class ProductLabel {
    private final PositionType2 type;
    private final String text;

    public ProductLabel(PositionType2 type, String text) {
        this.type = type;
        this.text = text;
    }

    public PositionType2 getType() {
        return type;
    }

    public static String format(PositionType2 type, CompanyRecord record) {
        StringBuilder sb = new StringBuilder();
        // A null code gives an empty name instead of "null"; the record itself must not be null.
        sb.append(record.getCode() == null ? "" : record.getCode());
        if (type != null && type != PositionType2.NONE) {
            // Uses the display name, not the code: code "XYZ", STOCK and market "EX" give "XYZ
            // Stock@EX".
            sb.append(' ').append(type.getDisplayName());
        }
        if (record.getMarket() != null && record.getMarket().length() > 0) {
            sb.append('@').append(record.getMarket());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return text;
    }
}
