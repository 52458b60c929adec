package app.tv.core.settings;

/**
 * The settings screen that MainActivity refreshes when the subscription changes.
 */
public interface SettingsListener {
}
