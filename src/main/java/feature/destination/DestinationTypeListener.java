package feature.destination;

/**
 * Told when a destination type is selected or deselected in a chooser.
 */
public interface DestinationTypeListener {
    void onTypeSelected(DestinationType type);

    void onTypeDeselected(DestinationType type);
}
