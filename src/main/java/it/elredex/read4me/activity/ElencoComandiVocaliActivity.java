/*
 * Lists voice commands under a category spinner: position 0 shows all commands, 1 general voice
 * commands, 2 vehicle commands. filterCommands empties the shared commands list and appends the
 * chosen groups. Each entry is a VoiceCommandItem built by addCommandGroup from the resolved,
 * lowercased labels of one or more keys, plus a description looked up under the first key with
 * "_spiegazione" appended. If that description key is not resolved, a shared placeholder text is
 * used instead. refreshCommands re-filters the list and sets a new adapter.
 */
package it.elredex.read4me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.Spinner;

import it.elredex.read4me.LayoutIds;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.activity.base.Read4MeActivityBase;
import it.elredex.read4me.model.VoiceCommandItem;
import it.elredex.read4me.licensing.AppUtil;
import it.elredex.read4me.licensing.LabelUtility;

import java.util.ArrayList;
import java.util.List;

public class ElencoComandiVocaliActivity extends Read4MeActivityBase
{
    private ListView listView;
    private Spinner categorySpinner;
    
    /**
     * Raw list of VoiceCommandItem entries. It is reused across refreshes, and filterCommands
     * clears it first, so entries are not duplicated.
     */
    List commands = new ArrayList();
    
    void refreshCommands()
    {   
		filterCommands();
		VoiceCommandsAdapter voiceCmdAdapter = new VoiceCommandsAdapter(this, commands);		
        listView.setAdapter(voiceCmdAdapter);        
        listView.invalidate();
    }   
    
    /**
     * Needs at least one key, since the first key also names the description. For ("esci",
     * "chiudi"), each key is resolved and lowercased, the two labels are joined as "label1,
     * label2", and the description is looked up at "esci_spiegazione".
     */
    private void addCommandGroup(Context context, String ... commandGroup) {

    	String commandGroupLabelKey = commandGroup[0];
    	String commandGroupDescriptionKey = commandGroupLabelKey + "_spiegazione";
    	String commandGroupDescription = LabelUtility.resolveLabel(commandGroupDescriptionKey, context);
    	String commandGroupLabel = "";
    	
    	for(String command : commandGroup)
    	{
    		// The separator goes only before the second and later labels.
    		if(commandGroupLabel.isEmpty() == false)
    		{
    			commandGroupLabel += ", ";
    		}
    		
    		String commandLabel = LabelUtility.resolveLabel(command, context);
    		commandGroupLabel += commandLabel.toLowerCase();
    	}
    	
    	// resolveLabel returning the key unchanged is treated as a missing label.
    	if(commandGroupDescription.equals(commandGroupDescriptionKey))
    	{
    		// Il testo descrizione che genero non esiste, quindi aggiungo una dicitura comune
    		commandGroupDescription = LabelUtility.resolveLabel("label_nessuna_descrizione", context);    		
    	}
    	
    	VoiceCommandItem voiceCommand = new VoiceCommandItem(commandGroupLabel, commandGroupDescription);
    	
		commands.add(voiceCommand);    	
    }

    private void addCommand(String command, Context context) {
    	
    	addCommandGroup(context, command);
    }

    /**
     * Appends to the shared list without clearing it, so it relies on filterCommands to clear the
     * list first; it returns that same list.
     */
    private List getVoiceCommands() {
    	
        if(commands != null)
        {
        	addCommand("ascolta_comando", getApplicationContext());
        	addCommand("aspetta", getApplicationContext());
        	addCommandGroup(getApplicationContext(), "a_dopo", "niente", "nulla", "fermati", "stop");
        	addCommandGroup(getApplicationContext(), "esci", "chiudi");
        	addCommandGroup(getApplicationContext(), "leggi", "prossimo", "continua");
        	addCommand("avanti", getApplicationContext());
        	addCommand("indietro", getApplicationContext());
        	addCommand("ripeti", getApplicationContext());
        	addCommand("salta", getApplicationContext());
        	addCommand("tutti", getApplicationContext());
        	addCommand("prossima_pagina", getApplicationContext());
        	addCommand("precedente_pagina", getApplicationContext());
        	addCommand("prossima_email", getApplicationContext());
        	addCommand("precedente_email", getApplicationContext());
        	addCommand("sblocca_schermo", getApplicationContext());
        	addCommand("blocca_schermo", getApplicationContext());
        	addCommandGroup(getApplicationContext(), "apri", "vai");
        	addCommand("elenco_notifiche", getApplicationContext());
            addCommand("precedente_app", getApplicationContext());
            addCommandGroup(getApplicationContext(), "smart", "control");
            addCommand("si", getApplicationContext());
            addCommand("no", getApplicationContext());
        	addCommand("senza_regola", getApplicationContext());
        }
        
        return commands;    	
    }

    /**
     * Appends only, like getVoiceCommands; the caller must clear the list first.
     */
    private List getVehicleCommands() {
    	
        if(commands != null)
        {
        	// Vehicle commands
        	addCommand("prestazioni", getApplicationContext());
        	addCommand("consumi", getApplicationContext());
        	addCommand("mappa", getApplicationContext());
        	addCommand("cronometro", getApplicationContext());
        	addCommand("dpf", getApplicationContext());
        	addCommand("startstop", getApplicationContext());
        	addCommand("parametri", getApplicationContext());
        	addCommand("storico", getApplicationContext());
        	addCommand("rifornimenti", getApplicationContext());
        	addCommand("profili", getApplicationContext());
        	addCommand("impostazioni", getApplicationContext());
        	addCommand("attiva_lettura", getApplicationContext());
        	addCommand("disattiva_lettura", getApplicationContext());
        	addCommand("attiva_visualizzazione", getApplicationContext());
        	addCommand("disattiva_visualizzazione", getApplicationContext());
        	addCommand("info_viaggio", getApplicationContext());
        	addCommand("info_consumo", getApplicationContext());
        	addCommand("info_autonomia", getApplicationContext());
        	addCommand("info_velocita", getApplicationContext());
        	addCommand("info_parametri", getApplicationContext());
        	addCommand("info_stile_di_guida", getApplicationContext());
        }
        
        return commands;    	
    }
    
    /**
     * With no spinner the position stays 0, so both groups are shown; spinner positions above 2
     * leave the list empty.
     */
    List filterCommands()
    {
    	int index = 0;
    	
        if(commands != null)
        {
        	commands.clear();
        	
        	if(categorySpinner != null)
        	{
        		index = categorySpinner.getSelectedItemPosition();
        	}
        	
        	if(index == 0)
        	{
        		getVoiceCommands();
        		getVehicleCommands();
        	}
        	else if(index == 1)
        	{
        		getVoiceCommands();
        	}
        	else if(index == 2)
        	{
        		getVehicleCommands();
        	}
        }
        
        return commands;
    }

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.finish();
    }

	@Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

       // Called after super.onCreate but before setContentView, because a window feature must be
       // requested before content is added.
       requestWindowFeature(Window.FEATURE_NO_TITLE);
       setContentView(LayoutIds.info_comandi_vocali);
       listView = findViewById(ViewIds.lv_comandi_vocali);
       categorySpinner = findViewById(ViewIds.spinner_app_comandi_vocali);
          
       try
       {
	       // The list is filled before the spinner listener is attached.
	       refreshCommands();
	
	       AppUtil.applyTypeface(this, 3);
	       
	       if(categorySpinner != null)
	       {
	    	   categorySpinner.setOnItemSelectedListener(new ElencoComandiVocaliSelectionListener(this));
	       }
       }
       catch(Exception e)
       {
    	   e.printStackTrace();
       }
    }
	   
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	}
}
