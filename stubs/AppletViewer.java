/*
 * Stand-in for the browser that hosts the applet: on the Swing thread it creates a JApplet1,
 * puts it in a window of the size init sets, calls init() and start(), and shows it.
 * Closing the window calls stop() and destroy() and ends the program.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletViewer {

    public static void main(String[] args) {
	SwingUtilities.invokeLater(() -> open(new JApplet1()));
    }

    static void open(JApplet1 applet) {
	JFrame frame = new JFrame("JApplet1");
	frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	frame.getContentPane().add(applet);
	applet.init();
	applet.start();
	applet.setPreferredSize(applet.getSize());
	frame.pack();
	frame.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent event) {
		applet.stop();
		applet.destroy();
		System.exit(0);
	    }
	});
	frame.setVisible(true);
    }
}
