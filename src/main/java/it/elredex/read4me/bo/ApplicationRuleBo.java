/*
 * Looks up rule records stored for one app package through the session's ApplicazioneRegolaDao and
 * returns them newest id first.
 */
package it.elredex.read4me.bo;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import it.elredex.read4me.dao.ApplicazioneRegolaDao;
import it.elredex.read4me.dao.ApplicazioneRegolaDao.Properties;
import it.elredex.read4me.service.Read4MeService;

import java.util.ArrayList;
import java.util.List;

public class ApplicationRuleBo {

	private Context context;
	private ApplicazioneRegolaDao applicationRuleDao;
	
	public ApplicationRuleBo(Context context) {
		this.context = context;
		this.applicationRuleDao = Read4MeService.getDaoSession().getApplicazioneRegolaDao();
	}

	public List findByPackageName(String packageName) {
		// The query is built from a DAO fetched from the session on each call, not from the
		// applicationRuleDao field.
		QueryBuilder queryBuilder = Read4MeService.getDaoSession().getApplicazioneRegolaDao().queryBuilder();
		queryBuilder.where(Properties.PackagName.eq(packageName));
		List rules = queryBuilder.orderDesc(Properties.Id).list();
		// An empty query result is swapped for a fresh ArrayList, so callers can add to the
		// returned list.
		if(rules.size() <= 0) {
			rules = new ArrayList();
		}
		return rules;
	}

}
