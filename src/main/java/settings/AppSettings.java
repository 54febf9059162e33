package settings;

/**
 * The app's settings from the server, kept in AppState.
 */
public class AppSettings {
}
