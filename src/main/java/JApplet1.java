/*
 * Runs a shared vote tally: a chart draws three counts (for, against, abstain) kept as DataElem
 * rows in customTableModel1, and vote, reset and motion actions go out over ObjectPipe channels
 * attached to a Tango link. A vote button disables all three vote buttons, adds one to its row
 * locally and sends a token on its own pipe (1, 2 or 3). When data arrives on that pipe, the same
 * row is incremented. Pipe 4 carries reset, which zeroes all rows and re-enables the buttons, and
 * pipe 5 carries the motion text. init must build the three rows before any count method runs,
 * because those methods address rows by fixed index.
 */
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import com.symantec.itools.swing.DataElem;
import com.symantec.itools.swing.JChart;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import webwisdom.tango.TLAgentApplet;
import webwisdom.tango.beans.ObjectPipe;
import webwisdom.tango.beans.PipeConnectEvent;
import webwisdom.tango.beans.PipeConnectListener;
import webwisdom.tango.beans.PipeDataEvent;
import webwisdom.tango.beans.PipeDataListener;
import webwisdom.tango.beans.TangoBean;

public class JApplet1 extends JApplet {

    /**
     * Holds one DataElem per row in column 0; the rows are added in init in a fixed order, so row
     * 0 is "for", row 1 "against" and row 2 "abstain", and every Up and Reset method relies on
     * those indices.
     */
    CustomTableModel customTableModel1 = new CustomTableModel();

    /**
     * Draws customTableModel1 once init sets it as the chart's model; until then it has no data to
     * show.
     */
    JChart JChart1 = new JChart();
    JButton JButton2 = new JButton();
    JButton JButton3 = new JButton();
    JButton JButton4 = new JButton();
    JButton JButton5 = new JButton();
    JButton JButton6 = new JButton();
    JButton JButton7 = new JButton();
    JLabel JLabel1 = new JLabel();
    JTextField JTextField1 = new JTextField();
    JButton JButton1 = new JButton();
    /**
     * Connects the applet to Tango in init; isMaster() decides who may broadcast a reset, and
     * every pipe's ready event is handed to it.
     */
    TangoBean tangoBean1 = new TangoBean();
    /**
     * Pipes 1 to 3 carry the "a", "b" and "c" vote tokens; on arrival only the pipe an event came
     * from matters, because the payload is never read.
     */
    ObjectPipe objectPipe1 = new ObjectPipe();
    ObjectPipe objectPipe2 = new ObjectPipe();
    ObjectPipe objectPipe3 = new ObjectPipe();
    /**
     * Carries the reset message; receiving anything on it zeroes the tally.
     */
    ObjectPipe objectPipe4 = new ObjectPipe();
    /**
     * Carries the motion text in both directions, sent from JTextField1 and shown in it on
     * arrival.
     */
    ObjectPipe objectPipe5 = new ObjectPipe();

    void JButton1_actionPerformed(ActionEvent event)
    {
	JButton1_actionPerformed_Interaction1(event);
    }

    void JButton1_actionPerformed_Interaction1(ActionEvent event)
    {
	try {
	    // Sends whatever is in the field at press time, empty text included; any failure is
	    // swallowed, so the user sees no sign that the send failed.
	    objectPipe5. sendData(JTextField1.getText());
	} catch (java.lang.Exception e) {
	}
    }

    void JButton2_actionPerformed(ActionEvent event)
    {
	JButton2_actionPerformed_Interaction1(event);
    }

    void JButton2_actionPerformed_Interaction1(ActionEvent event)
    {
	try {
	    // Style 1 with the legend hidden matches what init sets, so this button returns the chart
	    // to its start-up look.
	    JChart1.setStyle(1);
	    JChart1.setShowLegend(false);
	} catch (java.lang.Exception e) {
	}
    }

    void JButton3_actionPerformed(ActionEvent event)
    {
	JButton3_actionPerformed_Interaction1(event);
    }

    void JButton3_actionPerformed_Interaction1(ActionEvent event)
    {
	try {
	    JChart1.setShowLegend(true);
	    // Shows the legend along with style 3, since that style is left without a legend by init
	    // and the other button.
	    JChart1.setStyle(3);
	} catch (java.lang.Exception e) {
	}
    }

