package feature.bulletin;

import java.util.Observable;

import jfix.FixMessage;

/**
 * Receives the server's bulletins (35=B: 61 bulletin type, 148 text, 207 exchange, 6143 id),
 * keeps them in the model and tells its observers the bulletin type.
 */
public class BulletinService extends Observable {
    private final BulletinModel model = new BulletinModel();
    private FixMessage message;

    public BulletinModel getModel() {
        return model;
    }

    /** The latest bulletin. */
    public FixMessage getMessage() {
        return message;
    }

    /** A bulletin message from the server. Its type is the bulletin type (tag 61), its text tag 148. */
    public void add(FixMessage serverMessage) {
        String t = serverMessage.get(61);
        char type = t == null || t.length() == 0 ? '1' : t.charAt(0);
        FixMessage bulletin = new FixMessage(type);
        bulletin.getFields().putAll(serverMessage.getFields());
        if (serverMessage.get(148) != null) {
            bulletin.set(58, serverMessage.get(148));
        }
        message = bulletin;
        model.add(bulletin);
        setChanged();
        notifyObservers(Character.valueOf(type));
    }
}
