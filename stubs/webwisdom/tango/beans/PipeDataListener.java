/*
 * Stand-in for the outside session system: told of data that arrives on an ObjectPipe.
 */
package webwisdom.tango.beans;

import java.util.EventListener;

public interface PipeDataListener extends EventListener {

    void dataArrived(PipeDataEvent event);
}
