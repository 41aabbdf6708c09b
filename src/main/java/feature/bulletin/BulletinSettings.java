/*
 * Supplies the bulletin line's count and text, both read through the service, plus a blink source
 * that starts as ALL.
 */
package feature.bulletin;

/** What the bulletin line shows: how many bulletins arrived and the latest text. */
public class BulletinSettings {
    private final BulletinService service;
    private BulletinBlinkSourceType blinkSource = BulletinBlinkSourceType.ALL;

    public BulletinSettings(BulletinService service) {
        this.service = service;
    }

    public int getCount() {
        return service.getModel().size();
    }

    public BulletinBlinkSourceType getBlinkSource() {
        return blinkSource;
    }

    public void setBlinkSource(BulletinBlinkSourceType blinkSource) {
        this.blinkSource = blinkSource;
    }

    public String getText() {
        // Before any bulletin arrives the text is empty rather than null.
        return service.getMessage() == null ? "" : service.getMessage().getText();
    }
}
