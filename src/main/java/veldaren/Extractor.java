package veldaren;

/**
 * Pulls a part of a converted document out of it. Passed to jconnection.AuditTrailConverter.convert,
 * which does not use it; no member is called on it.
 */
public interface Extractor {
}
