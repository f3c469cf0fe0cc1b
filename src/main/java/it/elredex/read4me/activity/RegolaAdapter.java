/*
 * List adapter for rules. The base adapter fills the name label from owner.names. getView then
 * loads the rule whose id sits at the same position in owner.ruleIds, and fills in the short
 * description, the labels of the associated apps and an on/off icon.
 */
package it.elredex.read4me.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.elredex.read4me.ViewIds;
import it.elredex.read4me.dao.ApplicazioneRegola;
import it.elredex.read4me.dao.Regola;
import it.elredex.read4me.LayoutIds;
import it.elredex.read4me.DrawableResources;
import it.elredex.read4me.service.Read4MeService;

/**
* Mostra il nome della regola, un'immagine rappresentante lo stato
* (attiva/inattiva) e l'elenco delle app associate.
*/
class RegolaAdapter extends ArrayAdapter {
		final ElencoRegoleActivity owner;
		
		RegolaAdapter(ElencoRegoleActivity owner) {
			// owner.names and owner.ruleIds must be parallel arrays, since one position indexes
			// both.
			super(owner, LayoutIds.elenco_regole, ViewIds.label_nome_regola_elenco,owner.names);
			this.owner = owner;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = super.getView(position, convertView, parent);
			long ruleId = owner.ruleIds[position];
			// The rule is loaded from the DAO for every row drawn; the id must exist, because
			// regola is used below without a null check.
			Regola regola = Read4MeService.getDaoSession().getRegolaDao().load(ruleId);
			
			TextView textView = row.findViewById(ViewIds.descrizione_regola);
			textView.setText((regola.getDescrizioneBreve()!=null)?regola.getDescrizioneBreve():"");
			
			String appLabels="";
			if(regola.getApplicazioni()!=null&&regola.getApplicazioni().size()>0)
				for(ApplicazioneRegola app:regola.getApplicazioni()){
					if(!appLabels.isEmpty())
						appLabels+=", ";
					// Labels come from ElencoRegoleActivity's static packageLabels map and are
					// joined with ", ": two apps give "A, B", and no apps gives " --- ".
					appLabels+=(String) ElencoRegoleActivity.packageLabels.get(app.getPackagName());
				}
			if(appLabels.isEmpty())
				appLabels=" --- ";
			
			textView = row.findViewById(ViewIds.descrizione_elenco_app);
			textView.setText(appLabels);
			ImageView statoImageView = row.findViewById(ViewIds.img_on_off);
			// A null attivo flag counts as inactive and shows the disable icon.
			if(regola.getAttivo()!=null&&regola.getAttivo())
				statoImageView.setImageDrawable(owner.getApplicationContext().getResources().getDrawable(DrawableResources.enable));
			else
				statoImageView.setImageDrawable(owner.getApplicationContext().getResources().getDrawable(DrawableResources.disable));
			return(row);
		}

	}
