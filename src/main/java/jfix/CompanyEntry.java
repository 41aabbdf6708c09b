package jfix;

/** A company row of the search table. */
public class CompanyEntry extends CompanyRecord {
    public CompanyEntry(PositionType2 type, String code, String name, String market, String category, String products) {
        super(type, code, name, market, category, products);
    }
}
