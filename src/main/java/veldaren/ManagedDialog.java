package veldaren;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import belvalio.AbstractContent;
import jclient.TradingClient;

/**
 * A non-modal dialog known by a window name: it restores its last bounds (or its default size)
 * when built and stores them when it is hidden or disposed. Each dialog keeps one content object
 * per content class in its registry.
 */
public class ManagedDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    private static final Map<String, Rectangle> savedBounds = new HashMap<String, Rectangle>();

    private final TradingClient client;
    private final String windowName;
    private final ContentRegistry contentRegistry = new ContentRegistry();

    public ManagedDialog(TradingClient client, String windowName, JDialog owner, DialogTitle title) {
        super(owner, title == null ? null : title.getText(), false);
        this.client = client;
        this.windowName = windowName;
        init();
    }

    public ManagedDialog(TradingClient client, String windowName, JFrame owner, DialogTitle title) {
        super(owner, title == null ? null : title.getText(), false);
        this.client = client;
        this.windowName = windowName;
        init();
    }

    private void init() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                storeSettings();
            }
        });
    }

    public TradingClient getClient() {
        return client;
    }

    public String getWindowName() {
        return windowName;
    }

    /** Size used when no bounds were stored for this window name. */
    public Dimension getDefaultSize() {
        return new Dimension(400, 300);
    }

    /** Puts the dialog at its stored bounds, or gives it its default size centred on its owner. */
    protected void restoreSettings() {
        Rectangle bounds;
        synchronized (savedBounds) {
            bounds = savedBounds.get(windowName);
        }
        if (bounds != null) {
            setBounds(bounds);
        } else {
            setSize(getDefaultSize());
            Window owner = getOwner();
            setLocationRelativeTo(owner);
        }
    }

    /** Remembers the dialog's bounds under its window name. */
    protected void storeSettings() {
        synchronized (savedBounds) {
            savedBounds.put(windowName, getBounds());
        }
    }

    @Override
    public void dispose() {
        if (isDisplayable()) {
            storeSettings();
        }
        super.dispose();
    }

    public ContentRegistry getContentRegistry() {
        return contentRegistry;
    }

    /** The content that describes this dialog; none unless a subclass names one. */
    public AbstractContent getContent() {
        return null;
    }

    /** One content object per content class, created on first request. */
    public static class ContentRegistry {
        private final Map<Class<?>, AbstractContent> contents = new HashMap<Class<?>, AbstractContent>();

        public synchronized <T extends AbstractContent> T get(Class<T> type) {
            AbstractContent content = contents.get(type);
            if (content == null) {
                try {
                    content = type.getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create content " + type.getName(), e);
                }
                contents.put(type, content);
            }
            return type.cast(content);
        }
    }
}
