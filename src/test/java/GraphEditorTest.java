/*
 * Tests the graph editor end to end by calling its menu handler and mouse listener methods
 * directly, then checking the Graph model, the screen/world conversions and the pixels the panel
 * paints. Each test gets a fresh GraphEditor from setUp, and tearDown disposes every window so
 * frames and dialogs from one test cannot be found by the next. The helpers build on each other:
 * vertices uses menu and click, dialog uses menu and then finds the dialog it opened, and paint
 * with ink turns a drawing into a count of non-white pixels in a box.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the editor as a user does: menu items through GraphEditor.actionPerformed, the mouse through
 * drawPanel's listener methods on a 400 x 400 panel, where world (0, 0) is the centre and one unit
 * is 100 px. Needs an X display (xvfb-run).
 */
public class GraphEditorTest {

	GraphEditor editor;
	drawPanel panel;
	Graph graph;

	@Before
	public void setUp() {
		editor = new GraphEditor();
		// graph is read once here, so the assertions after New Graph and openFile read this same
		// reference.
		panel = editor.drawTo;
		// The panel is never laid out by a visible frame in most tests, so its size is set
		// directly; every pixel position used below assumes it.
		panel.setSize(400, 400);
		graph = panel.graph;
	}

	@After
	public void tearDown() {
		// Closes the frames opened by main and init and any options dialog left open.
		for (Window w : Window.getWindows())
			w.dispose();
	}