    /**
     * Steps run in this order: all three vote buttons are disabled first, so each user casts one
     * vote until a reset, then the local count goes up, then the token is sent. Each step catches
     * its own exceptions, so one failing step does not stop the later ones.
     */
    void JButton4_actionPerformed(ActionEvent event)
    {
	JButton4_actionPerformed_Interaction1(event);
	JButton4_actionPerformed_Interaction2(event);
	JButton4_actionPerformed_Interaction3(event);
	JButton4_actionPerformed_Interaction4(event);
	JButton4_actionPerformed_Interaction5(event);
    }

    void JButton4_actionPerformed_Interaction1(ActionEvent event)
    {
	try  {
	    JButton4.setEnabled(false);
	} catch (java.lang.Exception e) {}
    }

    void JButton4_actionPerformed_Interaction2(ActionEvent event)
    {
	try  {
	    JButton5.setEnabled(false);
	} catch (java.lang.Exception e) {}
    }

    void JButton4_actionPerformed_Interaction3(ActionEvent event)
    {
	try  {
	    JButton6.setEnabled(false);
	} catch (java.lang.Exception e) {}
    }

    void JButton4_actionPerformed_Interaction4(ActionEvent event)
    {
	try  {
	    forUp();
	} catch (java.lang.Exception e) {}
    }

    void JButton4_actionPerformed_Interaction5(ActionEvent event)
    {
	try  {
	    objectPipe1. sendData("a");
	} catch (java.lang.Exception e) {}
    }

    /**
     * Same sequence as the "for" button, but it counts row 1 and sends on pipe 2.
     */
    void JButton5_actionPerformed(ActionEvent event)
    {
	JButton5_actionPerformed_Interaction1(event);
	JButton5_actionPerformed_Interaction2(event);
	JButton5_actionPerformed_Interaction3(event);

	JButton5_actionPerformed_Interaction5(event);
	JButton5_actionPerformed_Interaction6(event);
    }

    void JButton5_actionPerformed_Interaction1(ActionEvent event)
    {
	try  {
	    JButton5.setEnabled(false);
	} catch (java.lang.Exception e) {}
    }

    void JButton5_actionPerformed_Interaction2(ActionEvent event)
    {
	try  {
	    JButton4.setEnabled(false);
	} catch (java.lang.Exception e) {}
    }

    void JButton5_actionPerformed_Interaction3(ActionEvent event)
    {
	try  {
	    JButton6.setEnabled(false);
	} catch (java.lang.Exception e) {}
    }

    void JButton5_actionPerformed_Interaction5(ActionEvent event)
    {
	try  {
	    againstUp();
	} catch (java.lang.Exception e) {}
    }

    void JButton5_actionPerformed_Interaction6(ActionEvent event)
    {
	try  {
	    objectPipe2. sendData("b");
	} catch (java.lang.Exception e) {}
    }

    /**
     * Same sequence as the "for" button, but it counts row 2 and sends on pipe 3.
     */
    void JButton6_actionPerformed(ActionEvent event)
    {
	JButton6_actionPerformed_Interaction1(event);
	JButton6_actionPerformed_Interaction2(event);
	JButton6_actionPerformed_Interaction3(event);
	JButton6_actionPerformed_Interaction4(event);
	JButton6_actionPerformed_Interaction5(event);
    }

    void JButton6_actionPerformed_Interaction1(ActionEvent event)
    {
	try  {
	    JButton6.setEnabled(false);
	} catch (java.lang.Exception e) {}
    }

    void JButton6_actionPerformed_Interaction2(ActionEvent event)
    {
	try  {
	    JButton5.setEnabled(false);
	} catch (java.lang.Exception e) {}
    }

    void JButton6_actionPerformed_Interaction3(ActionEvent event)
    {
	try  {
	    JButton4.setEnabled(false);
	} catch (java.lang.Exception e) {}
    }

    void JButton6_actionPerformed_Interaction4(ActionEvent event)
    {
	try  {
	    abstainUp();
	} catch (java.lang.Exception e) {}
    }

    void JButton6_actionPerformed_Interaction5(ActionEvent event)
    {
	try  {
	    objectPipe3. sendData("c");
	} catch (java.lang.Exception e) {}
    }

