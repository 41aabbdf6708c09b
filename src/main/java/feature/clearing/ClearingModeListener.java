package feature.clearing;

/**
 * Told when the clearing mode of an order or contract changes.
 */
public interface ClearingModeListener
{
  void onClearingChanged(ClearingMode mode);
}
