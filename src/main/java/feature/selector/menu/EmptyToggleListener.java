/*
 * ResultCallback that ignores the reported state, for callers that need no reaction.
 */
package feature.selector.menu;

class EmptyToggleListener implements ResultCallback {

    public void onResult(boolean state) {
    }
}
