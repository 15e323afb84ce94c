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
    drawPanel temp;
    TextField label, weight;
    Vertex vertexToReturn;
    /**
     * Non-modal options dialog owned by a new, unshown Frame. A fresh Vertex carries the entered
     * label and weight back to the drawPanel on OK.
     */
    public VertexModDialog(drawPanel temp) {
    // initialize super class
    super(new Frame(), "Set Vertex Options");
    //Panels, buttons and labels used to set vertex options
    Button Cancel = new Button("Cancel");
    Cancel.addActionListener(this);
    Container Button = new Panel();
    Container Fields = new Panel();
    // The coordinates are placeholders; only label, weight and style are filled in.
    vertexToReturn = new Vertex(0.0f, 0.0f);
    vertexToReturn.style = "Normal";
    Button OK = new Button("OK");
    label = new TextField(15);
    weight = new TextField(15);
    Label labelLabel = new Label("Vertex Label:");
    Label labelWeight = new Label("Vertex Weight:");
    OK.addActionListener(this);
    setLayout(new GridLayout(2, 1));
    add(Fields);
    add(Button);
    Fields.setLayout(new GridLayout(2,2));
    Fields.add(labelLabel);
    Fields.add(label);
    Fields.add(labelWeight);
    Fields.add(weight);
    Button.add(OK);
    Button.add(Cancel);
    setVisible(true);
    setSize(250,125);
    this.temp = temp;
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
            temp.setVertexOptions(vertexToReturn);
        }
        //if the cancel button is pressed, close the dialog with no changes made
        else if (source.getLabel().equals("Cancel"))
            getOwner().dispose();
    }
}
