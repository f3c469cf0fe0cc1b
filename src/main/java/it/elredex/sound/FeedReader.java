/*
 * Turns a page, given as a URL or as a local path, into a list of FeedArticle title and link
 * pairs. An element becomes an article when its rendered start tag contains "article" and its text
 * is not blank. A child whose tag contains "header" replaces that title, and the link comes from
 * an a tag directly after the start tag. Titles already collected are skipped, and a failure
 * returns whatever was gathered so far.
 */
package it.elredex.sound;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.MasonTagTypes;
import net.htmlparser.jericho.MicrosoftConditionalCommentTagTypes;
import net.htmlparser.jericho.PHPTagTypes;
import net.htmlparser.jericho.Source;
import net.htmlparser.jericho.StartTag;

public class FeedReader {

	public static List <FeedArticle>fetchArticles(String url){
		List <FeedArticle> articoli=new ArrayList<FeedArticle>();
		try{
			if (url.indexOf(':')==-1) url="file:"+url;
			MicrosoftConditionalCommentTagTypes.register();
			PHPTagTypes.register();
			PHPTagTypes.PHP_SHORT.deregister();
			MasonTagTypes.register();
			URL documentUrl = new URL(url);

			Source source= new Source(documentUrl); 
			List<Element> elements=source.getAllElements();

			for (Element e : elements) { 
				String artTitle=(e.getTextExtractor()).toString();
				String artClass="";
				// tidy(true) renders the whole start tag, so the "article" test matches the word
				// in the tag name or in any attribute.
				if (e.getAttributes()!=null)artClass = e.getStartTag().tidy(true);
				if (artClass.contains("article")&&!artTitle.trim().isEmpty()){
					List<Element> child=e.getChildElements();

					for (Element ce:child){
						String classeChild=ce.getStartTag().tidy(true);
						if (classeChild.contains("header")) {
							artTitle="";
							List<Element> h=ce.getChildElements();
							for (Element hh:h){
								String tt=(hh.getContent().getTextExtractor()).toString().trim();
								// Each header child adds its text plus ". ", so children "News"
								// and "Today" give "News. Today. ".
								artTitle+=tt+". ";
							}
							break;
						}
					}


					String linksrc="";
					if (e.getStartTag().getNextTag() instanceof StartTag&&"a".equals(e.getStartTag().getNextTag().getName())){
						linksrc=((StartTag)e.getStartTag().getNextTag()).getAttributeValue("href");
						if (linksrc==null)linksrc="";
					}
					boolean trovato=false;
					// Duplicates are matched by title alone, so of two articles that share a title
					// but have different links, only the first is kept.
					for (FeedArticle art:articoli){
						if (art.getTitle().equals(artTitle)){
							trovato=true;
						}
					}
					if (!trovato)articoli.add(new FeedArticle(artTitle,linksrc));



				}

			}
		}catch (Exception e){
			System.out.println(e.getMessage());

		}
		return articoli;

	}
}
