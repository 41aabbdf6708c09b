/*
 * A final package-private class whose only constructor is private, so only the class itself could
 * create instances.
 */
package feature.ctt;

final class AccessTag {
    private AccessTag() {
    }
}
