package scanner;

/**
 * Where a ScanSettingsAccessor reads the settings on offer (the parameter response) and the scan
 * that holds the chosen values.
 */
public interface ScanSettingsSource {
    ScanParameterResponse getParameterResponse();

    ScanConfig getScanConfig();
}
