package jclient;

/** A frame that closes itself when the session it belongs to ends. */
public interface ClosableFrame {
    void onCloseFrame();
}
