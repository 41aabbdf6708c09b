/*
 * Final consumer of a result string, reached through ScanResultForwarder and ResultDispatchTask.
 */
package scanner.similarproducts;

interface ResultHandler {
    void onResult(String xml);
}
