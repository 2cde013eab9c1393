import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import nl.wtcw.vlamg.jvlport.VLAppFactory;
import nl.wtcw.vlamg.jvlport.Vlport;

/**
 *  Test App that writes a file line by line to the output port "port_out".
 *  The /etc/passwd file is used as input here.
 */
public class TestWriter {

    public static void  main(String args[])
    {
    	Vlport port_out = null;

        try {
        	port_out = VLAppFactory.activate(null, new String[]{"port_out"});
            // Lines go straight to the output port as they are read.
            PrintWriter  pw = new PrintWriter(port_out.getOutputPort("port_out"));

            BufferedReader  r = new BufferedReader(new FileReader("/etc/passwd"));
            String          l;

            while ( (l = r.readLine()) != null )
            {
                System.out.println(l);  // print the line on the console so that we can compare later on.
                pw.println(l);
            }
            // Without this flush the last buffered lines may never reach the port, since the
            // writer is not closed.
            pw.flush();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally {
        	// Deactivates even after an error, then exits with status 0 in either case.
        	VLAppFactory.deactivate();
        	System.exit(0);
        }
    }

}
