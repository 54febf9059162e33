package reader;

/**
 * What the reader hands its read-aloud hook when asking which page a spoken section is on. The
 * app has no speech engine, so it carries nothing.
 */
public class LayoutInput {
}
