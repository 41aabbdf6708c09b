package feature.search.recorder;

/**
 * A login window that offers to keep the settings on the server.
 */
public interface StoreSettingsOption {

    boolean isStoreSettingsChecked();
}
