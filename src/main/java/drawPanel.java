import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Line2D;
import java.io.File;

public class drawPanel extends Panel implements MouseMotionListener, MouseListener
{
	/** The variable graph is created.*/
	Graph graph;
	/** The status is a string that 
	 * is used to describe what is 
	 * currently happening in the application.
	 * For example if the status is "addvertex"
	 * then the user has selected to add vertices*/
	String status;
	/** Variables initX and initY are used
	 * as temporary values. They are used
	 * to store the original location of the 
	 * mouse when a button is pressed*/
	int initX;
	int initY;
	int label1;
	int label2;
	/** The variable currentX and currentY
	 * store the locations of the mouse 
	 * while the button is being held down */
	int currentX;
	int currentY;
	/** vertexToMove is a Vertex that is 
	 * closest to the mouse when the button is pressed.
	 * It is only moved when status.equals("movevertex") */
	Vertex vertexToMove;
	/** currentColor is the current color
	 * that the user wants to draw with*/
	Color currentColor;
	/** showVertexNumbers is true if the user 
	 * has selected to view Vertex numbers, otherwise false*/
	boolean showVertexNumbers;
	/** See the explanation for showVertexNumbers*/
	boolean showEdgeLabels;
	/** mouseDown is true while the mouse button is pressed*/
	boolean mouseDown;
	/** See the explanation for showVertexNumbers*/
	boolean showEdgeWeights;
	/** See the explanation for showVertexNumbers*/
	boolean showVertexLabels;
	/** See the explanation for showVertexNumbers*/
	boolean showVertexWeights;
	/** onVertex is true if the mouse was pressed
	 * over a vertex*/
	boolean onVertex;
	/** edgeToChange holds the options that the user
	 * wants to apply to an edge. See the method
	 * setEdgeOptions*/
	Edge edgeToChange;
	/** vertexToChange holds the options that the user
	 * wants to apply to a vertex. See the method
	 * setVertexOptions*/
	Vertex vertexToChange;
	
	public drawPanel()
	{
		graph=new Graph();
		addMouseListener(this);
		addMouseMotionListener(this);
		status="none";
		initX=0;
		initY=0;
		vertexToMove=null;
		currentColor=Color.black;
		setBackground(Color.white);
		showVertexNumbers=false;
		showEdgeLabels=false;
		showEdgeWeights=false;
		showVertexLabels=false;
		showVertexWeights=false;
		mouseDown=false;
		currentX=0;
		currentY=0;
		edgeToChange=null;
		vertexToChange=null;
		onVertex=false;
	}
	
