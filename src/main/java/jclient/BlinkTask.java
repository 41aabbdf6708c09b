/*
 * Reads the bulletin blink source from the owner's session settings. It starts blinking with that
 * source when the session supports blinking and the source asks to blink; otherwise it stops
 * blinking.
 */
package jclient;

import feature.bulletin.BulletinBlinkSourceType;

class BlinkTask implements Runnable {
    final MainWindow owner;

    BlinkTask(MainWindow owner) {
        this.owner = owner;
    }

    public void run() {
        BulletinBlinkSourceType blinkType = MainWindow.sessionOf(owner).getBulletinManager()
            .getSettings().getBlinkSource();

        // start the blinking only if it is supported
        if (MainWindow.sessionOf(owner).supportsBlinking() && blinkType.shouldBlink()) {
            MainWindow.startBlinking(owner, blinkType);
        }
        else {
            MainWindow.stopBlinking(owner);
        }
    }
}
