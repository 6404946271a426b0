// Stand-in for the a5game engine (not rebuilt): what a button or a cell reports.
package a5game.common;

public class XActionEvent {
	private Object source;
	private int id = -1;

	public XActionEvent(Object source) {
		this.source = source;
	}

	public XActionEvent(int id) {
		this.id = id;
	}

	public Object getSource() {
		return source;
	}

	public int getId() {
		return id;
	}
}
