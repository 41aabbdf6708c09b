/*
 * Holds the six fields of one search result, each set once and only read back afterwards;
 * CompanyEntry extends it for table rows, and CompanyResult lists records and gathers their
 * distinct types.
 */
package jfix;

/** One company found by a search: type, code, name, market, category and product list. */
public class CompanyRecord {
    private final PositionType2 type;
    private final String code;
    private final String name;
    private final String market;
    private final String category;
    private final String products;

    public CompanyRecord(PositionType2 type, String code, String name, String market, String category, String products) {
        this.type = type;
        this.code = code;
        this.name = name;
        this.market = market;
        this.category = category;
        this.products = products;
    }

    public PositionType2 getType() { return type; }
    public String getCode() { return code; }
    public String getName() { return name; }
    public String getMarket() { return market; }
    public String getCategory() { return category; }
    public String getProducts() { return products; }
}
