/*
 * Runnable whose only work is calling autoLogin on the splash screen it holds.
 */
package com.ixleto.student.ui.login;

class AutoLoginTask implements Runnable {

    private final SplashActivity splash;

    AutoLoginTask(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.autoLogin();
    }
}
