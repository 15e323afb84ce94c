/*
 * Collects an edge label and weight in a small AWT dialog and hands them, as an Edge, to the
 * drawPanel given to the constructor. The constructor lays out two text fields with OK and Cancel,
 * registers the dialog as listener of both buttons and shows it at once. OK turns the weight text
 * into a float, closes the dialog through its owner frame and then calls setEdgeOptions, while
 * Cancel only closes.
 */
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EdgeModDialog extends Dialog implements ActionListener {

	drawPanel drawTo;
	TextField label, weight;
	Edge edgeToReturn;
	
	public EdgeModDialog(drawPanel parent) {
		super(new Frame(), "Set Edge Options");
		
		Button cancel = new Button("Cancel");
		cancel.addActionListener(this);
		
		Container p = new Panel(), top = new Panel();
		// Only label, weight and style are set here; the endpoints are two fresh vertices at (0,
		// 0). Style starts as Normal, the value that saveGraph leaves out of the file.
		edgeToReturn = new Edge(new Vertex(0, 0), new Vertex(0, 0));
		edgeToReturn.style = "Normal";
		Button ok = new Button("OK");
		label = new TextField(15);
		weight = new TextField(15);
		Label l1 = new Label("Edge Label:");
		Label l2 = new Label("Edge Weight:");
		ok.addActionListener(this);
		
		this.setLayout(new GridLayout(2, 1));
		this.add(top);
		this.add(p);
		top.setLayout(new GridLayout(2,2));
		top.add(l1);
		top.add(label);
		top.add(l2);
		top.add(weight);
		p.add(ok);
		p.add(cancel);

		setVisible(true);
		setSize(250, 125);
		drawTo = parent;
	}	//	END CONSTRUCTOR

	public void actionPerformed(ActionEvent e) {
		// Both buttons are told apart by caption, so a changed caption must be matched in these
		// comparisons.
		Button src = (Button)e.getSource();

		if( src.getLabel().equals("OK") ) {
			String w = weight.getText();
			// A blank field counts as 0.0; text that is not a number, such as "abc", also ends as
			// 0.0 through the catch below.
			if(w.equals(""))
				w = "0.0";
			edgeToReturn.label = label.getText();
			try {
				edgeToReturn.weight = Float.valueOf(w).floatValue();
			}
			catch(Exception evt) {
				edgeToReturn.weight = (float)0.0;
			}
			// Close it; disposing the owner frame disposes the dialog too.
			getOwner().dispose();
			drawTo.setEdgeOptions(edgeToReturn);
		}
		else if( src.getLabel().equals("Cancel") )
			getOwner().dispose();
	}	//	END ACTION PERFORMED

}	//	END CLASS EdgeModDialog
