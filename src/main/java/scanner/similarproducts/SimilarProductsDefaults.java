package scanner.similarproducts;

import jxmlable.DontObfuscate;

/**
 * The default similar-products scans the scanner parameters may carry. The list restores its
 * defaults from the saved settings (DefaultsAction); this part of the parameters is only kept.
 */
public class SimilarProductsDefaults implements DontObfuscate {
}
