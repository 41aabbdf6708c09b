package veldaren.massedit;

/**
 * The mass edit of one order: the item and the algo instruction decided by the exchange lookup.
 */
public class MassEditJob extends MassEditTask {

    private final MassEditItem m_item;

    public MassEditJob(MassEditItem item) {
        m_item = item;
    }

    public MassEditItem getItem() {
        return m_item;
    }
}