	/** Paints the Graph graph to the screen
	 * then draws a line if the user is adding
	 * an edge. This method is used whenever 
	 * the repaint() method is called*/
	public void paint(Graphics g)
	{
		
		
		//Draw the Vertices
		for(int i=0;i<graph.V;i++)
		{
			int r= 10;//Radius is the size of the Vertex
			g.setColor(graph.getVertexColor(i));
			Vertex v = (Vertex) graph.vertices.elementAt(i);
			//Draw the large Vertices
			if(v.style.equals("Large"))
			{
				r=15;
			}
			// r is passed as both width and height, so subtracting r/2 puts the centre of the dot
			// on the vertex.
			int x= toSCSX(graph.getX(i))-r/2;
			int y= toSCSY(graph.getY(i))-r/2;
			g.fillOval(x,y, r,r);
			//draw numbers
			if(showVertexNumbers)
			{
				// Numbers, weights and labels are all drawn at the dot's top-left corner, so
				// several turned on at once overlap.
				g.drawString(String.valueOf(i+1),x,y);
			}
			if(showVertexWeights)
			{
				g.drawString(String.valueOf(v.weight),x,y);
			}
			
			if(showVertexLabels)
			{
				g.drawString(v.label,x,y);
			}
		}
		
		//Draw the edges
		for(int i=0;i<graph.M;i++)
		{
			// Edges are drawn after vertices, so their lines cover the dots.
			g.setColor(graph.getEdgeColor(i));
			Edge edge = (Edge) graph.edges.elementAt(i);
			if(!edge.v1.equals(edge.v2))
			{
				/*
				 * Make a list of the position each edge lies within the first
				 * loop begins at the beginning of the edge list ends when it reaches it-self
				 * checks if the current Edge loop begins and ends with the same
				 * Vertices are the current Edge
				 * if so add 1 to the total
				 * if not go to the next in the list
				 * if it is the current Edge go to the next in the list
				 */
				int total=0;
				// Counts earlier edges with the same ends in either order, so the bend depends on
				// list order; deleting an edge changes the bend of later parallel edges.
				for(int k=0;k<i;k++)
				{
					Edge temp= (Edge) graph.edges.elementAt(k);
					
					if((edge.v1.equals(temp.v1)&&edge.v2.equals(temp.v2))||(edge.v2.equals(temp.v1)&&edge.v1.equals(temp.v2)))
					{
						total++;
					}
				}
				
				
				//Get Coordinates on Screen (SCSCoord X, Y)
				int x1=toSCSX(graph.getX1(i));
				int y1=toSCSY(graph.getY1(i));
				int x2=toSCSX(graph.getX2(i));
				int y2=toSCSY(graph.getY2(i));
				//Rotate the first end around the second so parallel edges are spread apart
				int x3=(int)((x1-x2)*Math.cos(total*Math.PI/36)-(y1-y2)*Math.sin(total*Math.PI/36))+x2;
				int y3=(int)((x1-x2)*Math.sin(total*Math.PI/36)+(y1-y2)*Math.cos(total*Math.PI/36))+y2;
				//Find midpoint between the rotated point and the second end
				int x4 = (int)(x3*.5+x2*.5);
				int y4 = (int)(y3*.5+y2*.5);
				//draw line
				g.drawLine(x2,y2,x4,y4);
				g.drawLine(x1,y1,x4,y4);
				//Draw the arrowhead
				if(graph.directed)
				{
					x1=x4;
					y1=y4;
					x2=toSCSX(graph.getX2(i));
					y2=toSCSY(graph.getY2(i));
					//rotate by (pi/4) and (-pi/4) around the second end
					x3=(int)((x1-x2)*Math.cos(Math.PI/4)-(y1-y2)*Math.sin(Math.PI/4))+x2;
					y3=(int)((x1-x2)*Math.sin(Math.PI/4)+(y1-y2)*Math.cos(Math.PI/4))+y2;
					x4=(int)((x1-x2)*Math.cos(-Math.PI/4)-(y1-y2)*Math.sin(-Math.PI/4))+x2;
					y4=(int)((x1-x2)*Math.sin(-Math.PI/4)+(y1-y2)*Math.cos(-Math.PI/4))+y2;
					// The two points turned 45 degrees either way lie as far from the second end
					// as the bend does. Taking 10% of the way toward them makes a bend 100 px away
					// give arrow sides about 10 px long.
					int temp1=(int)(.1*x3+.9*x2);
					int temp2=(int)(.1*y3+.9*y2);
					int temp3=(int)(.1*x4+.9*x2);
					int temp4=(int)(.1*y4+.9*y2);
					g.drawLine(x2,y2,temp1,temp2);
					g.drawLine(x2,y2,temp3,temp4);
					g.drawLine(temp1,temp2,temp3,temp4);
				}
			}
			else //draw a loop for this edge
			{
				// The loop hangs right and down from the vertex; the hit test in mousePressed
				// relies on this placement.
				g.drawOval(toSCSX(graph.getX1(i)),toSCSY(graph.getY1(i)), 20, 20);
				if(graph.directed)//Draw the arrowhead
				{
					// Triangle with its tip on the vertex and a 14 px base 7 px below it.
					int temp1 = toSCSX(graph.getX1(i));
					int temp2 = toSCSY(graph.getY1(i));
					int temp3 = toSCSX(graph.getX1(i))-7;
					int temp4 = toSCSY(graph.getY1(i))+7;
					int temp5 = toSCSX(graph.getX1(i))+7;
					int temp6 = toSCSY(graph.getY1(i))+7;
					g.drawLine(temp1, temp2, temp3, temp4);
					g.drawLine(temp1, temp2, temp5, temp6);
					g.drawLine(temp3, temp4, temp5, temp6);
				}
			}
			
			//draw label
			if(showEdgeLabels)
			{
				// Placed at the midpoint of the two ends, not at the bend, so parallel edges put
				// their text at the same spot.
				g.drawString(graph.getEdgeLabel(i), (toSCSX(graph.getX1(i))+toSCSX(graph.getX2(i)))/2, (toSCSY(graph.getY1(i))+toSCSY(graph.getY2(i)))/2);
			}
			
			if(this.showEdgeWeights)
			{
				g.drawString(String.valueOf(edge.weight), (toSCSX(graph.getX1(i))+toSCSX(graph.getX2(i)))/2, (toSCSY(graph.getY1(i))+toSCSY(graph.getY2(i)))/2);
			}
			
		}
		// The rubber-band line is only shown while dragging from a vertex in "addedge" mode.
		if(mouseDown&&status.equals("addedge")&&onVertex)
		{
			g.setColor(Color.black);
			g.drawLine(initX, initY, currentX, currentY);
		}
		
    	
	}
	/** Stores the location where the mouse was pressed,
	 * finds the Vertex that the user wants to move, if any,
	 * and deletes or changes the Edge closest to the mouse
	 * when the status asks for it*/
	public void mousePressed(MouseEvent event)
	{
		mouseDragging(event.getX(), event.getY(), 'p');
		mouseDown=true;
		//Find the Vertex closest to the mouse
		float distance;
		// Only vertices closer than 10 px count; the strict comparison keeps the nearest one.
		float minDist=10;
		int closestVertex=-1;
		onVertex=false;
		for(int i=0;i< graph.V; i++)
		{
			float x1 = toSCSX(graph.getX(i));
			float y1= toSCSY(graph.getY(i));
			float x2= event.getX();
			float y2= event.getY();
			distance =  (float)Math.sqrt(((x1-x2)*(x1-x2))+((y1-y2)*(y1-y2)));
			if(distance<minDist)
			{
				minDist=distance;
				closestVertex=i;
				onVertex = true;
			}
		}
		
		// When no vertex is near, vertexToMove keeps whatever value it had; mouseReleased sets it
		// back to null after every drag.
		if(closestVertex!=-1)//set vertexToMove to the vertex closest to the mouse pointer
		{
			vertexToMove = (Vertex) graph.vertices.elementAt(closestVertex);
		}
		/*Find the Edge closest to the mouse*/
		int closestEdge = -1;
		float minDist2=10;
		for(int i=0;i<graph.M;i++)
		{
			Edge edge = (Edge)graph.edges.elementAt(i);
			if(!edge.v1.equals(edge.v2))
			{
				/*
				 * Make a list of the position each edge lies within the first
				 * loop begins at the beginning of the edge list ends when it reaches it-self
				 * checks if the current Edge loop begins and ends with the same
				 * Vertices are the current Edge
				 * if so add 1 to the total
				 * if not go to the next in the list
				 * if it is the current Edge go to the next in the list
				 */
				int total=0;
				// Must match the count in paint, so the hit test follows the same bent halves that
				// are drawn.
				for(int k=0;k<i;k++)
				{
					Edge temp= (Edge) graph.edges.elementAt(k);
					
					if((edge.v1.equals(temp.v1)&&edge.v2.equals(temp.v2))||(edge.v2.equals(temp.v1)&&edge.v1.equals(temp.v2)))
					{
						total++;
					}
				}
				
				
				//Get Coordinates on Screen (SCSCoord X, Y)
				int x1=toSCSX(graph.getX1(i));
				int y1=toSCSY(graph.getY1(i));
				int x2=toSCSX(graph.getX2(i));
				int y2=toSCSY(graph.getY2(i));
				//Rotate the first end around the second so parallel edges are spread apart
				int x3=(int)((x1-x2)*Math.cos(total*Math.PI/36)-(y1-y2)*Math.sin(total*Math.PI/36))+x2;
				int y3=(int)((x1-x2)*Math.sin(total*Math.PI/36)+(y1-y2)*Math.cos(total*Math.PI/36))+y2;
				//Find midpoint between the rotated point and the second end
				int x4 = (int)(x3*.5+x2*.5);
				int y4 = (int)(y3*.5+y2*.5);
				//distance from the mouse to the nearer of the two segments of the edge
				float result = (float)Math.min(Line2D.ptSegDist(x1, y1, x4, y4, event.getX(), event.getY()),
						Line2D.ptSegDist(x2, y2, x4, y4, event.getX(), event.getY()));
				if(result<minDist2)
				{
					minDist2 = result;
					closestEdge=i;
				}
			}
			else //this edge is a loop
			{
				// A loop is drawn as a 20 px circle whose top-left corner is the vertex, so its
				// centre is 10 px right and down. A press 5 to 15 px from that centre hits the
				// ring. The break stops the search, so later edges are not checked.
				int x = toSCSX(edge.v1.x)+10;
				int y = toSCSY(edge.v1.y)+10;
				int x1 = event.getX();
				int y1 = event.getY();
				double dis = Math.sqrt((x - x1)*(x - x1) + (y - y1)*(y - y1));
				//Find the closest loop
				if(dis< 15 && dis > 5)
				{
					closestEdge = i;
					break;
				}
			}
			
		}
		/*Delete Edge if the user has selected to delete an edge*/
		if(closestEdge!=-1&&status.equals("deleteedge"))
		{
			graph.deleteEdge(closestEdge);
		}
		else if(closestEdge!=-1&&status.equals("edgeoptions"))
		{
			Edge edge = (Edge) graph.edges.elementAt(closestEdge);
			// Status "edgeoptions" relies on edgeToChange having been set by setEdgeOptions; a
			// null here throws.
			edge.color = edgeToChange.color;
			edge.style = edgeToChange.style;
			edge.weight = edgeToChange.weight;
			edge.label = edgeToChange.label;
		}
	}
	/** Allows the user to drop an object after a
	 * selection was made in which an object was picked up.
	 * Also finishes adding an edge and adds a vertex
	 * when the user is adding vertices*/
	public void mouseReleased(MouseEvent event)
	{
		// Runs before mouseDown is cleared, and uses initX/initY stored on the press.
		mouseDragging(event.getX(), event.getY(), 'r');
		mouseDown=false;
		if(status.equals("addvertex"))
		{
			graph.addVertex(toWCSX(event.getX()),toWCSY(event.getY()));
		}
		vertexToMove=null;
		repaint();
		
	}
	
	
	
