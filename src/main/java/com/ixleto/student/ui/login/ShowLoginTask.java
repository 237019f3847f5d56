/*
 * Runnable that, when run, sends MSG_LOGIN to the splash screen's messageHandler, so the switch to
 * login goes through that handler's dispatch.
 */
package com.ixleto.student.ui.login;

class ShowLoginTask implements Runnable {

    private final SplashActivity splash;

    ShowLoginTask(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.messageHandler.sendEmptyMessage(SplashActivity.MSG_LOGIN);
    }
}
