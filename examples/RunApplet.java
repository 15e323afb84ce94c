/**
 * Example: does the browser's part for GraphApp, since no applet viewer runs here. It creates the
 * applet and calls its init(), which opens the editor window; nothing more.
 */
public class RunApplet {
	public static void main(String[] args) {
		new GraphApp().init();
	}
}
