package listener;

/**
 * Listener the reader hands its read-aloud (TTS) progress to. The app has no speech engine of its
 * own, so this default carries nothing; DzReaderLayout keeps one so it is never null.
 */
public class RenderState {
}
