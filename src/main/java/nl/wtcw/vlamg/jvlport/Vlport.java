package nl.wtcw.vlamg.jvlport;

import java.util.HashMap;
import java.util.Map;

/**
 *  The ports of a module, as VLAppFactory.activate opened them.
 */
public class Vlport {

    /**
     * Keyed by port name; activate fills it and deactivate empties it.
     */
    final Map<String, VLOutputPort> outputPorts = new HashMap<>();

    public VLOutputPort getOutputPort(String name)
    {
        // Null for a name that activate did not open.
        return outputPorts.get(name);
    }

}
