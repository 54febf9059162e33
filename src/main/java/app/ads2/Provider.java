package app.ads2;

public interface Provider {

    SessionState getSessionState();

}
