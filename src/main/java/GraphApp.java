/*
 * Opens a 400 by 400 GraphEditor window when the applet starts.
 */
import java.applet.Applet;

public class GraphApp extends Applet {

	public void init() {
		GraphEditor ge = new GraphEditor();
		ge.setTitle("Combinatorica Graph Editor");
		ge.setSize(400,400);
		ge.show();
	}
}
