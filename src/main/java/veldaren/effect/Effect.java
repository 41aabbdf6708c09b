package veldaren.effect;

import java.awt.Component;
import java.awt.Graphics;

/**
 * A visual effect painted over a component (for example a focus highlight).
 */
public interface Effect {
    void paint(Component c, Graphics g);
}
