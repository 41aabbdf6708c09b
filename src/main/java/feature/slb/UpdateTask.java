package feature.slb;

/**
 * A periodic refresh run by a page's update timer.
 */
public interface UpdateTask {

    void onUpdate();
}
