/*
 * Stand-in for the outside session system: an ObjectPipe is ready to be linked into the session.
 */
package webwisdom.tango.beans;

import java.util.EventObject;

public class PipeConnectEvent extends EventObject {

    public PipeConnectEvent(ObjectPipe pipe) {
	super(pipe);
    }
}
