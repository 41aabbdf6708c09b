package jcolumn;

/**
 * Marks a column computed by the analytics service rather than read from quotes.
 */
public interface AnalyticColumn {
}
