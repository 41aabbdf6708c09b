package feature.bulletin;

/** Which bulletins make the bulletin line blink. */
public enum BulletinBlinkSourceType {
    NONE, ALL;

    public boolean shouldBlink() {
        return this != NONE;
    }
}
