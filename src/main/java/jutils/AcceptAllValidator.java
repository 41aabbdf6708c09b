/*
 * Validator that accepts every string, including null, by always returning true.
 */
package jutils;

class AcceptAllValidator implements InputValidator {
    
    public boolean accepts(String value) {
        return true;
    }
}
