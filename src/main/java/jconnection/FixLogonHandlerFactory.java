/*
 * Supplies logon handlers and UI: a new ConfigUploadConnection when the server instance is
 * inactive, otherwise that instance's own handler; the UI is the existing App or null.
 */
package jconnection;

import iserver.ServerInstanceHolder;

import jclient.App;

import jxmlable.DontObfuscate;

public class FixLogonHandlerFactory implements LogonHandlerFactory, DontObfuscate {
    public LogonHandler getLogonHandler() {
        return (!ServerInstanceHolder.get().isActive()) ? new ConfigUploadConnection() : ServerInstanceHolder.get().getLogonHandler();
    }

    public App getApp() {
        return App.hasInstance() ? App.getInstance() : null;
    }


    public LoginUi getConnectionUi() {
        return getApp();
    }


}
