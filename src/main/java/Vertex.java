import java.awt.Color;

/**
 * A point of the graph in world coordinates, with the options that Graph reads and writes.
 * Vertices are told apart by identity, so two at the same spot stay two.
 */
public class Vertex {

	public float x, y;
	public Color color = Color.black;
	public String label = "";
	public float weight = 0;
	public String style = "Normal";

	public Vertex(float x, float y) {
		this.x = x;
		this.y = y;
	}	//	END VERTEX CONSTRUCTOR

}	//	END CLASS VERTEX
