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

public class VertexModDialog extends Dialog implements ActionListener{
    drawPanel drawTo;
    TextField label, weight;
    Vertex vertexToReturn;
    /**
     * Non-modal options dialog owned by a new, unshown Frame. A fresh Vertex carries the entered
     * label and weight back to the drawPanel on OK.
     */
    public VertexModDialog(drawPanel drawTo) {
    // initialize super class
    super(new Frame(), "Set Vertex Options");
    //Panels, buttons and labels used to set vertex options
    Button cancel = new Button("Cancel");
    cancel.addActionListener(this);
    Container buttons = new Panel();
    Container fields = new Panel();
    // The coordinates are placeholders; only label, weight and style are filled in.
    vertexToReturn = new Vertex(0.0f, 0.0f);
    vertexToReturn.style = "Normal";
    Button ok = new Button("OK");
    label = new TextField(15);
    weight = new TextField(15);
    Label labelLabel = new Label("Vertex Label:");
    Label labelWeight = new Label("Vertex Weight:");
    ok.addActionListener(this);
    setLayout(new GridLayout(2, 1));
    add(fields);
    add(buttons);
    fields.setLayout(new GridLayout(2,2));
    fields.add(labelLabel);
    fields.add(label);
    fields.add(labelWeight);
    fields.add(weight);
    buttons.add(ok);
    buttons.add(cancel);
    setVisible(true);
    setSize(250,125);
    this.drawTo = drawTo;
    }
    //responds to the OK and cancel buttons
    public void actionPerformed(ActionEvent e) {
        // The cast holds because only the OK and Cancel buttons have this listener.
        Button source = (Button)(e.getSource());
        //if the ok button is hit, make the dialog disappear, and send the required information
        //to the drawPanel
        if (source.getLabel().equals("OK")) {
            String tmp = weight.getText();
            // An empty weight field counts as 0.0 rather than going through the parse failure
            // path.
            if (tmp.equals(""))
                tmp ="0.0";
            vertexToReturn.label = label.getText();
            //an unparsable weight falls back to 0
            try {
                vertexToReturn.weight = Float.valueOf(tmp).floatValue();
            }
            catch(Exception ex) {
                vertexToReturn.weight = 0.0f;
            }
            // The dialog and its owner frame are disposed before the options are handed to the
            // drawPanel.
            getOwner().dispose();
            drawTo.setVertexOptions(vertexToReturn);
        }
        //if the cancel button is pressed, close the dialog with no changes made
        else if (source.getLabel().equals("Cancel"))
            getOwner().dispose();
    }
}
