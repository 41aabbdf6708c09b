package feature.bulletin;

/** Told about each bulletin record the model adds. */
public interface BulletinListener {
    void onRecord(BulletinRecord record);
}
