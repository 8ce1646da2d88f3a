/*
 * Holds one process's name and pid, both set through the setters after construction; until then
 * they are null and 0.
 */
package agm.main.model;

public class ProcessEntry {
	private String processName;
	private int pid;
	public String getProcessName() {
		return processName;
	}
	public void setProcessName(String processName) {
		this.processName = processName;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
}
