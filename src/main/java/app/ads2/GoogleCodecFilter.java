/*
 * Codec scorer, used through one shared instance, that returns 1 for codec names starting with the
 * literal prefix below and 0 for all others.
 */
package app.ads2;

public final class GoogleCodecFilter implements CodecScorer {
    public static final GoogleCodecFilter instance = new GoogleCodecFilter();

    @Override
    public final int score(Object obj) {
        CodecInfo info = (CodecInfo) obj;
        int i = CodecUtil.level;
        if (info.name.startsWith("OMX.google")) {
            return 1;
        }
        return 0;
    }
}
