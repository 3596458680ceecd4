/*
 * Stand-in for the outside session system's server. It listens on tango.port (default PORT),
 * tells the first participant that joins that it is the master and the others that they are
 * not, and relays each message from a participant to all the others until they leave.
 * A message is an int length and that many bytes.
 */
package webwisdom.tango;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public class TangoServer {

    public static final int PORT = 4545;

    public static void main(String[] args) throws IOException {
	serve(new ServerSocket(Integer.getInteger("tango.port", PORT)));
    }

    public static void serve(ServerSocket server) throws IOException {
	Vector<DataOutputStream> participants = new Vector<DataOutputStream>();
	boolean master = true;
	while (true) {
	    Socket socket = server.accept();
	    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
	    out.writeBoolean(master);
	    out.flush();
	    master = false;
	    participants.addElement(out);
	    new Thread(() -> relay(socket, out, participants)).start();
	}
    }

    static void relay(Socket socket, DataOutputStream from, Vector<DataOutputStream> participants) {
	try (socket) {
	    DataInputStream in = new DataInputStream(socket.getInputStream());
	    while (true) {
		byte[] message = new byte[in.readInt()];
		in.readFully(message);
		synchronized (participants) {
		    for (DataOutputStream to : participants) {
			if (to == from)
			    continue;
			try {
			    to.writeInt(message.length);
			    to.write(message);
			    to.flush();
			} catch (IOException e) {
			    // that participant is leaving; its own relay drops it
			}
		    }
		}
	    }
	} catch (IOException e) {
	} finally {
	    participants.removeElement(from);
	}
    }
}
