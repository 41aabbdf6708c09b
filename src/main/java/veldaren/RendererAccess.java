package veldaren;

/**
 * Argument that selects the package constructor of the list renderer.
 */
final class RendererAccess {
    private RendererAccess() {
    }
}
