package jxmlable;

/**
 * A setting object kept in the settings file.
 */
public interface ISetting {
}
