package renretec;

import jclient.CustomTable;

/**
 * Empty table of the penny tab page, used while no penny page is current.
 */
class RenreTecTabPage$DummyTable extends CustomTable {
    private static final long serialVersionUID = 1L;

    RenreTecTabPage$DummyTable(RenreTecTabPage page) {
        super(page);
    }
}
