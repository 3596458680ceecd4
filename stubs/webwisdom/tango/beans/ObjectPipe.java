/*
 * Stand-in for the outside session system: a pipe that carries objects to the same pipe of the
 * other participants. It is ready when added to a displayable window; its TangoBean links it.
 */
package webwisdom.tango.beans;

import java.io.IOException;
import java.util.Vector;
import javax.swing.JComponent;

public class ObjectPipe extends JComponent {

    Vector<PipeConnectListener> connectListeners = new Vector<PipeConnectListener>();
    Vector<PipeDataListener> dataListeners = new Vector<PipeDataListener>();
    TangoBean bean;

    public void addPipeConnectListener(PipeConnectListener listener) {
	connectListeners.addElement(listener);
    }

    public void addPipeDataListener(PipeDataListener listener) {
	dataListeners.addElement(listener);
    }

    public void addNotify() {
	super.addNotify();
	PipeConnectEvent event = new PipeConnectEvent(this);
	for (PipeConnectListener listener : connectListeners)
	    listener.pipeReady(event);
    }

    public void sendData(Object data) throws IOException {
	if (bean != null)
	    bean.send(this, data);
    }

    public void sendDataOnCondition(Object data, boolean condition) throws IOException {
	if (condition)
	    sendData(data);
    }

    void dataArrived(Object data) {
	PipeDataEvent event = new PipeDataEvent(this, data);
	for (PipeDataListener listener : dataListeners)
	    listener.dataArrived(event);
    }
}