    /**
     * The reset message is sent only when this applet is master, and the vote buttons are
     * re-enabled only then. A non-master press still disables the three buttons and zeroes the
     * local rows, but tells nobody.
     */
    void JButton7_actionPerformed(ActionEvent event)
    {
	JButton7_actionPerformed_Interaction13(event);
	JButton7_actionPerformed_Interaction14(event);
	JButton7_actionPerformed_Interaction15(event);
	JButton7_actionPerformed_Interaction16(event);
	JButton7_actionPerformed_Interaction17(event);

	JButton7_actionPerformed_Interaction18(event);
	JButton7_actionPerformed_Interaction19(event);


    }

    void JButton7_actionPerformed_Interaction13(ActionEvent event)
    {
	try  {
	    // Passes isMaster() as the condition, so the pipe sends "reset" only when that value is
	    // true.
	    objectPipe4. sendDataOnCondition("reset", tangoBean1. isMaster());
	} catch (java.lang.Exception e) {}
    }

    void JButton7_actionPerformed_Interaction14(ActionEvent event)
    {
	try  {
	    JButton6.setEnabled(tangoBean1. isMaster());
	} catch (java.lang.Exception e) {}
    }

    void JButton7_actionPerformed_Interaction15(ActionEvent event)
    {
	try  {
	    JButton5.setEnabled(tangoBean1. isMaster());
	} catch (java.lang.Exception e) {}
    }

    void JButton7_actionPerformed_Interaction16(ActionEvent event)
    {
	try  {
	    JButton4.setEnabled(tangoBean1. isMaster());
	} catch (java.lang.Exception e) {}
    }

    void JButton7_actionPerformed_Interaction17(ActionEvent event)
    {
	try  {
	    abstainReset();
	} catch (java.lang.Exception e) {}
    }

    void JButton7_actionPerformed_Interaction18(ActionEvent event)
    {
	try  {
	    againstReset();
	} catch (java.lang.Exception e) {}
    }

    void JButton7_actionPerformed_Interaction19(ActionEvent event)
    {
	try  {
	    forReset();
	} catch (java.lang.Exception e) {}
    }

    /**
     * Puts a fresh zero element in row 2 instead of changing the old one; its label and colour
     * must stay the same as in init, or the chart's entry for this row changes.
     */
    public void abstainReset() {

	DataElem elem = new DataElem( 0.0,  "abstain", Color.red );
	customTableModel1.setValueAt( elem, 2, 0 );
    }

    /**
     * Reads row 2, adds one and stores the same element back, e.g. 3.0 becomes 4.0. The cast needs
     * a DataElem in cell (2,0), which init's rows provide.
     */
    public void abstainUp() {
	DataElem elem = (DataElem) customTableModel1.getValueAt(2, 0);
	double value = elem.getData();
	elem.setData( value+1.0 );
	customTableModel1.setValueAt( elem, 2, 0 );
    }

    /**
     * Same as abstainReset, for row 1 with init's "against" label and green colour.
     */
    public void againstReset() {
	DataElem elem = new DataElem( 0.0,  "against", Color.green );
	customTableModel1.setValueAt( elem, 1, 0 );
    }

    /**
     * Same as abstainUp, for row 1.
     */
    public void againstUp() {

	DataElem elem = (DataElem) customTableModel1.getValueAt(1, 0);
	double value = elem.getData();
	elem.setData( value+1.0 );
	customTableModel1.setValueAt( elem, 1, 0 );

    }

    /**
     * Shuts down the Tango link that init opened with tangoInit when the applet is torn down.
     */
    public void destroy( ) {
        tangoBean1.tangoExit();
    }

    /**
     * Same as abstainReset, for row 0 with init's "for" label and blue colour.
     */
    public void forReset() {
	DataElem elem = new DataElem( 0.0,  "for", Color.blue );
	customTableModel1.setValueAt( elem, 0, 0 );
    }

    /**
     * Same as abstainUp, for row 0.
     */
    public void forUp() {
        DataElem elem = (DataElem) customTableModel1.getValueAt(0, 0);
	double value = elem.getData();
	elem.setData( value+1.0 );
	customTableModel1.setValueAt( elem, 0, 0 );
    }

