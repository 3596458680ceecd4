/*
 * Stand-in for the outside session system: data that arrived on an ObjectPipe.
 */
package webwisdom.tango.beans;

import java.util.EventObject;

public class PipeDataEvent extends EventObject {

    Object data;

    public PipeDataEvent(ObjectPipe pipe, Object data) {
	super(pipe);
	this.data = data;
    }

    public Object getData() {
	return data;
    }
}
