/*
 * Application class whose public fields hold app-wide objects. None of them is assigned in this
 * class. onCreate hooks the lifecycle observer to the process lifecycle, so its foreground flag
 * follows the whole app rather than one screen.
 */
package com.branelor.app.application;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.di.BaseApplication;

import async.Scope;

import config.AppConfig;

import flows.AppFlow;

import session.SessionStore;

import startup.Initializer;

import tracking.Tracker;

import workers.WorkerFactory;

public final class BlackHatApplication extends BaseApplication {
    public AppFlow appFlow;
    public AppConfig appConfig;
    public SessionStore sessionStore;
    public AppLifecycleObserver lifecycleObserver;
    public Scope appScope;
    public Tracker tracker;
    public String label;
    public WorkerFactory workerFactory;
    public Initializer initializer;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Starts androidx.startup's provider (it attaches ProcessLifecycleOwner) where the host has not.
        getContentResolver().acquireContentProviderClient(getPackageName() + ".androidx-startup").close();
        // lifecycleObserver must already be set when onCreate runs, since it is read here and
        // nowhere else in this class.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this.lifecycleObserver);
    }
}