    public void init()
    {
	// Skip Swing's system event queue check for this applet
	getRootPane(). putClientProperty("defeatSystemEventQueueCheck",
					 Boolean. TRUE);
	//{{INIT_CONTROLS
	getContentPane(). setLayout(null);
	// With the null layout, each component appears only where its setBounds call places it.
	getContentPane(). setBackground(Color. white);
	setSize(511,300);
	getContentPane(). add(JChart1);
	JChart1. setBounds(108,48,300,150);
	JButton2. setText("bars");
	JButton2. setActionCommand("bars");
	getContentPane(). add(JButton2);
	JButton2. setBounds(24,72,72,24);
	JButton3. setText("pie");
	JButton3. setActionCommand("pie");
	getContentPane(). add(JButton3);
	JButton3. setBounds(24,108,72,24);
	JButton4. setText("for");
	JButton4. setActionCommand("for");
	getContentPane(). add(JButton4);
	JButton4. setBounds(120,204,84,24);
	JButton5. setText("against");
	// This command string differs from the button text, but SymAction chooses the handler by event
	// source, so no shown code reads it.
	JButton5. setActionCommand("con");
	getContentPane(). add(JButton5);
	JButton5. setBounds(216,204,84,24);
	JButton6. setText("abstain");
	JButton6. setActionCommand("abstain");
	getContentPane(). add(JButton6);
	JButton6. setBounds(312,204,84,24);
	JButton7. setText("reset");
	JButton7. setActionCommand("reset");
	getContentPane(). add(JButton7);
	JButton7. setBounds(420,204,72,24);
	JLabel1. setText("Motion:");
	getContentPane(). add(JLabel1);
	JLabel1. setBounds(24,12,48,24);
	getContentPane(). add(JTextField1);
	JTextField1. setBounds(72,12,420,24);
	JButton1. setText("send");
	JButton1. setActionCommand("send");
	getContentPane(). add(JButton1);
	JButton1. setBounds(420,48,72,24);
	// The bean is added to the pane before tangoInit is called; its bounds are set after the try.
	getContentPane(). add(tangoBean1);
	 // Catching Throwable means that a missing Tango system only prints a message and the applet
	 // still starts, just without a working link.
	 try {
             TLAgentApplet tla = new TLAgentApplet(this);
             tangoBean1. tangoInit(tla);
         } catch (Throwable t) {
             System. out. println("Could not find Tango system");
         }

	tangoBean1. setBounds(24,252,61,40);
	getContentPane(). add(objectPipe1);
	objectPipe1. setBounds(120,252,61,40);
	getContentPane(). add(objectPipe2);
	objectPipe2. setBounds(216,252,61,40);
	getContentPane(). add(objectPipe3);
	objectPipe3. setBounds(312,252,61,40);
	getContentPane(). add(objectPipe4);
	objectPipe4. setBounds(420,252,61,40);
	getContentPane(). add(objectPipe5);
	objectPipe5. setBounds(420,84,61,40);
	//}}

	//{{REGISTER_LISTENERS
	SymAction lSymAction = new SymAction();
	// One shared SymAction serves every button; JButton1 is registered further down with the same
	// instance.
	JButton4. addActionListener(lSymAction);
	JButton5. addActionListener(lSymAction);
	JButton6. addActionListener(lSymAction);
	JButton7. addActionListener(lSymAction);
	JButton2. addActionListener(lSymAction);
	JButton3. addActionListener(lSymAction);
	// One SymPipeData serves all five pipes and one SymPipeConnect serves all their ready events;
	// each chooses the handler by event source.
	SymPipeData lSymPipeData = new SymPipeData();
	objectPipe1. addPipeDataListener(lSymPipeData);
	objectPipe2. addPipeDataListener(lSymPipeData);
	objectPipe3. addPipeDataListener(lSymPipeData);
	SymPipeConnect lSymPipeConnect = new SymPipeConnect();
	objectPipe1. addPipeConnectListener(lSymPipeConnect);
	objectPipe2. addPipeConnectListener(lSymPipeConnect);
	objectPipe3. addPipeConnectListener(lSymPipeConnect);
	objectPipe5. addPipeDataListener(lSymPipeData);
	JButton1. addActionListener(lSymAction);
	objectPipe5. addPipeConnectListener(lSymPipeConnect);
	objectPipe4. addPipeConnectListener(lSymPipeConnect);
	objectPipe4. addPipeDataListener(lSymPipeData);
	//}}

	JChart1. setStyle(1);
	// The order of these three addRow calls fixes the row indices 0, 1 and 2 that the Up and Reset
	// methods use; reordering them would send votes to the wrong bar.
	DataElem elem = new DataElem( 0.0,  "for", Color.blue );
	customTableModel1.addRow( elem );

	elem = new DataElem( 0.0,  "against", Color.green );
	customTableModel1.addRow( elem );

	elem = new DataElem( 0.0,  "abstain", Color.red );
	customTableModel1.addRow( elem );

	// The model is set only after the rows exist, so the chart's first drawing already has all
	// three entries at zero.
	JChart1.setModel(customTableModel1);
	JChart1.setTitle("Vote results");
	JChart1.setShowLegend(false);

    }

