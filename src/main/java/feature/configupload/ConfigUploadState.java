/*
 * Exposes the upload-requested and download-unsupported flags that ConfigUploadMgr keeps.
 */
package feature.configupload;

public interface ConfigUploadState {
    boolean isUploadRequested();

    void setUploadRequested(boolean requested);

    boolean isDownloadUnsupported();

    void setDownloadUnsupported(boolean unsupported);
}
