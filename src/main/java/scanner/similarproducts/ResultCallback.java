/*
 * Receives one scan result delivered as an XML string.
 */
package scanner.similarproducts;

interface ResultCallback {
    void onResult(String xml);
}
