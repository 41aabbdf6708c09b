package jutils;

/**
 * Validate an editable field.
 */
public interface InputValidator {
    
    /**
     * Shared fallback validator that accepts every value.
     */
    InputValidator DEFAULT = new AcceptAllValidator();
    
    boolean accepts(String value);
}
