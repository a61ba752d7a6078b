/*
 * Holds one entry's strings; every field stays null until its setter runs, so the getters return
 * null for anything not set.
 */
package tools;

/**
 * One feed entry: an offer (id, title, cat) or a tip (id, title).
 */
public class Item {

	private String id;
	private String title;
	private String CAT;

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCAT() {
		return CAT;
	}

	public void setCAT(String CAT) {
		this.CAT = CAT;
	}
}
