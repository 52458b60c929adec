/*
 * One link in the splash startup chain. When the installation save finishes, successful or not,
 * control passes to SplashActivity.requestConfig with the activity given at construction.
 */
package app.common.core.listeners;

import best.albanian.television.ui.SplashActivity;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * After the installation is saved, saved or not, the remote settings are asked for.
 */
public class InstallationSaveCallback implements SaveCallback {
    public final SplashActivity activity;

    public InstallationSaveCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseException e) {
        // e is never read, so a failed save still leads to the config request.
        SplashActivity.requestConfig(activity);
    }
}
