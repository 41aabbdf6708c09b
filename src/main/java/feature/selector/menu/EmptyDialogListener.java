/*
 * DialogCallback whose OK and cancel handlers do nothing, for callers that need no reaction.
 */
package feature.selector.menu;

class EmptyDialogListener implements DialogCallback {

    public void onCancel() {
    }

    public void onOK() {
    }
}
