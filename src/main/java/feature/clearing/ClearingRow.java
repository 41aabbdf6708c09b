package feature.clearing;

/**
 * A row that is also a clearing entity, profile source and clearing info, with flags for display and
 * editing.
 */
public interface ClearingRow extends ClearingEntity, feature.clearing.profiles.ProfileSource, ClearingInfo
{
  boolean isHidden();
  boolean isSpecial();
  boolean isDeletable();
  boolean isSelectable();
  boolean isRemovable();
}