	/**Deletes the vertex closest to the click, or
	 * applies the vertex options to it*/
	public void mouseClicked(MouseEvent event)
	{
		if(status.equals("deletevertex")||status.equals("vertexoptions"))
		{
			//Find the Vertex closest to the mouse
			int closestVertex=-1;
			float minDist=10;
			for(int i=0;i< graph.V; i++)
			{
				float x1 = toSCSX(graph.getX(i));
				float y1= toSCSY(graph.getY(i));
				float x2= event.getX();
				float y2= event.getY();
				float distance =  (float)Math.sqrt(((x1-x2)*(x1-x2))+((y1-y2)*(y1-y2)));
				if(distance<minDist)
				{
					minDist=distance;
					closestVertex=i;
				}
			}
			if(status.equals("deletevertex")&&closestVertex!=-1)
			{
				graph.deleteVertex(closestVertex);
			}
			else if(status.equals("vertexoptions")&&closestVertex!=-1)
			{
				Vertex v= (Vertex) graph.vertices.elementAt(closestVertex);
				// Relies on vertexToChange having been set by setVertexOptions.
				v.color = vertexToChange.color;
				v.label=vertexToChange.label;
				v.style=vertexToChange.style;
				v.weight = vertexToChange.weight;
			}
			repaint();
		}
	}
	/**Not used*/
	public void mouseEntered(MouseEvent event){}
	public void mouseExited(MouseEvent event){}
	/**Reads the graph from the file and repaints*/
	public void openFile(File f)
	{
		graph.readGraph(f);
		repaint();
	}
	/**Sets the status. This method
	 * is used to define what the user is doing
	 * (i.e. drawing edges or adding vertices 
	 * or deleting)*/
	public void setStatus(String newStatus)
	{
		status=newStatus;
	}
	/**Stores the location where the mouse was pressed ('p').
	 * When the mouse is released ('r') while adding edges or
	 * self loops, adds an edge between the vertices near
	 * the press and release locations*/
	public void mouseDragging(int x, int y, char c)
	{
		int closestVertex1=-1;
		int closestVertex2=-1;
		if(c=='p')
		{
			initX=x;
			initY=y;
			
		}
		else if((c=='r')&&(status.equals("addedge")||status.equals("addselfloop")))
		{
			float minDist=10;
			for(int i=0;i< graph.V; i++)
			{
				float x1 = toSCSX(graph.getX(i));
				float y1= toSCSY(graph.getY(i));
				float x3=initX;
				float y3=initY;
				float x2= x;
				float y2= y;
				float distance =  (x1-x3)*(x1-x3)+(y1-y3)*(y1-y3);
				float distance2 = (x1-x2)*(x1-x2)+(y1-y2)*(y1-y2);
				float newdist1 = (float) Math.sqrt(distance);
				float newdist2 = (float) Math.sqrt(distance2);
				// No running minimum is kept, so the last vertex in index order within 10 px wins.
				// A vertex near the press never counts as the release end, so pressing and
				// releasing on the same vertex adds no edge unless another vertex lies near the
				// release.
				if(newdist1<minDist)//get first label
				{
					closestVertex1=i;
				}
				else
				{
					if(newdist2<minDist)//get second label
					{
						closestVertex2=i;
					}
				}
				
			}
			if((closestVertex1!=-1)&&(closestVertex2!=-1)&&(status.equals("addedge")))
			{				
					graph.addEdge(closestVertex1, closestVertex2);
			}
			else if(closestVertex1!=-1&&status.equals("addselfloop"))
			{
				graph.addEdge(closestVertex1, closestVertex1);
			}
		}
	}
	public void saveFile(File f)
	{
		graph.saveGraph(f);
	}
	
