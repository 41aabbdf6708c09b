/*
 * Grows a captured snapshot of a ScannerInfoPanel's body from zero to its full height, keeping the
 * owner's split-pane divider just below it on each frame, and then swaps the live body panel back
 * in. start fixes the target height and draws the first frame, animate is fed a progress value,
 * and finish restores the divider, remembers the body's size and re-registers the owner's resize
 * listener.
 */
package scanner;

import java.awt.Dimension;

import jutils.thread.AnimationThread;

class PanelExpandAnimation extends AnimationThread {

    private int targetHeight;

    final ScannerInfoPanel owner;

    PanelExpandAnimation(final ScannerInfoPanel aOwner,
            final ScannerInfoPanel aTarget,
            final int aSteps, 
            final int aDelay) {
        super(aTarget, aSteps, aDelay);
        this.owner = aOwner;
    }

    @Override
    protected void start() {
        // Subtracting 12 undoes the 12 that ScannerInfoPanel.updateLayout adds to the snapshot
        // size it also sets as the body's preferred size, so the target is the body's own height.
        this.targetHeight = this.owner.getBodyPanel().getPreferredSize().height
                - 12;
        this.animate(0.0);
    }

    @Override
    protected void animate(final double aProgress) {
        int lWidth = this.owner.getParentView().getSize().width;
        // Height scales linearly with progress: a target of 200 at progress 0.25 gives 50.
        int lHeight = (int) (aProgress * this.targetHeight);

        this.owner.snapshot.setFrame((float) aProgress, lWidth, lHeight, true);
        this.owner.snapshot.setSize(new Dimension(lWidth, lHeight));
        this.owner.syncDividerToHeight();
    }

    @Override
    protected void finish() {
        this.owner.getContentPanel().remove(this.owner.snapshot);
        this.owner.getContentPanel().add(this.owner.getBodyPanel());
        this.owner.revalidate();

        this.owner.owner.getSplitPane().setOneTouchExpandable(true);
        this.owner.owner.getSplitPane().setDividerSize(this.owner.dividerSize);
        // Kept so the next animated expand restores this size instead of recomputing one.
        this.owner.savedSize = this.owner.getBodyPanel().getPreferredSize();
        this.owner.addComponentListener(this.owner.resizeListener);

        if (!ScannerListItem.strictChecks && this.owner.snapshot != null) {
            this.owner.snapshot.dispose();
            this.owner.snapshot = null;
        }

    }

}
