/*
 * GraphEditor builds an AWT frame around one drawPanel and adds File, Vertex, Edge and Graph
 * menus, with every item reporting to the frame's single actionPerformed. That handler matches the
 * clicked item's label text and turns it into calls on the panel: file dialogs for saving and
 * opening, mode strings passed to setStatus, display flag setters, clearing the graph, changing
 * directedness, and option dialogs that receive the same panel. All graph state lives in the
 * drawPanel, and the frame only holds a reference to it. Because dispatch goes by label, each
 * label must stay unique and match its branch exactly.
 */
import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

public class GraphEditor extends Frame implements ActionListener{
    public GraphEditor() {
        // The drawTo field initializer runs before this constructor body, so the panel already
        // exists here even though it is declared further down.
        add(drawTo, BorderLayout.CENTER);
        addWindowListener(new WindowAdapter() {
            // Closing the window ends the whole JVM, the same as the Exit item.
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });
        //Make the menu bar, as well as all of the menu items and their functions
        MenuBar bar = new MenuBar();
        setMenuBar(bar);
        Menu file = new Menu("File");
        Menu vertex = new Menu("Vertex");
        Menu edge = new Menu("Edge");
        Menu graph = new Menu("Graph");
        bar.add(file);
        bar.add(vertex);
        bar.add(edge);
        bar.add(graph);
        MenuItem save = new MenuItem("Save...");
        // Every item registers this frame as its listener, so adding a new item also needs a
        // matching label branch in actionPerformed.
        save.addActionListener(this);
        file.add(save);
        MenuItem open = new MenuItem("Open...");
        open.addActionListener(this);
        file.add(open);
        MenuItem newGraph = new MenuItem("New Graph");
        newGraph.addActionListener(this);
        file.add(newGraph);
        MenuItem newDiGraph = new MenuItem("New Directed Graph");
        newDiGraph.addActionListener(this);
        file.add(newDiGraph);
        MenuItem exit = new MenuItem("Exit");
        exit.addActionListener(this);
        // The separator is added before Exit, so it sits between New Directed Graph and Exit.
        file.addSeparator();
        file.add(exit);
        MenuItem addVertex = new MenuItem("Add Vertex");
        addVertex.addActionListener(this);
        vertex.add(addVertex);
        MenuItem addEdge = new MenuItem("Add Edge");
        addEdge.addActionListener(this);
        edge.add(addEdge);
        MenuItem selfLoop = new MenuItem("Add Self Loop");
        selfLoop.addActionListener(this);
        edge.add(selfLoop);
        MenuItem moveVert = new MenuItem("Move Vertex");
        moveVert.addActionListener(this);
        vertex.add(moveVert);
        MenuItem deleteEdge = new MenuItem("Delete Edge");
        deleteEdge.addActionListener(this);
        edge.add(deleteEdge);
        MenuItem deleteVertex = new MenuItem("Delete Vertex");
        deleteVertex.addActionListener(this);
        vertex.add(deleteVertex);
        MenuItem unDir = new MenuItem("Make Undirected");
        unDir.addActionListener(this);
        graph.add(unDir);
        MenuItem dir = new MenuItem("Make Directed");
        dir.addActionListener(this);
        graph.add(dir);
        MenuItem edgeOptions = new MenuItem("Set Edge Options...");
        edgeOptions.addActionListener(this);
        edge.add(edgeOptions);
        MenuItem vertexOptions = new MenuItem("Set Vertex Options...");
        vertexOptions.addActionListener(this);
        vertex.add(vertexOptions);
        vertex.addSeparator();
        MenuItem vertexNum = new MenuItem("Show Vertex Numbers");
        vertexNum.addActionListener(this);
        vertex.add(vertexNum);
        MenuItem vertexWeight = new MenuItem("Show Vertex Weights");
        vertexWeight.addActionListener(this);
        vertex.add(vertexWeight);
        MenuItem vertexLabel = new MenuItem("Show Vertex Labels");
        vertexLabel.addActionListener(this);
        vertex.add(vertexLabel);
        MenuItem vertexNone = new MenuItem("Show Nothing");
        vertexNone.addActionListener(this);
        vertex.add(vertexNone);
        edge.addSeparator();
        MenuItem edgeWeight = new MenuItem("Show Edge Weights");
        edgeWeight.addActionListener(this);
        edge.add(edgeWeight);
        MenuItem edgeLabel = new MenuItem("Show Edge Labels");
        edgeLabel.addActionListener(this);
        edge.add(edgeLabel);
        // The trailing space keeps this edge item apart from the vertex item "Show Nothing",
        // because actionPerformed compares exact labels; without it, this item would run the
        // vertex branch and never clear the edge flags.
        MenuItem edgeNone = new MenuItem("Show Nothing ");
        edgeNone.addActionListener(this);
        edge.add(edgeNone);
    }
    //pointer to drawPanel inside of the interface
    drawPanel drawTo = new drawPanel();
    //Create the interface
    public static void main(String[] args) {
        // The title and size are set before setVisible, so the frame first appears at 400 by 400.
        GraphEditor editor = new GraphEditor();
        editor.setTitle("Combinatorica Graph Editor");
        editor.setSize(400, 400);
        editor.setVisible(true);
    }
    //Handle menu actions
    public void actionPerformed(ActionEvent e) {
        // Only MenuItems register this listener, so the cast holds for every event that arrives
        // here.
        MenuItem source = (MenuItem)(e.getSource());
        //exit, close the program
        if (source.getLabel().equals("Exit"))
            System.exit(0);
        //save the graph to a file
        else if (source.getLabel().equals("Save...")) {
            FileDialog d = new FileDialog(this, "Save", FileDialog.SAVE);
            // The save dialog is modal, so this call blocks until the user picks a file or
            // cancels.
            d.show();
            String filename = d.getFile();
            // getFile returns null when the dialog is cancelled, and nothing is saved in that
            // case.
            if (filename != null) {
                // The chosen name is resolved against the directory picked in the dialog, not the
                // working directory.
                File file = new File(d.getDirectory(), filename);
                drawTo.saveFile(file);
            }
        }
        //open a graph file
        else if (source.getLabel().equals("Open...")) {
            FileDialog d = new FileDialog(this, "Open", FileDialog.LOAD);
            d.show();
            String filename = d.getFile();
            // A cancelled open leaves the current graph untouched.
            if (filename != null) {
                File file = new File(d.getDirectory(), filename);
                drawTo.openFile(file);
            }
        }
        //now go through and see what the source of the event was, and set the current status of
        //drawpanel accordingly
        else if (source.getLabel().equals("Add Vertex"))
            drawTo.setStatus("addvertex");
        else if (source.getLabel().equals("Add Edge"))
            drawTo.setStatus("addedge");
        else if (source.getLabel().equals("Move Vertex"))
            drawTo.setStatus("movevertex");
        else if (source.getLabel().equals("Delete Edge"))
            drawTo.setStatus("deleteedge");
        else if (source.getLabel().equals("Delete Vertex"))
            drawTo.setStatus("deletevertex");
        else if (source.getLabel().equals("Show Vertex Numbers")) {
            // Exactly one vertex display flag is true afterwards, so the three modes stay
            // exclusive.
            drawTo.setShowVertexLabels(false);
            drawTo.setShowVertexNumbers(true);
            drawTo.setShowVertexWeights(false);
        }
        else if (source.getLabel().equals("Show Vertex Labels")) {
            drawTo.setShowVertexLabels(true);
            drawTo.setShowVertexNumbers(false);
            drawTo.setShowVertexWeights(false);
        }
        else if (source.getLabel().equals("Show Vertex Weights")) {
            drawTo.setShowVertexLabels(false);
            drawTo.setShowVertexNumbers(false);
            drawTo.setShowVertexWeights(true);
        }
        else if (source.getLabel().equals("Show Edge Labels")) {
            // Edge labels and edge weights are likewise kept exclusive.
            drawTo.setShowEdgeLabels(true);
            drawTo.setShowEdgeWeights(false);
        }
        else if (source.getLabel().equals("Show Edge Weights")) {
            drawTo.setShowEdgeLabels(false);
            drawTo.setShowEdgeWeights(true);
        }
        //set the edge and vertex options
        else if (source.getLabel().equals("Set Edge Options...")) {
            // The dialog shows itself from its constructor and no reference is kept; it works only
            // through the drawTo panel passed to it.
            new EdgeModDialog(drawTo);
        }
        else if (source.getLabel().equals("Set Vertex Options...")) {
            new VertexModDialog(drawTo);
        }
        //now create a new graph
        else if (source.getLabel().equals("New Graph")) {
            // The graph is cleared first and then its directedness is set, so the new empty graph
            // starts undirected.
            drawTo.clearGraph();
            drawTo.makeUndirected();
        }
        //create a new directed graph
        else if (source.getLabel().equals("New Directed Graph")) {
            drawTo.clearGraph();
            // Same order as New Graph, but the result is a directed empty graph.
            drawTo.makeDirected();
        }
        //and take the prexisting graph and make it directed or undirected
        else if (source.getLabel().equals("Make Undirected"))
            drawTo.makeUndirected();
        else if (source.getLabel().equals("Make Directed"))
            drawTo.makeDirected();
        //add a self loop
        else if (source.getLabel().equals("Add Self Loop"))
            drawTo.setStatus("addselfloop");
        //hide the values for both edges and vertices
        else if (source.getLabel().equals("Show Nothing")) {
            // Only the vertex flags are cleared here; edge display is changed only by the item
            // whose label ends in a space.
            drawTo.setShowVertexLabels(false);
            drawTo.setShowVertexNumbers(false);
            drawTo.setShowVertexWeights(false);
        }
        else if (source.getLabel().equals("Show Nothing ")) {
            // This clears both edge flags and leaves the vertex display as it was.
            drawTo.setShowEdgeLabels(false);
            drawTo.setShowEdgeWeights(false);
        }
    }
    /**
     * This returns the class name with any package prefix removed.
     */
    protected String getClassName(Object o) {
        String classString = o.getClass().getName();
        // For "java.lang.String" the last dot is at index 9, so substring(10) gives "String"; a
        // class in the default package has no dot, so -1 + 1 = 0 and the full name is returned.
        int dotIndex = classString.lastIndexOf(".");
        return classString.substring(dotIndex+1);
    }
}
