package feature.blotter;

/**
 * A column that a blotter table can show, chosen from the column menu: its title and its index
 * in the table model.
 */
class BlotterColumnSpec {
  private final String name;
  private final int modelIndex;

  BlotterColumnSpec(String name, int modelIndex) {
    this.name = name;
    this.modelIndex = modelIndex;
  }

  public String getName() {
    return name;
  }

  public int getModelIndex() {
    return modelIndex;
  }

  @Override
  public String toString() {
    return name;
  }
}
