package scanner;

/**
 * The content settings of a scan (a ScanConfig is one): what a ScannerContentSource hands out.
 */
public interface ContentSettings {
}
