/*
 * Stand-in for the outside session system: told when an ObjectPipe is ready.
 */
package webwisdom.tango.beans;

import java.util.EventListener;

public interface PipeConnectListener extends EventListener {

    void pipeReady(PipeConnectEvent event);
}
