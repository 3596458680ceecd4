/*
 * Stand-in for the outside session system: this participant's place in the session. It links
 * the ObjectPipes in the order they become ready, sends their data to the same pipe of the
 * other participants and hands on what arrives. With no session it is alone, and so the master.
 */
package webwisdom.tango.beans;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import webwisdom.tango.TLAgentApplet;

public class TangoBean extends JComponent {

    TLAgentApplet agent;
    boolean master = true;
    Vector<ObjectPipe> pipes = new Vector<ObjectPipe>();

    public void tangoInit(TLAgentApplet agent) throws IOException {
	master = agent.in.readBoolean();
	this.agent = agent;
	new Thread(this::receive).start();
    }

    public boolean isMaster() {
	return master;
    }

    public void pipeReady(PipeConnectEvent event) {
	ObjectPipe pipe = (ObjectPipe) event.getSource();
	if (pipe.bean == null) {
	    pipe.bean = this;
	    pipes.addElement(pipe);
	}
    }

    public void tangoExit() {
	try {
	    if (agent != null)
		agent.socket.close();
	} catch (IOException e) {
	}
    }

    void send(ObjectPipe pipe, Object data) throws IOException {
	if (agent == null)
	    return;
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	ObjectOutputStream message = new ObjectOutputStream(bytes);
	message.writeInt(pipes.indexOf(pipe));
	message.writeObject(data);
	message.close();
	synchronized (agent.out) {
	    agent.out.writeInt(bytes.size());
	    bytes.writeTo(agent.out);
	    agent.out.flush();
	}
    }

    void receive() {
	try {
	    while (true) {
		byte[] bytes = new byte[agent.in.readInt()];
		agent.in.readFully(bytes);
		ObjectInputStream message = new ObjectInputStream(new ByteArrayInputStream(bytes));
		int index = message.readInt();
		Object data = message.readObject();
		SwingUtilities.invokeLater(() -> pipes.elementAt(index).dataArrived(data));
	    }
	} catch (IOException | ClassNotFoundException e) {
	    // the session is left or closed
	}
    }
}
