/*
 * Checks PositionWriteTask. It writes its int and then its long to the connection's stream in
 * DataOutput's big-endian layout. When the stream throws, the task keeps that exception as the
 * connection's failure and closes the stream instead of throwing.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import org.junit.Test;

public class PositionWriteTaskTest {
    @Test
    public void positionReachesTheStreamAndABrokenStreamFailsTheConnection() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PositionWriteTask("write", new Connection(out), 3, 70000L).runTask();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(out.toByteArray()));
        // The values come back in write order: the int 3, then the long 70000.
        assertEquals(3, in.readInt());
        assertEquals(70000L, in.readLong());
        IOException broken = new IOException("broken");
        boolean[] closed = {false};
        // Every write throws the same instance so identity can be checked, and close records that
        // it ran.
        Connection connection = new Connection(new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw broken;
            }

            @Override
            public void close() {
                closed[0] = true;
            }
        });
        // runTask returns normally even though the write fails; the failure is reported only
        // through the connection.
        new PositionWriteTask("write", connection, 3, 1L).runTask();
        assertSame(broken, connection.failure);
        assertTrue(closed[0]);
    }
}
