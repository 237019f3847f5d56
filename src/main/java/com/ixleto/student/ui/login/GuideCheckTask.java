package com.ixleto.student.ui.login;

class GuideCheckTask implements Runnable {

    private final SplashActivity splash;

    GuideCheckTask(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.messageHandler.sendEmptyMessage(SplashActivity.MSG_LOGIN);
    }
}
