/*
 * Collapses the scanner info panel in steps: start reads the snapshot's height once, each animate
 * step scales the snapshot from it and keeps the split divider level with it, and finish swaps in
 * the spacer, fixes the divider and frees the snapshot.
 */
package scanner;

import jutils.thread.AnimationThread;

/**
 * Shrinks the snapshot from the body's height to zero over the steps, then puts the spacer in its
 * place and pins the divider under the header.
 */
class SplitAnimator extends AnimationThread {

    private int startHeight;

    final ScannerInfoPanel owner;

    SplitAnimator(final ScannerInfoPanel aOwner,
            final ScannerInfoPanel aTarget,
            final int aSteps,
            final int aDelay) {
        super(aTarget, aSteps, aDelay);
        this.owner = aOwner;
    }

    @Override
    protected void start() {
        // Read once, so every step scales from the same height: with 200, progress 0.25 gives 150
        // and 1.0 gives 0.
        this.startHeight = this.owner.snapshot.getPreferredSize().height;
    }

    @Override
    protected void animate(final double aProgress) {
        int lWidth = this.owner.getParentView().getSize().width;
        int lHeight = (int) ((1.0 - aProgress) * this.startHeight);

        this.owner.snapshot.setFrame((float) (1.0 - aProgress), lWidth, lHeight, true);
        this.owner.snapshot.setSize(new java.awt.Dimension(lWidth, lHeight));
        this.owner.syncDividerToHeight();
    }

    @Override
    protected void finish() {
        this.owner.getContentPanel().remove(this.owner.snapshot);
        this.owner.getContentPanel().add(this.owner.spacerPanel);
        this.owner.revalidate();

        // The divider only moves after revalidate, and one-touch expansion is turned off at the
        // collapsed height.
        this.owner.owner.getSplitPane().setDividerLocation(this.owner.collapsedHeight);
        this.owner.owner.getSplitPane().setOneTouchExpandable(false);

        // Disposed only after it has left the content panel, and then nulled.
        this.owner.snapshot.dispose();
        this.owner.snapshot = null;
    }
}
