/*
 * Keeps a graph as two Vectors of Vertex and Edge objects and converts it to and from a bracketed
 * text form, Graph[{edges}, {vertices}]. The counters M and V stand for the edge and vertex counts
 * and are the loop bounds everywhere, so every add and delete updates them alongside the Vectors.
 * readGraph splits the text at the closing brace of the edge list and parses vertices before
 * edges, because edge entries refer to vertices by 1-based position. saveGraph writes the same
 * form, omitting options left at their default values. Y values are negated both when read and
 * when written.
 */
import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public class Graph {

	public Vector vertices, edges;
	public int M, V;
	public boolean directed;
	/**
	 * The bounds start at plus and minus 2 and are only widened, by parseVertex; readGraph does
	 * not reset them.
	 */
	public float maxX = (float) 2.0, maxY = (float) 2.0, minX = (float) -2.0, minY = (float) -2.0;
	
	public Graph() {
		vertices = new Vector();
		edges = new Vector();
		M = V = 0;
		directed = false;
	}	//	END GRAPH CONSTRUCTOR
	
	public void addVertex(float x, float y) {
		vertices.addElement(new Vertex(x, y));
		V++;
	}	//	END ADD VERTEX
	
	/**
	 * Indices are 0-based; an index at or past V adds nothing and leaves M unchanged.
	 */
	public void addEdge(int i, int j) {
		if(i >= V || j >= V || vertices.elementAt(i) == null || vertices.elementAt(j) == null) {
			return;
		}
		Edge e = new Edge( (Vertex)vertices.elementAt(i), (Vertex)vertices.elementAt(j));
		edges.addElement(e);
		M++;
	}	//	END ADD EDGE
	
	public void deleteEdge(int n) {
		// -1 leaves the graph as it is; any other value must be a valid position in edges.
		if( n == -1 )
			return;
		else {
			edges.removeElementAt(n);
			M--;
		}
	}	//	END DELETE EDGE

	public void deleteVertex(int n) {
		int i;
		Vertex v = (Vertex)vertices.elementAt(n);
		vertices.removeElementAt(n);
		Edge e;
		// Each removal shifts the next edge into slot i, so i is stepped back to recheck that slot
		// and M shrinks the bound. Example: with edges a, b, c where a and b touch v, a goes at i
		// = 0, b moves to slot 0 and goes next, and c stays.
		for( i = 0; i < M; i++) {
			e = (Edge)edges.elementAt(i);
			if( e.v1.equals(v) || e.v2.equals(v) ) {
				edges.removeElementAt(i);
				M--;
				i--;
			}
		}
		V--;
	}	//	END DELETE VERTEX

	/**
	 * Replaces the whole graph once the file is read. The text is read as Graph[{edges},
	 * {vertices}] with an optional EdgeDirection -> On before the last bracket.
	 */
	public void readGraph(File in) {
		String s = "";
		char c;
		String v, e;
		int state = 1, i, end = 0;
	
		// Read in the file into one varaible for easy parsing.
		try (FileReader fr = new FileReader(in)) {
			int j = 0;
			while( (j = fr.read()) != -1) {
				s = s + (char) j;
			}
		}
		catch(IOException ioe) {
			// On a read error the graph is left as it was.
			System.out.println(ioe);
			return;
		}	
		
		// The graph is cleared only after the whole file has been read.
		vertices.removeAllElements();
		edges.removeAllElements();
		M = V = 0;
		
		directed = false;
		
		// White space around the text, such as a last line break, is not part of the graph.
		s = s.trim();
		
		// 7 to START checking since it always starts the same anyways.
		for( i = 7; i < s.length(); i++) {
			// Counting starts at 1 because the brace at index 6, right after "Graph[", opens the
			// edge list. When the count falls to 0, i sits on the matching closing brace. For
			// "Graph[{{{1, 2}}}, {{{0, 0}}}]" that is index 15, e becomes "{{{1, 2}}" and v
			// becomes ", {{{0, 0}}".
			c = s.charAt(i);
			if( c == '{' ) {
				state++;
			}
			else if( c == '}' ) {
				state--;
			}
			// We stopped incrementing so it must have returned to the original level.
			if( state == 0 ) {
				end = i;
				break;	
			}
		}
		e = s.substring(6, end);
		// Dropping the last two characters removes "}]" in the undirected form. In the directed
		// form the cut falls inside "EdgeDirection -> On]", but vertexParser ignores everything
		// after the vertex list closes.
		v = s.substring(end + 1, s.length() - 2);
		vertexParser(v);
		edgeParser(e);
		// Only these three spellings, right at the end of the trimmed text, mark the graph as
		// directed; saveGraph writes the first one.
		if( s.endsWith("EdgeDirection -> On]") || s.endsWith("EdgeDirection->On]") || s.endsWith("EdgeDirection-> On]") )
			directed = true;	
	}	//	END READ INPUT

	/**
	 * Depth 1 is inside the list, and characters at depth 2 or deeper are gathered into one entry.
	 * When a brace brings the depth back to 1, the gathered text, without that last brace, goes to
	 * parseVertex. For "{{0, 0}, VertexLabel -> a}" the entry is "{{0, 0}, VertexLabel -> a".
	 */
	private void vertexParser(String s) {
		char c;
		int state = 0;
		boolean storeValues = false;
		int i;
		String temp = "";
		
		for( i = 0; i < s.length(); i++) {
			c = s.charAt(i);
			if( c == '{' ) {
				state++;
			}
			else if( c == '}' ) {
				state--;
				storeValues = true;
				
			}
			if( state == 1 ) {
				if( storeValues ) {
					parseVertex(temp);
					storeValues = false;
				}
				temp = "";
				continue;
			}
			else if( state > 1 )
				temp = temp + c;
		}
	}	//	END VERTEX PARSER
	
	private void parseVertex(String s) {
		String num = "";
		char c;
		float x, y;
		// First token is an x-value. Second is a y-value. Rest is info.
		StringTokenizer st = new StringTokenizer(s, ",");
		String temp = st.nextToken();
		for(int i = 0; i < temp.length(); i++) {
			c = temp.charAt(i);
			if((c <= '9' && c >= '0') || c == '.' || c == '-') {
				num = num + c;
			}
		}
		x = Float.valueOf(num).floatValue();
		if( x > maxX)
			maxX = x;
		if (x < minX)
			minX = x;
		
		num = "";
		temp = st.nextToken();
		for(int i = 0; i < temp.length(); i++) {
			c = temp.charAt(i);
			if( (c <= '9' && c >= '0') || c == '.' || c == '-') {
				num = num + c;
			}
		}
		y = -Float.valueOf(num).floatValue();
		if( y > maxY )
			maxY = y;
		if( y < minY )
			minY = y;
		
		String token = "";
		int index;
		Vertex v;

		addVertex(x, y);
		// Each option token applies to the vertex just added by addVertex, at position V-1.
		while( st.hasMoreTokens() ) {
			token = st.nextToken();
			
			// BEGIN WEIGHT NUMBER
			index = token.lastIndexOf("VertexWeight -> ");
			if( index > -1 ) {
				index += "VertexWeight -> ".length();
				v = (Vertex)vertices.elementAt(V-1);
				try {
					v.weight = Float.valueOf(token.substring(index)).floatValue();
				}
				catch(Exception nfe) {
					v.weight = 0;
				}
				continue;
			}
			
			// BEGIN LABEL
			index = token.lastIndexOf("VertexLabel -> ");
			if( index > -1 ) {
				index += "VertexLabel -> ".length();
				v = (Vertex)vertices.elementAt(V-1);
				v.label = token.substring(index);
				continue;
			}
			
			// BEGIN LARGE
			index = token.lastIndexOf("VertexStyle -> Disc[Large]");
			if( index > -1 ) {
				((Vertex)vertices.elementAt(V-1)).style = "Large";
				continue;
			}
			
			// BEGIN COLOR
			index = token.lastIndexOf("VertexColor -> RGBColor[");
			// The three components arrive in three tokens, such as "VertexColor -> RGBColor[0.5",
			// " 0.2" and " 0.1]", and the bracket is cut from the last. Components outside 0.0 to
			// 1.0 make the Color constructor throw, and the catch keeps the old color.
			if( index > -1 ) {
				try {
					index += "VertexColor -> RGBColor[".length();
					v = (Vertex)vertices.elementAt(V-1);
					float r,g,b;
					token = token.substring(index);
					r = Float.valueOf(token).floatValue();
					token = st.nextToken();
					g = Float.valueOf(token).floatValue();
					token = st.nextToken();
					token = token.substring(0, token.length() - 1);
					b = Float.valueOf(token).floatValue();
					v.color = new Color(r, g, b);
				}
				catch( Exception evt ) {}
			}
		}	// END INFO NEEDED ON VERTEX
	}	//	END PARSE VERTEX

	private void edgeParser(String s) {
		char c;
		int state = 0;
		boolean storeValues = false;
		int i;
		String temp = "";
		
		for(i = 0; i < s.length(); i++) {
			c = s.charAt(i);
			if( c == '{' ) {
				state++;
			}
			else if( c == '}' ) {
				storeValues = true;
				state--;
			}
			
			if( state == 1 ) {
				if( storeValues ) {
					storeValues = false;
					parseEdge(temp);
				}
				temp = "";
				continue;
			}
			else if( state > 1 ) {
				temp = temp + c;
			}
		}	
	}	// END PARSE EDGES
	
	/**
	 * Only digits are kept from the first two tokens, which are 1-based vertex positions turned
	 * 0-based; "{{1" and " 2}" join vertices 0 and 1.
	 */
	private void parseEdge(String s) {
		char c;
		String num = "";
		int j, k, index;
		StringTokenizer st = new StringTokenizer(s, ",");
		
		String temp = st.nextToken();
		for(int i = 0; i < temp.length(); i++) {
			c = temp.charAt(i);
			if(c <= '9' && c >= '0') {
				num = num + c;
			}
		}
		j = Integer.parseInt(num);	
		j--;
		
		num = "";
		temp = st.nextToken();
		for(int i = 0; i < temp.length(); i++) {
			c = temp.charAt(i);
			if(c <= '9' && c >= '0') {
				num = num + c;
			}
		}
		k = Integer.parseInt(num);
		k--;
		
		String token = "";
		Edge e;
		addEdge(j, k);

		// Options apply to the edge just added, at position M-1.
		while( st.hasMoreTokens() ) {
			token = st.nextToken();
			
			index = token.lastIndexOf("EdgeColor -> ");
			if(index > -1) {
				// EdgeColor -> RGBColor[ value, value, value]
				index += "EdgeColor -> ".length();
				// Get rid of what it was before the Color keyword.
				token = token.substring(index);
				// A color is either an RGBColor triple split over three tokens, as in parseVertex,
				// or one of the names below in any letter case; any other name leaves the color
				// unchanged.
				if( token.startsWith("RGBColor[") ) {
					try {
						token = token.substring("RGBColor[".length());
						float x = Float.valueOf(token).floatValue();
						token = st.nextToken();
						float y = Float.valueOf(token).floatValue();
						token = st.nextToken();
						token = token.substring(0, token.length() - 1);
						float z = Float.valueOf(token).floatValue();
						((Edge)edges.elementAt(M-1)).color = new Color(x, y, z);
					}
					catch( Exception evt ) {}
					continue;
				}
				else if( token.equalsIgnoreCase("Red") ) {
					((Edge)edges.elementAt(M-1)).color = Color.red;
					continue;
				}
				else if( token.equalsIgnoreCase("White") ) {
					((Edge)edges.elementAt(M-1)).color = Color.white;
					continue;
				}
				else if( token.equalsIgnoreCase("blue")) {
					((Edge)edges.elementAt(M-1)).color = Color.blue;
					continue;
				}
				else if( token.equalsIgnoreCase("cyan")) {
					((Edge)edges.elementAt(M-1)).color = Color.cyan;
					continue;
				}
				else if( token.equalsIgnoreCase("gray")) {
					((Edge)edges.elementAt(M-1)).color = Color.gray;
					continue;
				}
				else if( token.equalsIgnoreCase("green")) {
					((Edge)edges.elementAt(M-1)).color = Color.green;
					continue;
				}
				else if( token.equalsIgnoreCase("magenta")) {
					((Edge)edges.elementAt(M-1)).color = Color.magenta;
					continue;
				}
				else if( token.equalsIgnoreCase("orange")) {
					((Edge)edges.elementAt(M-1)).color = Color.orange;
					continue;
				}
				else if( token.equalsIgnoreCase("pink")) {
					((Edge)edges.elementAt(M-1)).color = Color.pink;
					continue;
				}
				else if( token.equalsIgnoreCase("yellow")) {
					((Edge)edges.elementAt(M-1)).color = Color.yellow;
					continue;
				}
				continue;
			}
			index = token.lastIndexOf("EdgeLabel -> ");
			if(index > -1) {
				index += "EdgeLabel -> ".length();
				((Edge)edges.elementAt(M-1)).label = token.substring(index);
				continue;
			}
			index = token.lastIndexOf("EdgeWeight -> ");
			if(index > -1) {
				index += "EdgeWeight -> ".length();
				e = (Edge)edges.elementAt(M-1);
				try {
					e.weight = Float.valueOf(token.substring(index)).floatValue();
				}
				catch(Exception nfe) {
					e.weight = 0;
				}
				continue;
			}
			// The style text after the arrow is kept as written.
			index = token.lastIndexOf("EdgeStyle -> ");
			if( index > -1) {
				index += "EdgeStyle -> ".length();
				((Edge)edges.elementAt(M-1)).style = token.substring(index);
			}
		}
	}	//	END PARSE EDGE

	public float getX(int i) {
		return ((Vertex)vertices.elementAt(i)).x;
	}	//	END GETX
	
	public float getY(int i) {
		return ((Vertex)vertices.elementAt(i)).y;
	}	//	END GETY

	/**
	 * X1 and Y1 read the edge's v1 end and X2 and Y2 its v2 end.
	 */
	public float getX1(int i) {
		return ((Edge)edges.elementAt(i)).v1.x;
	}	//	END GETX1
	
	public float getX2(int i) {
		return ((Edge)edges.elementAt(i)).v2.x;
	}	//	END GETX2

	public float getY1(int i) {
		return ((Edge)edges.elementAt(i)).v1.y;
	}	//	END GETY1
	
	public float getY2(int i) {
		return ((Edge)edges.elementAt(i)).v2.y;
	}	//	END GETY2

	public Color getVertexColor(int i) {
		return ((Vertex)vertices.elementAt(i)).color;
	}	//	END GETVERTEXCOLOR

	public Color getEdgeColor(int i) {
		return ((Edge)edges.elementAt(i)).color;
	}	//	END GETEDGECOLOR

	public String getEdgeLabel(int i) {
		return ((Edge)edges.elementAt(i)).label;
	}	//	END GETEDGELABEL

	/**
	 * An edge matches in either direction, even in a directed graph; with several matches the last
	 * one in the list is changed, and with none nothing changes. Both vertex indices must be valid
	 * positions.
	 */
	public void setEdgeColor(int v1, int v2, Color c) {
		int index = -1, i;
		Edge e;
		Vertex v1temp = (Vertex)vertices.elementAt(v1);
		Vertex v2temp = (Vertex)vertices.elementAt(v2);

		for(i = 0; i < M; i++) {
			e = (Edge)edges.elementAt(i);
			if( (e.v1.equals(v1temp) && e.v2.equals(v2temp)) ||
					e.v1.equals(v2temp) && e.v2.equals(v1temp) )
				index = i;	
		}
		if( index == -1)
			return;
		else
			((Edge)edges.elementAt(index)).color = c;
	}	//	END SETEDGECOLOR

	public void setEdgeLabel(int v1, int v2, String label) {
		int index = -1, i;
		Edge e;
		Vertex v1temp = (Vertex)vertices.elementAt(v1);
		Vertex v2temp = (Vertex)vertices.elementAt(v2);

		for(i = 0; i < M; i++) {
			e = (Edge)edges.elementAt(i);
			if( (e.v1.equals(v1temp) && e.v2.equals(v2temp)) ||
					e.v1.equals(v2temp) && e.v2.equals(v1temp) )
				index = i;	
		}
		if( index == -1)
			return;
		else
			((Edge)edges.elementAt(index)).label = label;
	}	//	END SETEDGELABEL
	
	public void saveGraph(File out) {
	int i, j, k;
	Edge e;

	String s = "Graph[{";
	try (FileOutputStream fos = new FileOutputStream(out)) {

		for(i = 0; i < M; i++) {
			String s1 = "", s2 = "", s3 = "", s4 = "";
			e = (Edge)edges.elementAt(i);
			// Positions are written 1-based, as parseEdge expects them.
			j = vertices.indexOf(e.v1) + 1;
			k = vertices.indexOf(e.v2) + 1;
	
			// Components go from 0 to 255 down to 0.0 to 1.0, such as 255, 128, 0 becoming 1.0,
			// 0.5019608, 0.0.
			float r = (float)e.color.getRed() / (float)255.0;
			float g = (float)e.color.getGreen() / (float)255.0;
			float b = (float)e.color.getBlue() / (float)255.0;
			
			// Black color, an empty label, zero weight and Normal style are left out of the entry.
			if( e.color.equals(Color.black) )
				s1 = "";
			else {
				s1 = ", EdgeColor -> RGBColor[" + r + ", " + g + ", " + b + "]";
			}
			if( e.label.equals("") )
				s2 = "";
			else {
				s2 = ", EdgeLabel -> " + e.label;
			}
			if( e.weight == (float)0.0)
				s3 = "";
			else
				s3 = ", EdgeWeight -> " + e.weight;
			if( e.style.equals("Normal") )
				s4 = "";
			else
				s4 = ", EdgeStyle -> " + e.style;
			// Undirected edges are written with the smaller position first, so an edge from vertex
			// 3 to vertex 1 becomes {1, 3}.
			if( k < j && !directed) {
				int temp;
				temp = k;
				k = j;
				j = temp;
			}
			if( i > 0 )
				s = s + ",\n\t{{" + j + ", " + k + "}" + s1 + s2 + s3 + s4 + "}";
			else
				s = s + "{{" + j + ", " + k + "}" + s1 + s2 + s3 + s4 + "}";
		}
	s += "},\r\t{";
	Vertex v;
	for(i = 0; i < V; i++) {
		String s1 = "", s2 = "", s3 = "", s4 = "";
		v = (Vertex)vertices.elementAt(i);
		float r = (float)v.color.getRed() / (float)255.0;
		float g = (float)v.color.getGreen() / (float)255.0;
		float b = (float)v.color.getBlue() / (float)255.0;
		if( v.color.equals(Color.black) )
			s1 = "";
		else {
			s1 = ", VertexColor -> RGBColor[" + r + ", " + g + ", " + b + "]";
		}
		if( v.weight == (float)0.0)
			s2 = "";
		else {
			s2 = ", VertexWeight -> " + v.weight;
		}
		// Any style other than Normal is written as Disc[Large], the one style parseVertex reads
		// back.
		if( v.style.equals("Normal") )
			s3 = "";
		else
			s3 = ", VertexStyle -> Disc[Large]";
		if( v.label.equals("") )
			s4 = "";
		else {
			s4 = ", VertexLabel -> " + v.label;
		}
		if(i > 0)
			s = s + ",\n\t{{" + v.x + ", " + (-v.y) + "}" + s1 + s2 + s3 + s4 + "}"; 
		else
			s = s + "{{" + v.x + ", " + (-v.y) + "}" + s1 + s2 + s3 + s4 + "}"; 
	}
	if( directed )
		s = s + "}, EdgeDirection -> On]";
	else
		s = s + "}]";
	// Write the string to the file.	
	fos.write(s.getBytes());
		}
	catch(IOException ioe) {
		System.out.println(ioe);
		}
	} // END saveGraph
}	//	END CLASS GRAPH
