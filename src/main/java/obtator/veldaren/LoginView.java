package obtator.veldaren;

/**
 * A login window as the start sees it: launched once, and whether a launch is pending.
 */
public interface LoginView {
    void launch(boolean pending);

    boolean isLaunchPending();
}
