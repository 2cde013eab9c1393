import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import nl.wtcw.vlamg.jvlport.VLAppFactory;
import nl.wtcw.vlamg.jvlport.Vlport;

/**
 *  Test App that writes a file as a CBD file to the output port "port_out".
 *  The /etc/passwd file is used as input here.
 */
public class TestCBDWriter {

    public static void  main(String args[])
    {
        Vlport port_out = null;

        try {
            port_out = VLAppFactory.activate(null, new String[]{"port_out"});
            ByteArrayOutputStream    b = new ByteArrayOutputStream();
            PrintWriter              w = new PrintWriter(b);
            BufferedReader           r = new BufferedReader(new FileReader("/etc/passwd"));
            String                   l;

            while ( (l = r.readLine()) != null )
            {
                System.out.println(l);  // print the line on the console so that we can compare later on.
                w.println(l);
            }
            // Pushes the buffered lines into the byte array before it is read, otherwise the tail
            // held in the writer would be missing from the file.
            w.flush();
            // The whole input is sent as one CBD file named "passwd"; the size given is the byte
            // count of the buffer.
            port_out.getOutputPort("port_out").writeCBDFile(b.toByteArray(), b.size(), "passwd");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally {
            // Runs on success and on failure, so the port is always released before exiting.
            VLAppFactory.deactivate();
            System.exit(0);
        }
    }

}
