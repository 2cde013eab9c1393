package nl.wtcw.vlamg.jvlport;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *  An output port of a module: a stream over the port's connection, which also sends CBD files.
 */
public class VLOutputPort extends DataOutputStream {

    VLOutputPort(OutputStream out)
    {
        super(out);
    }

    /**
     *  Sends a CBD file: its name, its size, then the first size bytes of data.
     */
    public void writeCBDFile(byte data[], int size, String name) throws IOException
    {
        // writeUTF sends a two-byte length before the name, so the reader must use readUTF.
        writeUTF(name);
        // Four bytes, big-endian; size must not exceed data.length.
        writeInt(size);
        write(data, 0, size);
    }

}
