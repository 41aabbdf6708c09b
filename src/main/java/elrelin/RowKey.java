/*
 * Key for one security definition row, built from the row's value in every column of the owner
 * window's column model. With runMode 0, the hash combines those values in column order, and
 * equals compares them column by column. The hash is computed once in the constructor, while
 * equals reads the values again on each call.
 */
package elrelin;

import jutils.Log;

class RowKey {
  final SecDefWindow owner;

  private int hash;

  public RowKey(SecDefWindow owner, SecurityDefinition source) {
    final int runMode = SecurityDefinition.runMode;
    this.owner = owner;
    this.source = source;

    for(int i = 0; i < SecDefWindow.columnModel(owner).getColumnIds().size(); i++) {
      final ColumnIdEnum id = (ColumnIdEnum) SecDefWindow.columnModel(owner).getColumnIds().get(i);
      final Object value = this.source.getColumnValue(id, SecDefWindow.context(owner));
      // This is the 31*h+x scheme with null counted as 0. For example, two columns whose values
      // hash to 1 and 2 give 31*(31*0+1)+2 = 33.
      hash = 31 * hash + (runMode == 0 && value == null ? 0 : value.hashCode());
      if (runMode != 0) {
        break;
      }
    }
  }

  @Override
  public boolean equals(Object object) {
    if (SecurityDefinition.runMode != 0) {
      return true;
    }

    if (this == object) {
      return true;
    }

    // With runMode 0, keys of other types never match. Keys match when every column value agrees
    // under Log.areEqual.
    return object instanceof RowKey && sameColumnValues((RowKey) object);
  }

  private boolean sameColumnValues(RowKey other) {
    for(int i = 0; i < SecDefWindow.columnModel(owner).getColumnIds().size(); i++) {
      final ColumnIdEnum id = (ColumnIdEnum) SecDefWindow.columnModel(owner).getColumnIds().get(i);
      if (!Log.areEqual(source.getColumnValue(id, SecDefWindow.context(owner)),
          other.source.getColumnValue(id, SecDefWindow.context(owner)))) {
        return false;
      }
    }

    return true;
  }

  private SecurityDefinition source;

  @Override
  public int hashCode() {
    return hash;
  }
}
