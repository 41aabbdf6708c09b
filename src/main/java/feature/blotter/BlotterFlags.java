package feature.blotter;

/**
 * Static mode flag of the blotter classes. Only the plain default 0 is the normal path; nothing sets it.
 */
class BlotterFlags {
    static int mode;

    private BlotterFlags() {
    }
}
