package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tracks bytes consumed and whether the end of the stream was reached, through read(byte[]) and
 * skip.
 */
public final class CountingInputStream extends FilterInputStream {
    public boolean eof;
    public long bytesRead;

    public CountingInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        Preconditions2.checkNotNullArgument(bArr, 0);
        int read = super.read(bArr);
        if (read > 0) {
            this.bytesRead = (long) read + this.bytesRead;
        } else if (read < 0) {
            // eof is never reset once set.
            this.eof = true;
        }
        return read;
    }

    @Override
    public final long skip(long j) throws IOException {
        long skip = super.skip(j);
        this.bytesRead += j;
        return skip;
    }
}