	/**
	 * Matches labels exactly, so "Show Nothing " with a trailing space and "Show Nothing" reach
	 * different items; the first match across all menus wins.
	 */
	void menu(String label) {
		MenuBar bar = editor.getMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			Menu m = bar.getMenu(i);
			for (int j = 0; j < m.getItemCount(); j++) {
				MenuItem item = m.getItem(j);
				if (item.getLabel().equals(label)) {
					// The item is the event source and its label the command, which is what
					// actionPerformed is given here instead of a real menu selection.
					editor.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
					return;
				}
			}
		}
		fail("no menu item " + label);
	}

	MouseEvent event(int id, int x, int y) {
		// No modifiers, a click count of 1 and no popup trigger.
		return new MouseEvent(panel, id, 0, 0, x, y, 1, false);
	}

	/**
	 * Sends all three events in AWT's order, because modes act at different steps: Add Vertex
	 * places its dot on release, while Delete Vertex removes only on the click.
	 */
	void click(int x, int y) {
		panel.mousePressed(event(MouseEvent.MOUSE_PRESSED, x, y));
		panel.mouseReleased(event(MouseEvent.MOUSE_RELEASED, x, y));
		panel.mouseClicked(event(MouseEvent.MOUSE_CLICKED, x, y));
	}

	/**
	 * A single drag event straight to the end point, then release there; no mouseClicked is sent.
	 */
	void drag(int x1, int y1, int x2, int y2) {
		panel.mousePressed(event(MouseEvent.MOUSE_PRESSED, x1, y1));
		panel.mouseDragged(event(MouseEvent.MOUSE_DRAGGED, x2, y2));
		panel.mouseReleased(event(MouseEvent.MOUSE_RELEASED, x2, y2));
	}

	/**
	 * Takes x, y pairs, so an odd count would index past the end.
	 */
	void vertices(int... xy) {
		menu("Add Vertex");
		for (int i = 0; i < xy.length; i += 2)
			click(xy[i], xy[i + 1]);
	}

	BufferedImage paint() {
		BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.white);
		// Filling white first makes ink count only what the panel itself draws.
		g.fillRect(0, 0, 400, 400);
		panel.paint(g);
		return img;
	}

	/** Counts the pixels that are not white in the rectangle from (x0, y0) to (x1, y1). */
	int ink(BufferedImage img, int x0, int y0, int x1, int y1) {
		// Both corners are inclusive, and the alpha byte is masked off before the compare; the box
		// 150..250 by 170..194 covers 101 x 25 pixels.
		int n = 0;
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				if ((img.getRGB(x, y) & 0xffffff) != 0xffffff)
					n++;
		return n;
	}

	/** Fills the options dialog that the menu item opened and presses the named button. */
	void dialog(String item, String label, String weight, String button) {
		menu(item);
		Dialog d = null;
		// Keeps the last visible dialog in the window list; if none is open, d stays null and the
		// next line throws.
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isVisible())
				d = (Dialog) w;
		// Relies on the dialog layout: the label field is child 1 and the weight field child 3 of
		// the first container, and the buttons are in the second.
		Container fields = (Container) d.getComponent(0), buttons = (Container) d.getComponent(1);
		((java.awt.TextField) fields.getComponent(1)).setText(label);
		((java.awt.TextField) fields.getComponent(3)).setText(weight);
		for (Component c : buttons.getComponents())
			if (((Button) c).getLabel().equals(button))
				c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, button));
		// Either button, OK or Cancel, must close the dialog.
		assertFalse(d.isVisible());
	}

	@Test
	public void mainOpensTheEditorWindowWithItsFourMenus() {
		GraphEditor.main(new String[0]);
		Frame shown = null;
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getTitle().equals("Combinatorica Graph Editor"))
				shown = f;
		assertEquals(400, shown.getWidth());
		assertEquals(400, shown.getHeight());
		MenuBar bar = shown.getMenuBar();
		String names = "";
		for (int i = 0; i < bar.getMenuCount(); i++)
			names += bar.getMenu(i).getLabel() + " ";
		assertEquals("File Vertex Edge Graph ", names);
		// The frame is found by its title, and drawTo is read through the cast to check the white
		// background.
		assertEquals(Color.white, ((GraphEditor) shown).drawTo.getBackground());
	}

	@Test
	public void appletInitOpensTheEditorWindow() {
		new GraphApp().init();
		boolean shown = false;
		for (Frame f : Frame.getFrames())
			shown |= f instanceof GraphEditor && f.isVisible() && f.getTitle().equals("Combinatorica Graph Editor")
					&& f.getWidth() == 400;
		assertTrue(shown);
	}

	@Test
	public void addVertexDrawsADotWhereEachClickIsReleased() {
		vertices(100, 100, 300, 250);
		assertEquals(2, graph.V);
		// Vertex 1 is the second click, and converting its world position back gives the pixel
		// where it was released.
		assertEquals(300, panel.toSCSX(graph.getX(1)));
		assertEquals(250, panel.toSCSY(graph.getY(1)));
		BufferedImage img = paint();
		assertEquals(Color.black.getRGB(), img.getRGB(100, 100));
		assertEquals(Color.black.getRGB(), img.getRGB(300, 250));
	}

	@Test
	public void moveVertexDragsTheDotAndItsEdges() {
		vertices(100, 100, 300, 100);
		menu("Add Edge");
		drag(100, 100, 300, 100);
		menu("Move Vertex");
		drag(300, 100, 250, 300);
		// Edge 0's second end follows vertex 1 to its new spot.
		assertEquals(250, panel.toSCSX(graph.getX2(0)));
		assertEquals(300, panel.toSCSY(graph.getY2(0)));
		// a press away from every dot moves nothing
		drag(200, 200, 50, 50);
		assertEquals(250, panel.toSCSX(graph.getX(1)));
		// (175, 200) is the middle of the edge from (100, 100) to (250, 300), so the line is still
		// drawn there.
		assertEquals(Color.black.getRGB(), paint().getRGB(175, 200));
	}

	@Test
	public void deleteVertexTakesItsEdgesWithIt() throws Exception {
		vertices(100, 100, 300, 100, 100, 300);
		menu("Add Edge");
		drag(100, 100, 300, 100);
		drag(300, 100, 100, 300);
		drag(100, 300, 100, 100);
		menu("Delete Vertex");
		// (200, 200) is on no vertex, so V stays 3.
		click(200, 200);
		assertEquals(3, graph.V);
		click(300, 100);
		assertEquals(2, graph.V);
		// Removing the vertex at (300, 100) takes both of its edges, leaving the one drawn from
		// (100, 300) back to (100, 100), whose second end has y 100.
		assertEquals(1, graph.M);
		assertEquals(100, panel.toSCSY(graph.getY2(0)));
		// on screen the dot goes with the click, after the release has been painted
		editor.setSize(400, 400);
		editor.setVisible(true);
		Robot robot = new Robot();
		robot.waitForIdle();
		int x = panel.toSCSX(graph.getX(0)), y = panel.toSCSY(graph.getY(0));
		panel.mousePressed(event(MouseEvent.MOUSE_PRESSED, x, y));
		panel.mouseReleased(event(MouseEvent.MOUSE_RELEASED, x, y));
		robot.waitForIdle();
		Point p = panel.getLocationOnScreen();
		// After the release alone the remaining dot is still black on screen; it turns white only
		// once mouseClicked has run and been painted.
		assertEquals(Color.black, robot.getPixelColor(p.x + x, p.y + y));
		panel.mouseClicked(event(MouseEvent.MOUSE_CLICKED, x, y));
		robot.waitForIdle();
		assertEquals(Color.white, robot.getPixelColor(p.x + x, p.y + y));
	}

	@Test
	public void vertexOptionsApplyToTheNextVertexClicked() {
		vertices(100, 100, 300, 100);
		dialog("Set Vertex Options...", "Ann", "2.5", "OK");
		click(300, 100);
		Vertex v = (Vertex) graph.vertices.elementAt(1);
		assertEquals("Ann", v.label);
		// The options land on the vertex clicked after OK, here vertex 1, and vertex 0 keeps its
		// empty label.
		assertEquals(2.5f, v.weight, 0);
		assertEquals("", ((Vertex) graph.vertices.elementAt(0)).label);
		dialog("Set Vertex Options...", "Bob", "heavy", "Cancel");
		click(300, 100);
		assertEquals("Ann", v.label);
		dialog("Set Vertex Options...", "Bob", "heavy", "OK");
		click(300, 100);
		assertEquals("Bob", v.label);
		// An unreadable weight such as "heavy" is stored as 0, as is an empty one at 277.
		assertEquals(0f, v.weight, 0);
		dialog("Set Vertex Options...", "", "", "OK");
		click(300, 100);
		assertEquals(0f, v.weight, 0);
	}

	@Test
	public void showItemsDrawOneThingBesideEachVertex() {
		vertices(200, 200);
		dialog("Set Vertex Options...", "Ann", "2.5", "OK");
		click(200, 200);
		// The box lies just above the dot at (200, 200), where the shown item is drawn.
		assertEquals(0, ink(paint(), 150, 170, 250, 194));
		menu("Show Vertex Numbers");
		int numbers = ink(paint(), 150, 170, 250, 194);
		menu("Show Vertex Weights");
		int weights = ink(paint(), 150, 170, 250, 194);
		menu("Show Vertex Labels");
		int labels = ink(paint(), 150, 170, 250, 194);
		assertTrue(numbers > 0 && weights > numbers && labels > numbers && labels != weights);
		menu("Show Nothing ");
		// "Show Nothing " leaves the vertex labels as they were; only "Show Nothing" clears them.
		assertEquals(labels, ink(paint(), 150, 170, 250, 194));
		menu("Show Nothing");
		assertEquals(0, ink(paint(), 150, 170, 250, 194));
	}

	@Test
	public void addEdgeDrawsALineAndBendsASecondOne() {
		vertices(100, 100, 300, 100);
		menu("Add Edge");
		panel.mousePressed(event(MouseEvent.MOUSE_PRESSED, 100, 100));
		panel.mouseDragged(event(MouseEvent.MOUSE_DRAGGED, 200, 300));
		// While dragging, a line is drawn to the pointer: (150, 200) is the middle of (100, 100)
		// to (200, 300).
		assertEquals(Color.black.getRGB(), paint().getRGB(150, 200));
		panel.mouseReleased(event(MouseEvent.MOUSE_RELEASED, 200, 300));
		// Releasing over no vertex adds no edge.
		assertEquals(0, graph.M);
		drag(100, 100, 300, 100);
		assertEquals(1, graph.M);
		assertEquals(Color.black.getRGB(), paint().getRGB(200, 100));
		// The band 5 to 20 px below the first edge is empty; a second edge between the same two
		// vertices is drawn bent and puts ink there.
		assertEquals(0, ink(paint(), 150, 105, 250, 120));
		drag(300, 100, 100, 100);
		assertEquals(2, graph.M);
		assertTrue(ink(paint(), 150, 105, 250, 120) > 0);
	}

	@Test
	public void selfLoopIsACircleAtTheDot() {
		vertices(100, 100);
		menu("Add Self Loop");
		click(100, 100);
		Edge e = (Edge) graph.edges.elementAt(0);
		assertSame(e.v1, e.v2);
		// (120, 110) lies on the loop's circle beside the dot at (100, 100).
		assertEquals(Color.black.getRGB(), paint().getRGB(120, 110));
	}

	@Test
	public void deleteEdgeHitsEdgesOfEveryDirectionAndLoops() {
		vertices(100, 100, 300, 100, 100, 300, 300, 300);
		menu("Add Edge");
		drag(100, 100, 300, 100);
		drag(100, 100, 100, 300);
		drag(100, 100, 300, 300);
		drag(300, 300, 100, 300);
		menu("Add Self Loop");
		click(300, 100);
		menu("Delete Edge");
		// (200, 180) is about 14 px from the diagonal edge, and this click deletes nothing.
		click(200, 180);
		assertEquals(5, graph.M);
		click(200, 104);
		click(97, 200);
		// The clicks are 4 px below the top edge, 3 px left of the left edge, about 7 px off the
		// diagonal and on the bottom edge, each deleting one, which leaves only the loop.
		click(205, 195);
		click(200, 300);
		assertEquals(1, graph.M);
		click(318, 110);
		assertEquals(0, graph.M);
	}

	@Test
	public void edgeOptionsApplyToTheNextEdgePressed() {
		vertices(100, 100, 100, 300);
		menu("Add Edge");
		drag(100, 100, 100, 300);
		Edge e = (Edge) graph.edges.elementAt(0);
		dialog("Set Edge Options...", "road", "7", "OK");
		// A press away from the edge leaves it unchanged; (103, 200) is 3 px right of the vertical
		// edge.
		click(300, 300);
		assertEquals("", e.label);
		click(103, 200);
		assertEquals("road", e.label);
		assertEquals(7f, e.weight, 0);
		dialog("Set Edge Options...", "lane", "", "Cancel");
		click(103, 200);
		assertEquals("road", e.label);
		dialog("Set Edge Options...", "lane", "seven", "OK");
		click(103, 200);
		assertEquals("lane", e.label);
		// "seven" gives weight 0, while the label still changes.
		assertEquals(0f, e.weight, 0);
	}

	@Test
	public void showEdgeItemsDrawAtTheMiddleAndLeaveVertexItems() {
		vertices(100, 100, 300, 100);
		menu("Add Edge");
		drag(100, 100, 300, 100);
		graph.setEdgeLabel(0, 1, "road");
		menu("Show Vertex Numbers");
		int numbers = ink(paint(), 80, 70, 120, 94);
		// The box is just above and right of the edge's middle at (200, 100), where edge items
		// appear.
		assertEquals(0, ink(paint(), 200, 80, 260, 98));
		menu("Show Edge Weights");
		int weights = ink(paint(), 200, 80, 260, 98);
		menu("Show Edge Labels");
		int labels = ink(paint(), 200, 80, 260, 98);
		assertTrue(weights > 0 && labels > 0 && labels != weights);
		menu("Show Nothing ");
		assertEquals(0, ink(paint(), 200, 80, 260, 98));
		// "Show Nothing " cleared the edge items but left the vertex numbers at the same ink.
		assertEquals(numbers, ink(paint(), 80, 70, 120, 94));
		assertTrue(numbers > 0);
	}

	@Test
	public void makeDirectedDrawsArrowheadsAndUndirectedTakesThemAway() {
		vertices(100, 100, 300, 100);
		menu("Add Edge");
		drag(100, 100, 300, 100);
		menu("Make Directed");
		// The box lies just before vertex (300, 100), where the head of the edge from (100, 100)
		// is drawn.
		assertTrue(ink(paint(), 280, 80, 295, 95) > 0);
		menu("Make Undirected");
		assertEquals(0, ink(paint(), 280, 80, 295, 95));
	}

	@Test
	public void newGraphsAreEmptyAndDirectedAsTheItemSays() {
		vertices(100, 100, 300, 100);
		menu("New Directed Graph");
		assertEquals(0, graph.V);
		assertTrue(graph.directed);
		vertices(100, 100);
		menu("New Graph");
		assertEquals(0, graph.vertices.size());
		assertFalse(graph.directed);
	}

	@Test
	public void saveThenOpenGivesTheSameGraph() throws Exception {
		vertices(100, 100, 300, 100, 200, 300);
		menu("Add Edge");
		drag(100, 100, 300, 100);
		drag(200, 300, 100, 100);
		menu("Make Directed");
		Vertex v = (Vertex) graph.vertices.elementAt(1);
		v.color = new Color(1f, 0.5f, 0.25f);
		v.style = "Large";
		v.label = "Ann";
		v.weight = 2.5f;
		Edge e = (Edge) graph.edges.elementAt(1);
		e.color = Color.blue;
		e.label = "road";
		e.weight = 7;
		e.style = "Thick";
		File f = File.createTempFile("graph", ".txt");
		f.deleteOnExit();
		panel.saveFile(f);
		// Screen (100, 100), (300, 100), (200, 300) are world (-1, 1), (1, 1), (0, -1); 0.5019608
		// and 0.2509804 are 128/255 and 64/255, the bytes new Color(1f, 0.5f, 0.25f) holds; the
		// expected text fixes every separator, including the carriage return before the vertex
		// list.
		assertEquals("Graph[{{{1, 2}},\n\t{{3, 1}, EdgeColor -> RGBColor[0.0, 0.0, 1.0], EdgeLabel -> road, "
				+ "EdgeWeight -> 7.0, EdgeStyle -> Thick}},\r\t{{{-1.0, 1.0}},\n\t{{1.0, 1.0}, VertexColor -> "
				+ "RGBColor[1.0, 0.5019608, 0.2509804], VertexWeight -> 2.5, VertexStyle -> Disc[Large], "
				+ "VertexLabel -> Ann},\n\t{{0.0, -1.0}}}, EdgeDirection -> On]", Files.readString(f.toPath()));
		menu("New Graph");
		panel.openFile(f);
		assertTrue(graph.directed);
		assertEquals(3, graph.V);
		assertEquals(2, graph.M);
		Vertex w = (Vertex) graph.vertices.elementAt(1);
		assertEquals(v.color, w.color);
		assertEquals("Large", w.style);
		assertEquals("Ann", w.label);
		assertEquals(2.5f, w.weight, 0);
		assertEquals(300, panel.toSCSX(w.x));
		assertEquals(100, panel.toSCSY(w.y));
		Edge d = (Edge) graph.edges.elementAt(1);
		// The second edge was drawn from vertex 3 to vertex 1, so its first end is vertex index 2.
		assertSame(graph.vertices.elementAt(2), d.v1);
		assertEquals(Color.blue, d.color);
		assertEquals("road", d.label);
		assertEquals(7f, d.weight, 0);
		assertEquals("Thick", d.style);
		// Opening a file that does not exist leaves the loaded graph as it was.
		panel.openFile(new File(f.getPath() + ".missing"));
		assertEquals(3, graph.V);
		assertTrue(graph.directed);
	}
	/**
	 * Writes the text to a temporary file removed when the JVM exits.
	 */
	File file(String text) throws Exception {
		File f = File.createTempFile("graph", ".txt");
		f.deleteOnExit();
		Files.writeString(f.toPath(), text);
		return f;
	}

	@Test
	public void openReadsRGBAndNamedColoursAndDirectionBeforeATrailingNewline() throws Exception {
		// RGBColor[0, 0, 1] reads as blue, the name Red as red, a vertex without a colour stays
		// black, and the newline after the closing bracket still lets EdgeDirection be read.
		panel.openFile(file("Graph[{{{1, 2}, EdgeColor -> RGBColor[0, 0, 1]}, {{2, 1}, EdgeColor -> Red}},\n"
				+ "{{{0, 0}, VertexColor -> RGBColor[1.0, 0.5, 0.25]}, {{1, 1}}}, EdgeDirection -> On]\n"));
		assertEquals(new Color(1f, 0.5f, 0.25f), graph.getVertexColor(0));
		assertEquals(Color.black, graph.getVertexColor(1));
		assertEquals(Color.blue, graph.getEdgeColor(0));
		assertEquals(Color.red, graph.getEdgeColor(1));
		assertTrue(graph.directed);
	}

	@Test
	public void openWidensTheViewSoEveryVertexIsOnThePanel() throws Exception {
		panel.openFile(file("Graph[{{{1, 2}}, {{2, 3}}}, {{{0, 0}}, {{3, 0}}, {{3, 3}}}]"));
		// The vertex at (3, 3) lands in the top right corner, and x 0 at 160 with x 3 at 400 gives
		// 80 px per unit.
		assertEquals(400, panel.toSCSX(graph.getX(2)));
		assertEquals(0, panel.toSCSY(graph.getY(2)));
		assertEquals(160, panel.toSCSX(graph.getX(0)));
		assertEquals(3f, panel.toWCSX(400), 1e-6);
		assertEquals(-3f, panel.toWCSY(0), 1e-6);
	}

	@Test
	public void editCallsChangeTheMatchingEdgeOrTheGraph() {
		graph.addVertex(0, 0);
		graph.addVertex(1, 0);
		graph.addVertex(0, 1);
		graph.addEdge(0, 1);
		graph.addEdge(1, 2);
		// Vertex 3 does not exist, so this edge is not added and M stays 2.
		graph.addEdge(0, 3);
		assertEquals(2, graph.M);
		// The endpoints are given reversed and still match edge 0; setEdgeColor(0, 2) matches no
		// edge, so both colours stay as asserted.
		graph.setEdgeColor(1, 0, Color.red);
		graph.setEdgeLabel(2, 1, "b");
		graph.setEdgeColor(0, 2, Color.blue);
		assertEquals(Color.red, graph.getEdgeColor(0));
		assertEquals(Color.black, graph.getEdgeColor(1));
		assertEquals("b", graph.getEdgeLabel(1));
		graph.deleteEdge(-1);
		// -1 deletes nothing; deleting index 0 moves the former edge 1 to index 0.
		graph.deleteEdge(0);
		assertEquals("b", graph.getEdgeLabel(0));
		// Vertex 2 was the only edge's end, so no edges remain.
		graph.deleteVertex(2);
		assertEquals(2, graph.V);
		assertEquals(0, graph.edges.size());
	}
}
