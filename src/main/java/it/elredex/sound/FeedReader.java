package it.elredex.sound;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.a.a.av;
import net.a.a.aw;
import net.a.a.bc;
import net.a.a.bg;

public class FeedReader {

	public static List <FeedArticle>fetchArticles(String url){
		List <FeedArticle> articoli=new ArrayList<FeedArticle>();
		try{
			if (url.indexOf(':')==-1) url="file:"+url;
			aw.a();
			bc.a();
			bc.b.e();
			av.a();
			URL documentUrl = new URL(url);

			bg source= new bg(documentUrl); 
			List<net.a.a.s> elements=(List<net.a.a.s>)source.o();

			for (net.a.a.s e : elements) { 
				String artTitle=(e.k()).toString();
				String artClass="";
				if (e.g()!=null)artClass = e.c().a(true);
				if (artClass.contains("article")&&!artTitle.trim().isEmpty()){
					List<net.a.a.s> child=(List<net.a.a.s>)e.c_();

					for (net.a.a.s ce:child){
						String classeChild=ce.c().a(true);
						if (classeChild.contains("header")) {
							artTitle="";
							List<net.a.a.s> h=(List<net.a.a.s>)ce.c_();
							for (net.a.a.s hh:h){
								String tt=(hh.b().k()).toString().trim();
								artTitle+=tt+". ";
							}
							break;
						}
					}


					String linksrc="";
					if (e.c().t()!=null&&"a".equals(e.c().t().r())){
						linksrc=e.c().t().g();
						linksrc=linksrc.substring(linksrc.indexOf("\"")+1);
						linksrc=linksrc.substring(0,linksrc.indexOf("\""));
					}
					boolean trovato=false;
					for (FeedArticle art:articoli){
						if (art.getTitle().contains(artTitle)){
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
