package veldaren;

import java.awt.Component;

import javax.swing.JViewport;

/**
 * Viewport of a component; the component may track the viewport's width.
 */
public class ComponentViewport extends JViewport {
    private static final long serialVersionUID = 1L;

    public ComponentViewport(Component view) {
        this(view, true);
    }

    public ComponentViewport(Component view, boolean opaque) {
        setView(view);
        setOpaque(opaque);
    }
}
