/*
 * Writes index and position updates as binary records to one output stream. On failure, fail()
 * keeps the IOException in a public field and closes the stream, so later writes fail too. Writer
 * serialises each record under its own lock.
 */
package app.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A connection writing to one stream; a failure is kept and closes the stream.
 */
public final class Connection {
    public final Writer writer;
    public IOException failure;

    public Connection(OutputStream stream) {
        this.writer = new Writer(stream);
    }

    /**
     * The failure is stored before closing, and an exception from close is swallowed, so the
     * stored one is what callers see.
     */
    public final void fail(IOException failure) {
        this.failure = failure;
        try {
            this.writer.stream.close();
        } catch (IOException ignored) {
        }
    }

    public static final class Writer {
        public final DataOutputStream stream;

        Writer(OutputStream stream) {
            this.stream = new DataOutputStream(stream);
        }

        /**
         * Each record is 12 bytes: a big-endian int, then a big-endian long, e.g. index 3 and
         * position 10. Synchronized keeps the two parts of a record together across threads, and
         * flush pushes each record out at once.
         */
        public final synchronized void writeUpdate(int index, long position) throws IOException {
            this.stream.writeInt(index);
            this.stream.writeLong(position);
            this.stream.flush();
        }
    }
}
