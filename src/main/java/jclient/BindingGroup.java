package jclient;

/**
 * <h3>Description:</h3>
 * A group of charts bound together (they scroll and change period together); kept, not saved,
 * with each chart's settings.
 */
public interface BindingGroup {
}
