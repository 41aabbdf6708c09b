package renretec;

import jclient.CustomTable;

/**
 * The table of a penny-options page.
 */
class RenreTecPage$RenreTecTable extends CustomTable {
    private static final long serialVersionUID = 1L;

    RenreTecPage$RenreTecTable(RenreTecPage page, Object unused) {
        super(page);
    }
}
