package scanner;

/**
 * An empty marker interface that declares no members.
 */
public abstract interface ScanMarker {}
