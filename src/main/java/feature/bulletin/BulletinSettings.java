package feature.bulletin;

/** What the bulletin line shows: how many bulletins arrived and the latest text. */
public class BulletinSettings {
    private final BulletinService service;

    public BulletinSettings(BulletinService service) {
        this.service = service;
    }

    public int getCount() {
        return service.getModel().size();
    }

    public String getText() {
        return service.getMessage() == null ? "" : service.getMessage().getText();
    }
}
