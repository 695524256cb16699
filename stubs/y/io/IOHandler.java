// Stand-in for yFiles (y.io.IOHandler): reads a graph from a file and writes it to a stream.
package y.io;

import java.io.IOException;
import java.io.OutputStream;

import y.view.Graph2D;

public abstract class IOHandler {
	public abstract void read(Graph2D graph, String file) throws IOException;

	public abstract void write(Graph2D graph, OutputStream out) throws IOException;
}
