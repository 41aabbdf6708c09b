package jclient;

/**
 * <h3>Description:</h3>
 * What a selection target gets along with the chosen row and its definition request.
 */
public interface SelectionData {
}
