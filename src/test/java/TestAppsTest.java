/*
 * Launches each app in its own JVM from target/classes, with "port_out" pointed at a local server
 * socket, and compares the bytes that arrive with what the app printed. runConnected stores the
 * app's standard output in a field, which each test reads after that call.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 *  Runs each app as its user does, with a socket in the test as the reader on "port_out".
 */
public class TestAppsTest {

    /**
     * Standard output of the last app run by runConnected.
     */
    private byte console[];

    private static Process start(String... args) throws IOException
    {
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes"));
        command.addAll(List.of(args));
        return new ProcessBuilder(command).start();
    }

    /** Runs app with "port_out" connected here, keeps its console output and returns what arrived. */
    private DataInputStream runConnected(String app) throws Exception
    {
        // Port 0 lets the system choose a free port, and its number goes to the child as
        // vlport.port_out.
        try (ServerSocket server = new ServerSocket(0))
        {
            Process p = start("-Dvlport.port_out=localhost:" + server.getLocalPort(), app);
            // Reads until the app closes the connection, so this blocks until the app's port is
            // closed.
            byte received[] = server.accept().getInputStream().readAllBytes();
            // Output is drained before waitFor, since a child blocked on a full pipe would never
            // exit.
            console = p.getInputStream().readAllBytes();
            assertEquals(0, p.waitFor());
            assertTrue(console.length > 0);
            return new DataInputStream(new ByteArrayInputStream(received));
        }
    }

    @Test(timeout = 30000)
    public void testWriterSendsEachLineAsPrinted() throws Exception
    {
        byte received[] = runConnected("TestWriter").readAllBytes();
        assertArrayEquals(console, received);
    }

    @Test(timeout = 30000)
    public void testCBDWriterSendsOneNamedFile() throws Exception
    {
        DataInputStream in = runConnected("TestCBDWriter");
        assertEquals("passwd", in.readUTF());
        // The size header must equal the printed byte count, and the bytes after it must be the
        // printed bytes.
        assertEquals(console.length, in.readInt());
        assertArrayEquals(console, in.readAllBytes());
    }

    @Test(timeout = 30000)
    public void unconnectedPortIsReportedAndExitsZero() throws Exception
    {
        Process p = start("TestWriter");
        // With no vlport property set, the test only requires an error message naming port_out and
        // an exit status of zero.
        String errors = new String(p.getErrorStream().readAllBytes());
        assertEquals(0, p.waitFor());
        assertTrue(errors, errors.contains("port_out"));
    }

}
