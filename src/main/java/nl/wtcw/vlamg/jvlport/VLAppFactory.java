package nl.wtcw.vlamg.jvlport;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;

/**
 *  Opens and closes the ports of a module. Output port NAME is a TCP client of the
 *  host:port in the system property "vlport.NAME".
 */
public class VLAppFactory {

    /**
     * One shared module for the whole process: every activate call fills and returns this same
     * instance.
     */
    private static final Vlport module = new Vlport();

    public static Vlport activate(String inPorts[], String outPorts[]) throws IOException
    {
        for (String name : outPorts)
        {
            String address = System.getProperty("vlport." + name);
            if (address == null)
            {
                throw new IOException("output port " + name + ": property vlport." + name + " is not set");
            }
            try {
                URI uri = URI.create("tcp://" + address);
                module.outputPorts.put(name, new VLOutputPort(new Socket(uri.getHost(), uri.getPort()).getOutputStream()));
            }
            catch (IOException | IllegalArgumentException e)
            {
                // Bad syntax and bad ports arrive as IllegalArgumentException; wrapping them gives
                // callers one exception type naming the port and address.
                throw new IOException("output port " + name + " at " + address, e);
            }
        }
        return module;
    }

    /**
     *  Closes every open port, so that the other end sees the end of the data.
     */
    public static void deactivate()
    {
        // A failed close is only printed, so the remaining ports are still closed.
        for (VLOutputPort port : module.outputPorts.values())
        {
            try {
                port.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // Afterwards getOutputPort returns null for every name.
        module.outputPorts.clear();
    }

}