    /**
     * Sends each action to the handler of the component that fired it, compared by identity;
     * events from any other source are ignored.
     */
    class SymAction implements ActionListener
    {
	public void actionPerformed(ActionEvent event)
	{
	    Object object = event.getSource();
	    if (object == JButton4)
		JButton4_actionPerformed(event);
	    else if (object == JButton5)
		JButton5_actionPerformed(event);
	    else if (object == JButton6)
		JButton6_actionPerformed(event);
	    else if (object == JButton7)
		JButton7_actionPerformed(event);
	    else if (object == JButton2)
		JButton2_actionPerformed(event);
	    else if (object == JButton3)
		JButton3_actionPerformed(event);
	    else if (object == JButton1)
		JButton1_actionPerformed(event);
	}
    }

    /**
     * Runs forUp for any data on pipe 1, whatever the payload is.
     */
    void objectPipe1_dataArrived(PipeDataEvent event)
    {
	objectPipe1_dataArrived_Interaction1(event);
    }

    void objectPipe1_dataArrived_Interaction1(PipeDataEvent event)
    {
	try {
	    forUp();
	} catch (java.lang.Exception e) {
	}
    }

    void objectPipe1_pipeReady(PipeConnectEvent event)
    {
	objectPipe1_pipeReady_Interaction1(event);
    }

    /**
     * Hands the ready event to tangoBean1; all five pipes' ready handlers do the same.
     */
    void objectPipe1_pipeReady_Interaction1(PipeConnectEvent event)
    {
	try {
	    tangoBean1.pipeReady(event);
	} catch (java.lang.Exception e) {
	}
    }

    /**
     * Chooses the data handler by which pipe fired the event; an unknown source does nothing.
     */
    class SymPipeData implements PipeDataListener
    {
	public void dataArrived(PipeDataEvent event)
	{
	    Object object = event.getSource();
	    if (object == objectPipe1)
		objectPipe1_dataArrived(event);
	    else if (object == objectPipe2)
		objectPipe2_dataArrived(event);
	    else if (object == objectPipe3)
		objectPipe3_dataArrived(event);
	    else if (object == objectPipe5)
		objectPipe5_dataArrived(event);
	    else if (object == objectPipe4)
		objectPipe4_dataArrived(event);
	}
    }

    /**
     * Chooses the ready handler by which pipe fired the event; an unknown source does nothing.
     */
    class SymPipeConnect implements PipeConnectListener
    {
	public void pipeReady(PipeConnectEvent event)
	{
	    Object object = event.getSource();
	    if (object == objectPipe1)
		objectPipe1_pipeReady(event);
	    else if (object == objectPipe2)
		objectPipe2_pipeReady(event);
	    else if (object == objectPipe3)
		objectPipe3_pipeReady(event);
	    else if (object == objectPipe5)
		objectPipe5_pipeReady(event);
	    else if (object == objectPipe4)
		objectPipe4_pipeReady(event);
	}
    }

    void objectPipe2_dataArrived(PipeDataEvent event)
    {
	objectPipe2_dataArrived_Interaction1(event);
    }

    /**
     * Runs againstUp for any data on pipe 2, whatever the payload is.
     */
    void objectPipe2_dataArrived_Interaction1(PipeDataEvent event)
    {
	try {
            againstUp();
        } catch (java.lang.Exception e) {
        }
    }

    void objectPipe2_pipeReady(PipeConnectEvent event)
    {
	objectPipe2_pipeReady_Interaction1(event);
    }

