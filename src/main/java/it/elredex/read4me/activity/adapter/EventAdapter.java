/*
 * Feeds the events list and the popup for one event. getView inflates a row only when no recycled
 * view is passed, keeps its subviews in an EventViewHolder tag, and on every call refills title,
 * shortened text, date and type icon, clearing what a recycled row showed before. A row's detail
 * icon leads through DetailClickListener to handleEvent, which builds the title, may speak the
 * text and calls showEventDialog to build a new Dialog. App names and icons are cached by package
 * name in static maps shared by every adapter instance. The context must be an Activity; the
 * open-app listeners need a HomeActivity.
 */
package it.elredex.read4me.activity.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import it.elredex.read4me.DrawableResources;
import it.elredex.read4me.LayoutIds;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.licensing.AppUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.read4me.licensing.TextRules;
import it.elredex.sound.AppUtils;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventAdapter extends BaseAdapter {

	/**
	 * Static, so entries outlive any one adapter, and nothing shown here removes them; a package
	 * whose lookup gave null is cached as null and never retried, because the check is
	 * containsKey.
	 */
	private static Map<String, Drawable> iconCache = new HashMap<String, Drawable>();
	private static Map<String, String> appNameCache = new HashMap<String, String>();
	/**
	 * Most recent dialog built by showEventDialog; each call replaces the reference.
	 */
	private Dialog dialog;
	private Drawable newIcon;
	private Drawable blankIcon;
	private Drawable infoIcon;
	/**
	 * Pattern gives text like "05 March 14:02:09" in an English locale, with no year; rows use it
	 * when the event is eight hours old or more.
	 */
	private SimpleDateFormat dateFormat;
	private List<EventoApplicativo> events;
	/**
	 * Package-private so the click listeners in this package can read it; it holds the Activity
	 * passed to the constructor.
	 */
	Context context;
	private ListView listView;

	public EventAdapter(Activity activity, List<EventoApplicativo> events) { 
		
		this.context = activity;
		this.events = events;
				
        // set up the format for the date of insertion of the event's record
		dateFormat = new SimpleDateFormat("dd MMMM HH:mm:ss");
		
		// get icons
        this.context.getResources().getDrawable(DrawableResources.notifica);
        
        infoIcon = this.context.getResources().getDrawable(DrawableResources.info);
        
        // get list's view reference
        this.listView = activity.findViewById(ViewIds.ListViewId);
        
        // when there is a new message received 
        newIcon = this.context.getResources().getDrawable(DrawableResources.nuovo);
        
        // when there is an already read message 
        blankIcon = this.context.getResources().getDrawable(DrawableResources.blank_32_32);

        
		
	}
	
	/**
	 * Builds the dialog title, optionally speaks the event, then shows the dialog. For type 1 the
	 * title is the label_notifica_ricevuta template filled with the source app's label; for any
	 * other type it is the resolved "Info" label, or the literal "Info" if resolving throws. speak
	 * false, as DetailClickListener passes, skips speech.
	 */
	final void handleEvent(EventoApplicativo aev, Activity act, boolean speak) {
		
		String notifica = "Info";
		String event = aev.getDescrizione();
		// compone titolo e pacchetto applicazione sorgente
		if (aev.getTipoEventoApplicativoFk().longValue() == 1L) {
		
			if (aev.getTipoEventoApplicativoFk().longValue() == 1L)
				notifica = MessageFormat.format(LabelUtility.resolveLabel("label_notifica_ricevuta", act.getApplicationContext()), AppUtil.getAppLabel(act.getApplicationContext(),aev.getPackageApp() ));
	
       		// e' un altro tipo di evento
			if (aev.getTipoEventoApplicativoFk().longValue() != 1L)
				notifica = LabelUtility.resolveLabel(aev.getTipoEventoApplicativo().getDescrizioneTipoEvento(),act.getApplicationContext());

				
			// Reading rules change only the spoken text; the dialog below still receives the raw
			// description.
			if (aev.getPackageApp()!= null) {
				event = TextRules.applyReadingRules(event, aev.getPackageApp(), act.getApplicationContext());
			}
		} else {
			try {
			notifica = LabelUtility.resolveLabel("Info", act);
			} catch (Exception ex) {
				Log.e("EventiApplicativiAdpter", ex.getMessage(), ex);
			}
		}
		// Speech and dialog share one try: if handlePopup throws, the dialog is not shown and the
		// error is only logged.
		try {
		if (speak) 
			SoundUtility.handlePopup("", event, act, aev.getId() , aev.getUriVocale());
		
		// visualizza popup con relativo messaggio o evento
		showEventDialog(aev, notifica, aev.getDescrizione(), aev.getPackageApp() );
		} catch (Exception ex) {
			Log.d("EventiApplicativiAdpter", ex.getMessage());
		}
		
	}

    /**
     * Builds a new Dialog on every call and wires title and icon clicks to open the source app;
     * any exception, such as a view missing from the layout, is logged and no dialog appears.
     */
    protected void showEventDialog(final EventoApplicativo ev, String title, String text, String packageapp) {

		try {

			// mostra dialog centrato sullo schermo 
			this.dialog = new Dialog(this.context);

            // requestWindowFeature must come before setContentView; Android rejects it once
            // content has been set.
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(LayoutIds.message_dialog);

            // get icon by package app 
			Drawable icon = AppUtils.getAppIcon(this.context, packageapp);
            
            // populate label of app 
            TextView appNameLabel = this.dialog.findViewById(ViewIds.title);
            appNameLabel.setText(title);
            appNameLabel.setOnClickListener(new OpenAppTitleListener(this,ev));
            
            // populate message text body
            TextView textLabel = this.dialog.findViewById(ViewIds.text);
            textLabel.setText(text);
            // Lets a long message scroll inside the label.
            textLabel.setMovementMethod(new ScrollingMovementMethod());
            
            // populate app's icon 
            ImageView imgIcon = this.dialog.findViewById(ViewIds.image);
            imgIcon.setImageDrawable(icon);
            
            // click to launch real app
            imgIcon.setOnClickListener(new OpenAppButtonListener(this,ev));
            
            // fill inserition event date
            String dataInserimento = LabelUtility.formatRelativeTime(ev.getTsInserimento(), new SimpleDateFormat("dd MMMM HH:mm:ss"), this.context);
            // Unlike a list row, the dialog always uses the relative time helper, whatever the
            // event's age.
            TextView dateLabel = this.dialog.findViewById(ViewIds.label_data_inserimento_evento);
            dateLabel.setText(dataInserimento +":");
            
            // set the ok button for closing the dialog
            Button dialogButton = this.dialog.findViewById(ViewIds.dialogButtonOK);
            
            // The listener gets this call's dialog, so OK closes exactly the instance built here.
            dialogButton.setOnClickListener(new DialogDismissListener(this, dialog));
            
            TableRow tableRow4 = dialog.findViewById(ViewIds.tableRow4);
            tableRow4.setVisibility(View.GONE);

            TableRow tableRow5 = dialog.findViewById(ViewIds.tableRow5);
            tableRow5.setVisibility(View.GONE);

            
            // show a dialog with next up button
            this.dialog.show();

		} catch (Exception e) {

			Log.d("EventiApplicativiAdpter",
			        "durante l'apertura della dialog si \u00e8 verificato l'errore:" + e.getMessage());
		}
	}
    
	@Override
	public int getCount() {
		return this.events.size();
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0, so ids cannot tell events apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView,
	        ViewGroup parent) {
		
		LinearLayout messageItemLayout = null;

		if (convertView == null) {

			try {
				LayoutInflater inflater = ((Activity)context).getLayoutInflater();

				// attachToRoot is false because the ListView adds the returned row itself; parent
				// only supplies layout parameters.
				messageItemLayout = (LinearLayout) inflater.inflate(
				        LayoutIds.elenco_messaggi, parent, false);
				
				// label data di inserimento evento
				TextView dataInserimentoEvento = messageItemLayout.findViewById(ViewIds.label_data_inserimento_evento);

				// label titolo evento
				TextView titoloEvento = messageItemLayout.findViewById(ViewIds.label_titolo_evento);
				
				// label dell'evento applicativo
				TextView descrizioneEvento = messageItemLayout.findViewById(ViewIds.label_descrizione_evento);
		        			
				// img applicazione sorgente
				ImageView imgTipoEvento = messageItemLayout.findViewById(ViewIds.img_tipo_evento);
		        			
				// espandi testo
				ImageView imgEspandiTesto = messageItemLayout.findViewById(ViewIds.img_espandi_testo);
		        
				// dettaglio testo
				ImageView imgDettaglioTesto = messageItemLayout.findViewById(ViewIds.img_dettaglio_testo);
				
				// nuovo messaggio da leggere
				ImageView imgDaLeggere = messageItemLayout.findViewById(ViewIds.img_da_leggere);

				// memorizza tutti i riferimenti alla view nel parametro tag
				EventViewHolder viewHolder = new EventViewHolder();
				viewHolder.dateView = dataInserimentoEvento;
				viewHolder.titleView = titoloEvento;
				viewHolder.descriptionView = descrizioneEvento;
				viewHolder.typeIcon = imgTipoEvento;
				viewHolder.expandIcon = imgEspandiTesto;
				viewHolder.detailIcon = imgDettaglioTesto;
				viewHolder.readIcon = imgDaLeggere;
				
				messageItemLayout.setTag(viewHolder);
				
			} catch (Exception e1) {
				// Returns what was built so far: null if inflate itself threw, otherwise a row
				// lacking its holder tag.
				return messageItemLayout;
			}

		} else {

			try {
				messageItemLayout = (LinearLayout) convertView;

			} catch (Exception ex) {
				// A recycled view that is not a LinearLayout is handed back untouched.
				return convertView;
			}

		}

		// reuse views
		try {

			 
			// get views
			EventViewHolder viewHolder = (EventViewHolder) messageItemLayout.getTag();
			EventoApplicativo aev = events.get(position);
			String labelTemplate;
			String appNameLabel;
			String title;
			String text;
			Date tsInserimento;
			Date now;
			String fDate;
			
			// label data di inserimento evento
			TextView dataInserimentoEvento = viewHolder.dateView;

			// label titolo evento
			TextView titoloEvento = viewHolder.titleView;
			
			// label dell'evento applicativo
			TextView descrizioneEvento = viewHolder.descriptionView;
	        			
			// img applicazione sorgente
			ImageView imgTipoEvento = viewHolder.typeIcon;
	        			
			// espandi testo
			ImageView imgEspandiTesto = viewHolder.expandIcon;

			// dettaglio testo
			ImageView imgDettaglioTesto = viewHolder.detailIcon;

			// nuovo testo 
			ImageView imgDaLeggere = viewHolder.readIcon;
			
	        labelTemplate = LabelUtility.resolveLabel("label_notifica_ricevuta", messageItemLayout.getContext());
	        
	        
	        // Each package is asked of AppUtil once; later rows read the label from appNameCache.
	        if (!appNameCache.containsKey(aev.getPackageApp())) {
	        	appNameLabel = AppUtil.getAppLabel(context,aev.getPackageApp() );
	        	appNameCache.put(aev.getPackageApp(), appNameLabel);
	        } else {
	        	appNameLabel = appNameCache.get(aev.getPackageApp());
	        }
	        
	        // With a template such as "Message from {0}" and label "Mail", the title is "Message
	        // from Mail"; types other than 1 then replace it with their resolved type description.
	        title = MessageFormat.format(labelTemplate, appNameLabel);
	        if (aev.getTipoEventoApplicativoFk().longValue() != 1L)
	        	title = LabelUtility.resolveLabel(aev.getTipoEventoApplicativo().getDescrizioneTipoEvento(),context);
	    	titoloEvento.setText(title);
   
	    	text = aev.getDescrizione();
	        // Texts over 280 chars keep the first 279 plus " ... ": a 300-char text becomes 284
	        // chars, while one of exactly 280 is kept whole.
	        if (text.length()> 280) {
	        	text = text.substring(0,279) + " ... ";
	        	
	        } 
	        
	        // visualizza il pulsante dettaglio
	        imgDettaglioTesto.setOnClickListener(new DetailClickListener(this,aev));
	        // Rebound on every call, so a recycled row never opens the event it showed before.
	        imgDettaglioTesto.setVisibility(View.VISIBLE);
	        
	        tsInserimento = aev.getTsInserimento();
	        now = new Date();
	        
	        // Starts as the absolute date and is replaced by relative text when the event is under
	        // 28800 s (8 h) old, e.g. 3 h gives 10800 s; a future timestamp gives a negative age
	        // and also gets relative text.
	        fDate = dateFormat.format(tsInserimento);
	        
	        // negli ultimi 8 ore mostra il tempo relativo
	        if (((now.getTime() - tsInserimento.getTime()) / 1000L) < (3600 * 8)) {
	     	        	
	        	fDate = LabelUtility.formatRelativeTime(tsInserimento, dateFormat, this.context);
	        }
	        
	        descrizioneEvento.setText(text);
	        dataInserimentoEvento.setText(fDate);
	        titoloEvento.setText(title);

			// A recycled row drops the icon, read marker and icon click listener of its previous
			// event. For type 2 only the icon is set again.
			imgTipoEvento.setImageDrawable(null);
			imgTipoEvento.setOnClickListener(null);
			imgTipoEvento.setClickable(false);
			imgDaLeggere.setImageDrawable(null);
			// Type 2 gets only the info icon, with no click and no read marker; types other than 1
			// and 2 keep the cleared icon and marker.
			if (aev.getTipoEventoApplicativoFk().longValue() == 2L) {
				
				// info  
				imgTipoEvento.setImageDrawable(infoIcon);
				
				
			} else if (aev.getTipoEventoApplicativoFk().longValue() == 1L) {
				// messaggio
				Drawable appIcon;

				
		        if (!iconCache.containsKey(aev.getPackageApp())) {
		        	appIcon = AppUtils.getAppIcon(messageItemLayout.getContext(), aev.getPackageApp());
		        	iconCache.put(aev.getPackageApp(), appIcon);
		        } else {
		        	appIcon = iconCache.get(aev.getPackageApp());
		        }
				
				imgTipoEvento.setImageDrawable(appIcon);
				
				imgTipoEvento.setOnClickListener(new OpenAppIconListener(this,aev));
				
	
	        	// getEventoLetto is a nullable Boolean; null counts as unread and shows the
	        	// new-message icon.
	        	if (aev.getEventoLetto() != null && aev.getEventoLetto()) {
	        		imgDaLeggere.setImageDrawable(blankIcon);
	        	} else {
	        		imgDaLeggere.setImageDrawable(newIcon);
	        	}
				
			}

		} catch (Exception e2) {

		}
		// Exceptions while filling are swallowed, so a partly filled row can still be returned.
		return messageItemLayout;
	}
	
	
	
}
