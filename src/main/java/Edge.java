import java.awt.Color;

/**
 * A line from v1 to v2 (a self loop when they are the same vertex), with the options that Graph
 * reads and writes.
 */
public class Edge {

	public Vertex v1, v2;
	public Color color = Color.black;
	public String label = "";
	public float weight = 0;
	public String style = "Normal";

	public Edge(Vertex v1, Vertex v2) {
		this.v1 = v1;
		this.v2 = v2;
	}	//	END EDGE CONSTRUCTOR

}	//	END CLASS EDGE
