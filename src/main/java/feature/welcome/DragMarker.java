package feature.welcome;

/**
 * Empty type used only as an extra constructor argument of ComponentDragHandler. Callers pass null.
 */
class DragMarker {
}
