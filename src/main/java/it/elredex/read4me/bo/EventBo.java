/*
 * Creates, queries and updates app event records through the service's DAO session and announces
 * new events to the activity's service state. New events go through createEventRecord, which
 * checks a per-type setting before it builds the record and optionally inserts it.
 * createNotificationEvent first runs a duplicate check against the newest stored event from
 * findLatestEvent. The search methods build greenDAO queries from optional filters, while
 * clearEvents and markEventRead change stored rows directly.
 */
package it.elredex.read4me.bo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import it.elredex.read4me.activity.Read4MeActivity;
import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.dao.EventoApplicativoDao;
import it.elredex.read4me.dao.TipoEventoApplicativo;
import it.elredex.read4me.dao.TipoEventoApplicativoDao;
import it.elredex.read4me.reader.ReadEvent;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.service.Read4MeService;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventBo {

	private Context context;
	private EventoApplicativoDao eventDao;
	private TipoEventoApplicativoDao eventTypeDao;

	public EventBo(Context context) {
		this.context = context;
		this.eventDao = Read4MeService.getDaoSession().getEventoApplicativoDao();
		this.eventTypeDao = Read4MeService.getDaoSession().getTipoEventoApplicativoDao();
	}

	public EventoApplicativo loadEvent(Long eventId) {
		return Read4MeService.getDaoSession().getEventoApplicativoDao().load(eventId);		
	}

	public Long createEvent(String eventDescription, long eventTypeId, String packageName,  Uri voiceUri) {
		return createEventRecord(eventDescription, eventTypeId, packageName, true, voiceUri);
	}

	/**
	 * Returns the new row id only when updateDB is true and the record was generated. It returns
	 * null when the type id has no row or its setting disables generation. With updateDB false,
	 * the event is still dispatched to listeners.
	 */
	public Long createEventRecord(String eventDescription, long eventTypeId, String packageName, boolean updateDB, Uri voiceUri) {
		Long eventId = null;
		EventoApplicativo event;
		TipoEventoApplicativo eventType = eventTypeDao.load(eventTypeId);
		if (eventType != null) {
			String key = eventType.getDescrizioneTipoEvento();
			// The setting key is derived from the type description, e.g.
			// label_tipo_evento_benvenuto becomes label_genera_msg_benvenuto.
			key = key.replaceAll("label_tipo_evento", "label_genera_msg");
			Boolean doGenerate = SettingsUtil.readBooleanSetting(key);
			// A missing setting counts as enabled, so each type generates events unless its
			// setting is explicitly false.
			doGenerate = doGenerate != null ? doGenerate : true;
			if (doGenerate) {
				event = new EventoApplicativo();
				event.setDescrizione(eventDescription);
				event.setTsInserimento(new Date());
				event.setTipoEventoApplicativoFk(eventTypeId);
				if (voiceUri != null) event.setUriVocale(voiceUri.toString());
				event.setPackageApp(packageName);
				if (updateDB) {
					// greenDAO's insert assigns the generated key to the entity, which is why
					// getId is read afterwards.
					eventDao.insert(event);
					eventId = event.getId();
				}
				// Dispatch happens only while the activity's static serviceState is set; the
				// bundle carries the entity and, when it is not null, the package name.
				if (Read4MeActivity.serviceState != null) {
					Bundle b = new Bundle();
					b.putSerializable("eventoApplicativo", event);
					if (packageName != null)
						b.putSerializable("eventoPackageApp", packageName);
					Read4MeActivity.serviceState.dispatchEvent(ReadEvent.NuovoEventoApplicativo, b);
				}
			}
		}
		return eventId;
	}

	public Long createNotificationEvent(String msgNot, String packageName, Uri voiceUri) {
		Long result = null;
		Log.d("EventiApplicativiBO", "createEventoApplicativoNotifica(" + msgNot + ", " + packageName + "): BEGIN");
    	EventoApplicativo ultimoEventoApplicativo = findLatestEvent();
    	Log.d("EventiApplicativiBO", "createEventoApplicativoNotifica(" + msgNot + ", " + packageName + "): ultimoEventoApplicativo=" + ultimoEventoApplicativo);
    	boolean doInsert = true;
		if (ultimoEventoApplicativo != null) {
			Log.d("EventiApplicativiBO", "createEventoApplicativoNotifica(" + msgNot + ", " + packageName + "): ultimoEventoApplicativo.getDescrizione()=" + ultimoEventoApplicativo.getDescrizione());
			java.util.Date now = new Date();
			long dt = now.getTime() - ultimoEventoApplicativo.getTsInserimento().getTime();
			Log.d("EventiApplicativiBO", "createEventoApplicativoNotifica(" + msgNot + ", " + packageName + "): ultimoEventoApplicativo.getDescrizione()=" + ultimoEventoApplicativo.getDescrizione());
			Log.d("EventiApplicativiBO", "createEventoApplicativoNotifica(" + msgNot + ", " + packageName + "): dt=" + dt);
			// Skips a duplicate when the newest event has the same text, no voice URI is given,
			// and it is under 3*60*60*1000 = 10,800,000 ms old. For example, the same text 2 hours
			// later is skipped and 4 hours later is stored.
			if (ultimoEventoApplicativo.getDescrizione().equals(msgNot) && voiceUri == null && dt < 3*60*60*1000) {
				Log.d("EventiApplicativiBO", "createEventoApplicativoNotifica(" + msgNot + ", " + packageName + "): esiste l'ultimo evento ha lo stesso contenuto ed è stato creato nelle ultime 3 ore non genero la notifica");
				doInsert = false;
			} 
		}
    	if (doInsert) {
    		// Notifications are stored as event type 1 and written to the database; the result
    		// stays null when skipped here or disabled by the type's setting.
    		result = createEvent(msgNot,
    				1L, packageName, voiceUri);
    	}
		Log.d("EventiApplicativiBO", "createEventoApplicativoNotifica(" + msgNot + ", " + packageName + "): END");
		return result;
	}

	public String createWelcomeEvent() {
		// Formats the welcome template with no arguments, records it as type 2, and returns the
		// text even if the type's setting suppressed the record.
		String templatedEvento = MessageFormat.format(getTemplate("label_tipo_evento_benvenuto"), new Object[0]);
		this.createEvent(templatedEvento, 2L, null, null);
		return templatedEvento;
	}

	public String getTemplate(String tipoEvento) {
		// The label key is the event type label with a template_ prefix, e.g.
		// template_label_tipo_evento_benvenuto, resolved through LabelUtility.
		String templateVarName = "template_" + tipoEvento;
		templateVarName = templateVarName.trim();
		return LabelUtility.resolveLabel(templateVarName, this.context);
	}

	public List findEventsByPackage(String packageName, Integer maxEvents) {
		List eventList = new ArrayList();
		de.greenrobot.dao.query.QueryBuilder qb = Read4MeService.getDaoSession().getEventoApplicativoDao().queryBuilder();
		qb.where(it.elredex.read4me.dao.EventoApplicativoDao.Properties.PackageApp.eq(packageName));
		// Newest first, at most maxEvents rows.
		eventList = qb.limit(maxEvents).orderDesc(it.elredex.read4me.dao.EventoApplicativoDao.Properties.TsInserimento).list();
		return eventList;
	}

	public List searchEvents(Date startDate,
			Date endDate, String searchedText, String packagename, Integer maxEvents) {
		List eventList = new ArrayList();
		de.greenrobot.dao.query.QueryBuilder qb = Read4MeService.getDaoSession().getEventoApplicativoDao().queryBuilder();
		// Each filter that is non-null (and, for strings, non-empty) narrows the query; date
		// bounds are exclusive. With every filter null, all events come back.
		if (startDate != null) {
			qb = qb.where(it.elredex.read4me.dao.EventoApplicativoDao.Properties.TsInserimento.gt(startDate));
		}
		if (endDate != null) {
			qb = qb.where(it.elredex.read4me.dao.EventoApplicativoDao.Properties.TsInserimento.lt(endDate));
		}
		if (searchedText != null && !searchedText.isEmpty()) {
			// The text may appear anywhere in the description.
			qb = qb.where(it.elredex.read4me.dao.EventoApplicativoDao.Properties.Descrizione.like("%" + searchedText + "%"));
		}
		if (packagename != null && !packagename.isEmpty()) {
			qb = qb.where(it.elredex.read4me.dao.EventoApplicativoDao.Properties.PackageApp.eq(packagename));
		}
		if (maxEvents != null) {
			qb = qb.limit(maxEvents);
		}
		// Oldest first, so with a limit the earliest matches are returned.
		qb = qb.orderAsc(it.elredex.read4me.dao.EventoApplicativoDao.Properties.TsInserimento);
		eventList = qb.list();
		return eventList;
	}
	
	public void clearEvents() {
  		// Removes every event row with raw SQL rather than through the DAO.
  		Read4MeService.getDaoSession().getDatabase().execSQL("DELETE from EVENTI_APPLICATIVI;");
	}

	public void markEventRead(Long eventId) {
		EventoApplicativoDao eventDAO = Read4MeService.getDaoSession().getEventoApplicativoDao();
		EventoApplicativo event = eventDAO.load(eventId);
		// An id with no stored row is ignored.
		if (event != null) {
			event.setEventoLetto(true);
			eventDAO.update(event);
		}
	}
	
	static Date startTime = new Date();
	static double elapsedTime = 0;
	static Date lastCheckTime = new Date();
	static double lastValue = 0;
	
	public EventoApplicativo findLatestEvent() {
		EventoApplicativo result = null;
		List eventList = new ArrayList();
		de.greenrobot.dao.query.QueryBuilder qb = Read4MeService.getDaoSession().getEventoApplicativoDao().queryBuilder();
		// The single newest event by insertion time, or null when no events are stored.
		qb = qb.limit(1).orderDesc(it.elredex.read4me.dao.EventoApplicativoDao.Properties.TsInserimento);
		eventList = qb.list();
		if (eventList.size() > 0) {
			result = (EventoApplicativo) eventList.get(0);
		}
		return result;
	}

}