    void objectPipe2_pipeReady_Interaction1(PipeConnectEvent event)
    {
	try {
	    tangoBean1.pipeReady(event);
	} catch (java.lang.Exception e) {
	}
    }

    void objectPipe3_dataArrived(PipeDataEvent event)
    {
	objectPipe3_dataArrived_Interaction1(event);
    }

    /**
     * Runs abstainUp for any data on pipe 3, whatever the payload is.
     */
    void objectPipe3_dataArrived_Interaction1(PipeDataEvent event)
    {
	try {
	    abstainUp();
	} catch (java.lang.Exception e) {
	}
    }

    void objectPipe3_pipeReady(PipeConnectEvent event)
    {
	objectPipe3_pipeReady_Interaction1(event);
    }

    void objectPipe3_pipeReady_Interaction1(PipeConnectEvent event)
    {
	try {
	    tangoBean1.pipeReady(event);
	} catch (java.lang.Exception e) {
	}
    }

    /**
     * A received reset enables the send button and the three vote buttons whatever this applet's
     * master status is, then zeroes rows 2, 1 and 0 in that order. Each step catches its own
     * exceptions.
     */
    void objectPipe4_dataArrived(PipeDataEvent event)
    {
	objectPipe4_dataArrived_Interaction1(event);
	objectPipe4_dataArrived_Interaction2(event);
	objectPipe4_dataArrived_Interaction3(event);
	objectPipe4_dataArrived_Interaction4(event);
	objectPipe4_dataArrived_Interaction5(event);
	objectPipe4_dataArrived_Interaction6(event);
	objectPipe4_dataArrived_Interaction7(event);
    }

    void objectPipe4_dataArrived_Interaction1(PipeDataEvent event)
    {
	try  {
	    // The send button is enabled here as well, unlike on the reset button's master path, which
	    // touches only the three vote buttons.
	    JButton1.setEnabled(true);
	} catch (java.lang.Exception e) {}
    }

    void objectPipe4_dataArrived_Interaction2(PipeDataEvent event)
    {
	try  {
	    JButton5.setEnabled(true);
	} catch (java.lang.Exception e) {}
    }

    void objectPipe4_dataArrived_Interaction3(PipeDataEvent event)
    {
	try  {
	    JButton4.setEnabled(true);
	} catch (java.lang.Exception e) {}
    }

    void objectPipe4_dataArrived_Interaction4(PipeDataEvent event)
    {
	try  {
	    JButton6.setEnabled(true);
	} catch (java.lang.Exception e) {}
    }

    void objectPipe4_dataArrived_Interaction5(PipeDataEvent event)
    {
	try  {
	    abstainReset();
	} catch (java.lang.Exception e) {}
    }

    void objectPipe4_dataArrived_Interaction6(PipeDataEvent event)
    {
	try  {
	    againstReset();
	} catch (java.lang.Exception e) {}
    }

    void objectPipe4_dataArrived_Interaction7(PipeDataEvent event)
    {
	try  {
	    forReset();
	} catch (java.lang.Exception e) {}
    }

    void objectPipe4_pipeReady(PipeConnectEvent event)
    {
	objectPipe4_pipeReady_Interaction1(event);
    }

    void objectPipe4_pipeReady_Interaction1(PipeConnectEvent event)
    {
	try {
	    tangoBean1.pipeReady(event);
	} catch (java.lang.Exception e) {
	}
    }

    void objectPipe5_dataArrived(PipeDataEvent event)
    {
	objectPipe5_dataArrived_Interaction1(event);
    }

    void objectPipe5_dataArrived_Interaction1(PipeDataEvent event)
    {
	try  {
	    // Shows the received motion text; a payload that is not a String throws
	    // ClassCastException, which is swallowed, so the field keeps its old text.
	    JTextField1.setText((String) event.getData());
	} catch (java.lang.Exception e) {}
 
    }

    void objectPipe5_pipeReady(PipeConnectEvent event)
    {
	objectPipe5_pipeReady_Interaction1(event);
    }

    void objectPipe5_pipeReady_Interaction1(PipeConnectEvent event)
    {
	try {
	    tangoBean1.pipeReady(event);
	} catch (java.lang.Exception e) {
	}
    }
}
