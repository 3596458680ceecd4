/*
 * Stand-in for the outside session system: the applet's connection to the session server
 * (TangoServer) at the host and port of the system properties tango.host and tango.port.
 * The constructor throws when no server answers.
 */
package webwisdom.tango;

import java.applet.Applet;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class TLAgentApplet {

    public final Socket socket;
    public final DataInputStream in;
    public final DataOutputStream out;

    public TLAgentApplet(Applet applet) throws IOException {
	socket = new Socket(System.getProperty("tango.host", "localhost"),
			    Integer.getInteger("tango.port", TangoServer.PORT));
	in = new DataInputStream(socket.getInputStream());
	out = new DataOutputStream(socket.getOutputStream());
    }
}
