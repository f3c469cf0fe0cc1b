package it.elredex.sound;

/**
 * One article that FeedReader finds in a page: its title and the address of its link ("" when
 * the article has no link).
 */
public class FeedArticle {

	private final String title;
	private final String url;

	public FeedArticle(String title, String url) {
		this.title = title;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
