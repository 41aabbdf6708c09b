package jmdclient.esignal;

/**
 * The level 2 (depth) venues of the external feed.
 */
public enum DepthSource {
    ARCA,
    BRUT,
    NYOB,
    TOTAL_VIEW
}
