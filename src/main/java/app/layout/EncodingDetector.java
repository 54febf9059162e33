package app.layout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Tells a text file's encoding from its first bytes: "UTF-8", "UTF-16BE" or "UTF-16LE" when it
 * starts with that byte order mark, "UTF8-NO-BOM" when the start is valid UTF-8 without one, and
 * "GBK" (the usual encoding of Chinese text files) otherwise.
 */
public class EncodingDetector {

    private static final int SAMPLE_SIZE = 8192;

    public static String detect(File file) throws IOException {
        byte[] sample = new byte[SAMPLE_SIZE];
        int length = 0;
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while (length < sample.length && (n = in.read(sample, length, sample.length - length)) > 0) {
                length += n;
            }
        }
        return detect(sample, length, length < SAMPLE_SIZE);
    }

    /**
     * complete tells whether the sample is the whole file, so that a sequence cut at its end
     * counts as an error.
     */
    static String detect(byte[] bytes, int length, boolean complete) {
        if (length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
            return "UTF-8";
        }
        if (length >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
            return "UTF-16BE";
        }
        if (length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
            return "UTF-16LE";
        }
        return isUtf8(bytes, length, complete) ? "UTF8-NO-BOM" : "GBK";
    }

    private static boolean isUtf8(byte[] bytes, int length, boolean complete) {
        CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        ByteBuffer in = ByteBuffer.wrap(bytes, 0, length);
        CharBuffer out = CharBuffer.allocate(length + 1);
        CoderResult result = decoder.decode(in, out, complete);
        if (result.isError()) {
            return false;
        }
        if (complete) {
            try {
                return !decoder.flush(out).isError();
            } catch (IllegalStateException e) {
                return false;
            }
        }
        // A multi-byte sequence cut by the sample's end is left in the buffer, not an error.
        return in.remaining() < 4;
    }

}
