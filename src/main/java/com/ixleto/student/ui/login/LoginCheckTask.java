package com.ixleto.student.ui.login;

class LoginCheckTask implements Runnable {

    private final SplashActivity splash;

    LoginCheckTask(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.autoLogin();
    }
}