	/**SCS stands for Screen Coordinate
	 * System. These methods take a coordinate
	 * and return the correct coordinate.
	 * These methods convert the Window Coordinates to
	 * the new scaled Screen Coordinates in order to
	 * fit the new screen size*/
	public int toSCSX(float x)
	{
		int width = this.getSize().width;
		// Screen x = width/(maxX-minX)*(x-minX), so minX sits at the left edge and maxX at the
		// right. With width 400 and a range of -2 to 2, x=1 maps to 300. The int cast drops the
		// fraction.
		return (int)(width/(graph.maxX-graph.minX)*x-width/(graph.maxX-graph.minX)*graph.minX);
	}
	/**SCS stands for Screen Coordinate
	 * System. These methods take a coordinate
	 * and return the correct coordinate.
	 * These methods convert the Window Coordinates to
	 * the new scaled Screen Coordinates in order to
	 * fit the new screen size*/
	public int toSCSY(float y)
	{
		int height = getSize().height;
		return (int)(height/(graph.maxY-graph.minY)*y-height/(graph.maxY-graph.minY)*graph.minY);
	}
	
	/**SCS stands for Screen Coordinate
	 * System. These methods take a coordinate
	 * and return the correct coordinate.
	 * These methods convert the screen Coordinates to
	 * the new scaled Window Coordinates in order to
	 * fit the new screen size*/
	public float toWCSX(int x)
	{
		int width = this.getSize().width;
		// Inverse of toSCSX: with width 400 and a range of -2 to 2, screen 300 gives 300*4/400 - 2 = 1.
		return x*(graph.maxX-graph.minX)/width+graph.minX;
	}
	/**SCS stands for Screen Coordinate
	 * System. These methods take a coordinate
	 * and return the correct coordinate.
	 * These methods convert the screen Coordinates to
	 * the new scaled Window Coordinates in order to
	 * fit the new screen size*/
	public float toWCSY(int y)
	{
		int height = getSize().height;
		return y*(graph.maxY-graph.minY)/height+graph.minY;
	}

