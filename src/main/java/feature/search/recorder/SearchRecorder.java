package feature.search.recorder;

/**
 * Whether the settings pages are being walked for the search index (pages built then are not
 * shown to the user).
 */
public class SearchRecorder {

    private static final SearchRecorder INSTANCE = new SearchRecorder();

    private volatile boolean recording;

    private SearchRecorder() {
    }

    public static SearchRecorder getInstance() {
        return INSTANCE;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }
}
