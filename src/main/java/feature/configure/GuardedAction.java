/*
 * Runs the wrapped target task only when it has a target, unless configuration is reloading.
 */
package feature.configure;

class GuardedAction extends trader.common.TargetTask {
  @Override
  public void run() {
    if (!ConfigurationManager.reloading && getTarget() == null)
      return;
    super.run();
  }

  private GuardedAction() {
  }

  GuardedAction(ConfigSupport support) {
    this();
  }
}