	public void mouseMoved(MouseEvent event)
	{
		
	}
	public void mouseDragged(MouseEvent event)
	{
		// Kept on every drag so paint draws the rubber-band line to the latest point.
		currentX = event.getX();
		currentY = event.getY();
		if(vertexToMove!=null&&status.equals("movevertex"))
		{
			// Stored in world coordinates so the vertex keeps its place when the panel is resized.
			vertexToMove.x=toWCSX(event.getX());
			vertexToMove.y=toWCSY(event.getY());
		}
		repaint();
	}
	public void setColor(Color newColor)
	{
		currentColor=newColor;
	}
	public void setShowVertexNumbers(boolean b)
	{
		showVertexNumbers=b;
		repaint();
	}
	public void setShowEdgeLabels(boolean b)
	{
		showEdgeLabels=b;
		repaint();
	}
	/**Assigns true to showEdgeWeights when the user has selected to
	 * view the weights of the edges*/
	public void setShowEdgeWeights(boolean b)
	{
		showEdgeWeights = b;
		repaint();
	}
	/**Assigns true to showVertexLabels when the user has selected to
	 * view the labels of the vertices*/
	public void setShowVertexLabels(boolean b)
	{
		showVertexLabels = b;
		repaint();
	}
	/**Assigns true to showVertexWeights when the user has selected to
	 * view the weights of the vertices*/
	public void setShowVertexWeights(boolean b)
	{
		showVertexWeights=b;
		repaint();
	}
	
	/**Sets the status to "edgeoptions" and sets edgeToChange =e.
	 * When the user then presses the mouse on an edge, the options
	 * of edgeToChange are copied to the edge closest to the mouse*/
	public void setEdgeOptions(Edge e)
	{
		edgeToChange=e;
		status="edgeoptions";
		
	}
	/**Sets the status to "vertexoptions" and sets vertexToChange =v.
	 * When the user then clicks on a vertex, the options
	 * of vertexToChange are copied to the vertex closest to the mouse*/
	public void setVertexOptions(Vertex v)
	{
		vertexToChange=v;
		status="vertexoptions";
		
	}
	
	/** Deletes all the edges and vertices in the graph */
	public void clearGraph()
	{
		// The counts are reset along with the vectors because every loop runs to V and M, not to
		// the vector sizes.
		graph.edges.removeAllElements();
		graph.M=0;
		graph.vertices.removeAllElements();
		graph.V=0;
		repaint();
	}
	
	/**Sets the graph directed*/
	public void makeDirected()
	{
		graph.directed=true;
		repaint();
	}
	/**Sets the graph undirected*/
	public void makeUndirected()
	{
		graph.directed=false;
		repaint();
	}

}
