/*
 * Runnable that calls RatioManager.reload with the manager and index captured at construction.
 */
package feature.company.ratios;

class ReloadTask implements Runnable {
    final RatioManager owner;
    final int index;

    ReloadTask(RatioManager _owner, int _index) {
        owner = _owner;
        index = _index;
    }

    public void run() {
        RatioManager.reload(owner, index);
    }
}
