package jclient;

/**
 * A page row showing one contract; its kind code is set by the page that adds it.
 */
public class ContractRow extends TableRow {
    private int type = TYPE_TICKER;

    public ContractRow(TablePageModel page) {
        super(page);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }
}
