/*
 * Declares a pull-style media parsing contract: init receives the output, sniff tests an input,
 * read consumes it with a position holder, and seek repositions.
 */
package app.ads2;

import java.io.IOException;

public interface Extractor
{


    boolean sniff(MediaInput input)
            throws IOException;

    void seek(long j0,long j1);

    int read(MediaInput input,PositionHolder position)
            throws IOException;

    void init(MediaOutput output);

}
