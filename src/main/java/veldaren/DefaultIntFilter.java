/*
 * Accepts every int, so rejects is false for any value.
 */
package veldaren;

/**
 * Filter accepting every value.
 */
class DefaultIntFilter implements IntFilter {
    public boolean accepts(int i) {
        return true;
    }

    public boolean rejects(int i) {
        return !accepts(i);
    }
}
