/*
 * Each test opens JApplet1 through AppletViewer on the Swing event thread, clicks its buttons and
 * reads its table model, chart and text field. Before each test, tango.port names a port with no
 * listener, so the applet starts alone unless a test runs TangoServer on a fresh port. Data from
 * the other participant arrives on a receiver thread and then through invokeLater, so waitFor
 * polls on the event thread.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.symantec.itools.swing.DataElem;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import webwisdom.tango.TangoServer;

class JApplet1Test {

    JApplet1 applet;

    @BeforeEach
    void noServer() throws IOException {
	// Binding port 0 and closing the socket at once gives a free port number that nothing listens
	// on, so the applet's connection is refused.
	try (ServerSocket closed = new ServerSocket(0)) {
	    System.setProperty("tango.port", "" + closed.getLocalPort());
	}
    }

    static JApplet1 open() throws Exception {
	// The one-slot array lets the lambda hand the applet out of invokeAndWait.
	JApplet1[] applet = new JApplet1[1];
	SwingUtilities.invokeAndWait(() -> AppletViewer.open(applet[0] = new JApplet1()));
	return applet[0];
    }

    static void onEdt(Runnable action) throws Exception {
	SwingUtilities.invokeAndWait(action);
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
	boolean[] done = new boolean[1];
	// At most 100 tries 50 ms apart, so a condition gets about five seconds before the test fails.
	for (int i = 0; i < 100 && !done[0]; i++) {
	    Thread.sleep(50);
	    // The condition runs on the event thread, so it sees any queued deliveries that ran before
	    // it.
	    onEdt(() -> done[0] = condition.getAsBoolean());
	}
	assertTrue(done[0], "timed out");
    }

    /**
     * Rows 0, 1 and 2 hold the for, against and abstain counts.
     */
    static double count(JApplet1 applet, int row) {
	return ((DataElem) applet.customTableModel1.getValueAt(row, 0)).getData();
    }

    @Test
    void startSeedsForAgainstAbstainAtZero() throws Exception {
	applet = open();
	assertEquals(3, applet.customTableModel1.getRowCount());
	String[] labels = { "for", "against", "abstain" };
	Color[] colors = { Color.blue, Color.green, Color.red };
	for (int row = 0; row < 3; row++) {
	    DataElem elem = (DataElem) applet.customTableModel1.getValueAt(row, 0);
	    assertEquals(labels[row], elem.getLabel());
	    assertEquals(colors[row], elem.getColor());
	    assertEquals(0.0, elem.getData());
	}
    }

    int[] paintChart() throws Exception {
	// Each paint goes to a fresh off-screen image, and its pixels are compared as an int array.
	BufferedImage image = new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB);
	onEdt(() -> applet.JChart1.paint(image.getGraphics()));
	return image.getRGB(0, 0, 300, 150, null, 0, 300);
    }

    @Test
    void barsAndPieButtonsSwitchTheChart() throws Exception {
	applet = open();
	// The vote for gives the counts a nonzero total; with all zeros the pie draws no slices and
	// might match nothing useful.
	onEdt(() -> applet.JButton4.doClick());
	int[] bars = paintChart();
	onEdt(() -> applet.JButton3.doClick());
	int[] pie = paintChart();
	onEdt(() -> applet.JButton2.doClick());
	assertFalse(java.util.Arrays.equals(bars, pie));
	// The first image was painted in the default style before any style button, so JButton2
	// restores that style.
	assertArrayEquals(bars, paintChart());
    }

    @Test
    void aloneWithNoServerCountsAndResets() throws Exception {
	PrintStream out = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	// System.out is captured only while the applet opens, to check the message printed when the
	// session connection fails.
	System.setOut(new PrintStream(printed, true));
	try {
	    applet = open();
	} finally {
	    System.setOut(out);
	}
	assertTrue(printed.toString().contains("Could not find Tango system"));
	onEdt(() -> applet.JButton6.doClick());
	assertEquals(1.0, count(applet, 2));
	// After voting, the vote buttons are disabled for this participant.
	assertFalse(applet.JButton4.isEnabled());
	onEdt(() -> applet.JButton7.doClick());
	assertEquals(0.0, count(applet, 2));
	// Reset clears the counts and enables all three vote buttons again.
	assertTrue(applet.JButton4.isEnabled() && applet.JButton5.isEnabled() && applet.JButton6.isEnabled());
    }

    @Test
    void votesMotionAndResetReachTheOtherParticipant() throws Exception {
	// The first applet opened connects first, so TangoServer tells it that it is the master.
	ServerSocket server = new ServerSocket(0);
	System.setProperty("tango.port", "" + server.getLocalPort());
	Thread serving = new Thread(() -> {
	    try {
		TangoServer.serve(server);
	    } catch (IOException e) {
	    }
	});
	// A daemon thread does not keep the JVM running after the tests end.
	serving.setDaemon(true);
	serving.start();
	JApplet1 master = open();
	JApplet1 other = open();

	onEdt(() -> master.JButton4.doClick());
	waitFor(() -> count(other, 0) == 1.0);
	// The other's own vote for button stays enabled, since it tracks only that participant's own
	// vote.
	assertTrue(other.JButton4.isEnabled());
	onEdt(() -> other.JButton5.doClick());
	waitFor(() -> count(master, 1) == 1.0);

	// the other's reset clears only its own counts and sends nothing
	onEdt(() -> other.JButton7.doClick());
	assertEquals(0.0, count(other, 0));
	assertFalse(other.JButton4.isEnabled());
	onEdt(() -> {
	    other.JTextField1.setText("Adjourn");
	    other.JButton1.doClick();
	});
	waitFor(() -> "Adjourn".equals(master.JTextField1.getText()));
	assertEquals("Adjourn", other.JTextField1.getText());
	// Receiving the motion leaves the master's counts as they were.
	assertEquals(1.0, count(master, 0));

	onEdt(() -> master.JButton7.doClick());
	// The master's reset does reach the other, enabling its vote buttons and clearing its counts.
	waitFor(() -> other.JButton5.isEnabled());
	assertEquals(0.0, count(other, 1));
	assertEquals(0.0, count(master, 1));
	assertTrue(master.JButton4.isEnabled());
    }
}
