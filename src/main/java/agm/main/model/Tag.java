package agm.main.model;

public class Tag {
	private String label;
	private int index;
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setIndex(int index) {
		this.index = index;
	}
}
