package trader.common.data;

import java.util.ArrayList;

/**
 * A list of symbol and exchange entries.
 */
public class DataList extends ArrayList<DataEntry> {
}
