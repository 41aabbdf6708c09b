package scanner;

/**
 * The columns a scan type shows on a small (mobile) layout; read from the scanner parameters like
 * the scan type's other columns.
 */
public class MobileColumns extends Columns {
}
