/*
 * A package-private final class with no members; its private constructor keeps any other class
 * from creating an instance.
 */
package feature.integratedticket.orderentry;

final class AccessMarker {
    private AccessMarker() {
    }
}
