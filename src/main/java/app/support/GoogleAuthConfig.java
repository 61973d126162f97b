package app.support;

/**
 * The app's Google sign-in client: its id, the audience of the tokens it asks for, and the address
 * the sign-in page sends the authorization code back to.
 */
public final class GoogleAuthConfig {

    public static final String GOOGLE_CLIENT_ID = "enjoy-android.apps.googleusercontent.com";
    public static final String GOOGLE_AUDIENCE = "enjoy-backend.apps.googleusercontent.com";
    public static final String GOOGLE_REDIRECT_URI = "https://carsharing.example/oauth2/google/callback";

    private GoogleAuthConfig() {
    }
}
