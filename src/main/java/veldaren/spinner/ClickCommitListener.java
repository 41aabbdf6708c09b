/*
 * Commits the spinner edit field's pending text whenever a click is reported.
 */
package veldaren.spinner;

import veldaren.ClickHandler;

class ClickCommitListener implements ClickHandler
{
    final EditableSpinner spinner;

    ClickCommitListener(EditableSpinner spinner) {
        this.spinner = spinner;
    }

    public void clicked() { spinner.getEditField().commitEdit(); }
}
