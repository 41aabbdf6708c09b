package feature.date;

import java.awt.event.MouseEvent;

/**
 * Decides whether a date field handles a mouse event. The filter is named after the property of
 * the field it serves; by default every event is accepted.
 */
public class MouseEventFilter {
    private final String propertyName;

    public MouseEventFilter(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public boolean accept(MouseEvent event) {
        return event != null;
    }
}
