/*
 * Collects player settings and turns them into a BuiltPlayer once; build fills in a default
 * RendererSet and SourceFactory for anything left null, and the static getters expose the fields.
 */
package app.ads2;

public final class PlayerBuilder {
    public boolean built;
    public SourceFactory mediaSourceFactory;
    public RendererSet renderers;
    public RepeatModeOption repeatMode = RepeatModeOption.DEFAULT;
    /**
     * Fixed to PlayerClock.DEFAULT; no setter here changes it.
     */
    public final PlayerClock clock = PlayerClock.DEFAULT;

    @Deprecated
    public PlayerBuilder() {
    }

    @Deprecated
    public final PlayerBuilder setRepeatMode(RepeatModeOption value) {
        this.repeatMode = value;
        return this;
    }

    public final PlayerBuilder setRenderers(RendererSpec[] value) {
        this.renderers = new RendererSet(value);
        return this;
    }

    public final BuiltPlayer build() {
        // A second call throws through checkState, because built is set on the first call and
        // never cleared.
        Checks.checkState(!this.built);
        this.built = true;
        if (this.renderers == null) {
            this.renderers = new RendererSet();
        }
        if (this.mediaSourceFactory == null) {
            this.mediaSourceFactory = new SourceFactory(null);
        }
        return new BuiltPlayer(this, null);
    }

    public static RendererSet getRenderers(PlayerBuilder b) {
        return b.renderers;
    }

    public static SourceFactory getMediaSourceFactory(PlayerBuilder b) {
        return b.mediaSourceFactory;
    }

    public static PlayerClock getClock(PlayerBuilder b) {
        return b.clock;
    }

    public static RepeatModeOption getRepeatMode(PlayerBuilder b) {
        return b.repeatMode;
    }
}
