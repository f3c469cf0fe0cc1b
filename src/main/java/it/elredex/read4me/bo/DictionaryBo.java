/*
 * Deletes dictionaries and their words through the service's DAO session. deleteDictionary walks
 * the dictionary's getVocaboli list and removes each word through deleteWord before deleting the
 * dictionary row itself. This way the words are gone before their parent record is removed.
 */
package it.elredex.read4me.bo;

import android.content.Context;

import it.elredex.read4me.dao.Dizionario;
import it.elredex.read4me.dao.DizionarioDao;
import it.elredex.read4me.dao.VocaboloDizionario;
import it.elredex.read4me.dao.VocaboloDizionarioDao;
import it.elredex.read4me.service.Read4MeService;

import java.util.Iterator;
import java.util.List;

public class DictionaryBo {

	private Context context;
	private DizionarioDao dictionaryDao;
	private VocaboloDizionarioDao wordDao;
	
	public DictionaryBo(Context context) {
		this.context = context;
		this.dictionaryDao = Read4MeService.getDaoSession().getDizionarioDao();
		this.wordDao = Read4MeService.getDaoSession().getVocaboloDizionarioDao();
	}

	public void deleteDictionary(Dizionario dictionary) {
		List wordList = dictionary.getVocaboli();
		// With an empty word list the loop does nothing and only the dictionary row is deleted.
		for (Iterator iterator = wordList.iterator(); iterator.hasNext();) {
			VocaboloDizionario word = (VocaboloDizionario) iterator.next();
			deleteWord(word);
		}
		this.dictionaryDao.delete(dictionary);
	}

	public void deleteWord(VocaboloDizionario word) {
		this.wordDao.delete(word);		
	}

}
