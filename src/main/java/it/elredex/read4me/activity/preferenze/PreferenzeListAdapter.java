/*
 * Builds the rows of the settings list: one row per entry of the activity's impostazioni list,
 * followed by one extra row holding a save button. Each setting row is inflated as a text,
 * checkbox or spinner layout, chosen by the setting's type string. Its label comes from a string
 * resource named after the setting when one exists, and its value comes from the activity's
 * valuesByName map, which the click and selection listeners update. A PreferenceRowHolder tagged
 * on each row lets a recycled view be reused when its type matches. Checkbox and spinner rows also
 * hand views back to the activity, and their enabled state depends on other stored settings.
 */
package it.elredex.read4me.activity.preferenze;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;

import it.elredex.read4me.LayoutIds;
import it.elredex.read4me.StringResources;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.dao.Impostazioni;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.strings.StringSource;

class PreferenzeListAdapter implements ListAdapter {

    /**
     * Must be an Activity, because getView casts it to get a layout inflater.
     */
    Context context;

    final PreferenzeTabActivity activity;

    PreferenzeListAdapter(PreferenzeTabActivity activity, Context context) {

        this.activity = activity;
        this.context = context;

        Log.d("PreferenzeTabActivity","tabIndex: " + activity.tabIndex);
        Log.d("PreferenzeTabActivity","impostazioni size: "+activity.impostazioni.size());
    }


    /**
     * Observers are not stored, so the adapter never notifies anyone of data changes.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getCount() {

        // one row per setting plus the save button row
        Log.d("PreferenzeTabActivity","getCount: "+(activity.impostazioni.size()+1));
        // With three settings this returns 4; an empty list still gives 1, for the save row.
        return activity.impostazioni.size()+1;
    }

    @Override
    public Object getItem(int position) {

        Log.d("PreferenzeTabActivity","getItem("+position+")");
        // The index just past the last setting is the save row, and for it the position itself is
        // returned as an Integer instead of a setting.
        if (position == activity.impostazioni.size()) {

            return position;
        } else {

            return activity.impostazioni.get(position);
        }
    }

    @Override
    public long getItemId(int position) {

        Log.d("PreferenzeTabActivity","getItemId("+position+")");
        // The id is just the position, so with hasStableIds true a given id stands for the same
        // setting only while impostazioni keeps its order.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {

        PreferenceRowHolder rowHolder;

        TextView titleView ;

        // This runs on every call, so the activity must hold a ListView under this id, or the
        // lookup result is null and the call throws.
        Log.d("PreferenzeTabActivity","getView: position = "+position+" firstVisiblePosition ="+((ListView)activity.findViewById(ViewIds.PreferenzeListViewId)).getFirstVisiblePosition());
        Log.d("PreferenzeTabActivity","convertView nullo");

        // A fresh holder is made on each call; it is replaced by the recycled view's holder when
        // that view is reused.
        rowHolder = new PreferenceRowHolder(activity);

        View v;

        if(position < activity.impostazioni.size()) {

            // The setting's name is the fallback label if no matching string resource is found.
            String label = activity.impostazioni.get(position).getNome();

            titleView = null;

            Log.d("PreferenzeTabActivity", "position: " + position + " NOME: " + activity.impostazioni.get(position).getNome() + " TIPO: " + activity.impostazioni.get(position).getTipo()+" descrizione = "+label);

            // the label is the string resource named after the setting, if there is one
            try {
                // Reflection looks up a public field of StringResources with the setting's name.
                // If the field is missing, the exception is logged and the name stays as the
                // label.
                Field f = StringResources.class.getField(activity.impostazioni.get(position).getNome());
                label = activity.getString(f.getInt(null));
            }catch(Exception e) {
                Log.e("PreferenzeTabActivity",e.getMessage(),e);
            }

            // valueOf throws IllegalArgumentException for a type string that is not exactly one of
            // the four constant names, and NullPointerException for a null one.
            PreferenceType type = PreferenceType.valueOf(activity.impostazioni.get(position).getTipo());

            if(type.equals(PreferenceType.STRING) || type.equals(PreferenceType.INTEGER)) {

                // A recycled view is reused only when its holder's type matches; otherwise a new
                // row is inflated. The save row's holder has a null type, so it is never reused
                // for a setting row.
                if(convertView == null || ((PreferenceRowHolder)convertView.getTag()).type!=type) {

                    v = ((Activity) context).getLayoutInflater().inflate(LayoutIds.preferenze_tab_edittext_row, parent, false);

                    titleView = v.findViewById(ViewIds.id_preferenze_text);

                    TextView valueTextView = v.findViewById(ViewIds.id_preferenze_value);

                    rowHolder.titleView = titleView;

                    rowHolder.valueTextView = valueTextView;

                    // rowView points at the value view, not the whole row.
                    rowHolder.rowView = valueTextView;

                    rowHolder.type = type;

                    v.setTag(rowHolder);

                } else {

                    v = convertView;

                    rowHolder = (PreferenceRowHolder) v.getTag();

                    titleView = rowHolder.titleView;

                }

                // Title, tag and value are rebound on every call, so a reused row shows the
                // current position's setting.
                titleView.setText(label);
                rowHolder.valueTextView.setTag(activity.impostazioni.get(position).getNome());
                rowHolder.valueTextView.setText(activity.valuesByName.get(activity.impostazioni.get(position).getNome()));
                rowHolder.valueTextView.setTag(activity.impostazioni.get(position).getNome());

                // A new listener is built on each bind, capturing the current value and entity. It
                // replaces the one a recycled row carried, so clicks act on the setting now shown.
                ImpostazioneEditListener editListener = new ImpostazioneEditListener(activity, activity.valuesByName.get(activity.impostazioni.get(position).getNome()), rowHolder.valueTextView, context, activity.impostazioni.get(position));
                titleView.setOnClickListener(editListener);
                rowHolder.valueTextView.setOnClickListener(editListener);

            } else if(type.equals(PreferenceType.BOOLEAN)) {

                CheckBox cb;

                if(convertView == null || ((PreferenceRowHolder)convertView.getTag()).type!=type) {

                    v = ((Activity)context) .getLayoutInflater().inflate(LayoutIds.preferenze_tab_checkbox_row, parent, false);

                    titleView = v.findViewById(ViewIds.id_preferenze_text);
                    cb = v.findViewById(ViewIds.id_preferenze_value);

                    rowHolder.titleView = titleView;
                    rowHolder.checkBox = cb;
                    rowHolder.rowView = cb;
                    rowHolder.type =type;

                    v.setTag(rowHolder);

                } else {

                    v = convertView;

                    rowHolder = (PreferenceRowHolder) v.getTag();


                    titleView = rowHolder.titleView;
                    cb = rowHolder.checkBox;

                }

                titleView.setText(label);

                cb.setTag(activity.impostazioni.get(position).getNome());
                cb.setSaveEnabled(true);

                // Only a case-insensitive "true" checks the box; null, empty or any other text
                // leaves it unchecked.
                if("true".equalsIgnoreCase(activity.valuesByName.get(activity.impostazioni.get(position).getNome()))) {
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }

                // As with text rows, the listener is rebuilt per bind so a recycled checkbox acts
                // on the setting now shown.
                ImpostazioneCheckListener checkListener = new ImpostazioneCheckListener(activity, activity.valuesByName.get(activity.impostazioni.get(position).getNome()), cb, context, activity.impostazioni.get(position));
                cb.setOnClickListener(checkListener);

                // The activity keeps this checkbox. Its enabled state follows
                // "rimuovi_notifiche_acquisite" as read when the row is bound; a recycled checkbox
                // that showed it is enabled again and no longer kept.
                if(activity.impostazioni.get(position).getNome().equals("rimuovi_notifiche_acquisite_solo_dopo_lettura")) {

                    // only editable while the parent setting is on
                    activity.checkBox=cb;
                    if(SettingsUtil.readBooleanSetting("rimuovi_notifiche_acquisite")) {
                        cb.setEnabled(true);
                    } else {
                        cb.setEnabled(false);
                    }

                } else {

                    cb.setEnabled(true);
                    if(activity.checkBox == cb) {
                        activity.checkBox = null;
                    }
                }

            } else if(type.equals(PreferenceType.SPINNER)) {

                Spinner spinner;

                if(convertView == null || ((PreferenceRowHolder)convertView.getTag()).type != type) {

                    v = ((Activity)context).getLayoutInflater().inflate(LayoutIds.preferenze_tab_spinner_row, parent, false);

                    titleView = v.findViewById(ViewIds.id_preferenze_text);
                    spinner = v.findViewById(ViewIds.id_preferenze_value);

                    rowHolder.titleView = titleView;

                    rowHolder.spinner = spinner;

                    rowHolder.type = type;
                    StringSource valueHandler = null;

                    // This whole block runs only when a spinner row is first inflated.
                    try {

                        // the handler class filling the spinner is named by the setting
                        Class<?> valueHandlerClass = Class.forName(activity.impostazioni.get(position).getClasseGestore());

                        // The named class must implement StringSource and have a public
                        // constructor taking a Context and a Spinner.
                        valueHandler = (StringSource) valueHandlerClass.getConstructor(new Class[] {Context.class, Spinner.class}).newInstance(context, spinner);

                        Log.d("PreferenzeTabActivity", "updateSpinner: mappaValori.get(impostazioniDaEditare.get(position).getNome())="+activity.valuesByName.get(activity.impostazioni.get(position).getNome()));

                        // The handler is given the current stored value before the selection
                        // listener is attached.
                        valueHandler.dispatch(activity.valuesByName.get(activity.impostazioni.get(position).getNome()));

                        String keyImpostazione = activity.impostazioni.get(position).getNome();

                        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, valueHandler, keyImpostazione));

                        // The activity keeps only the most recently inflated spinner. Its enabled
                        // state follows "bt_name_device_auto" as read at inflation time.
                        activity.spinner = spinner;

                        if (SettingsUtil.readBooleanSetting("bt_name_device_auto")) {

                            activity.spinner.setEnabled(false);
                        } else {

                            activity.spinner.setEnabled(true);
                        }

                    } catch(Exception e) {

                        // On any failure, the steps after the failing one are skipped. The
                        // holder's handler may stay null, the spinner may have no selection
                        // listener, and activity.spinner may not point at it.
                        Log.e("PreferenzeTabActivity","Errore nella creazione del gestore spinner", e);

                    }

                    rowHolder.spinnerHandler = valueHandler;

                    rowHolder.rowView = spinner;

                    v.setTag(rowHolder);

                } else {

                    // A reused spinner keeps the handler, listener and enabled state set when it
                    // was inflated; only its title, tag and prompt are rebound below.
                    v = convertView;

                    rowHolder = (PreferenceRowHolder) v.getTag();


                    titleView = rowHolder.titleView;
                    spinner = rowHolder.spinner;

                }

                titleView.setText(label);
                spinner.setTag(activity.impostazioni.get(position).getNome());
                // The prompt is fixed text, the same for every spinner setting.
                spinner.setPrompt("Bluetooth device");


            } else {

                v = convertView;
            }

            // Only setting rows record the entity id in the holder; the save row's holder keeps a
            // null id.
            rowHolder.id = activity.impostazioni.get(position).getId();

        } else {

            // last row: the save button, kept hidden
            LinearLayout saveRowLayout = new LinearLayout(context);

            // The save row is built anew on every call and never taken from convertView.
            Button saveButton = new Button(context);
            saveButton.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, 1));

            saveButton.setText(LabelUtility.resolveLabel("label_salva", context));
            // The button reuses the title view's id.
            saveButton.setId(ViewIds.id_preferenze_text);
            saveButton.setEnabled(true);
            saveButton.setClickable(true);
            // A click opens the save confirmation dialog through SaveClickListener.
            saveButton.setOnClickListener(new SaveClickListener(activity));
            saveButton.setTextSize(16);
            saveButton.setVisibility(View.GONE);

            rowHolder.titleView = null;
            rowHolder.rowView = saveButton;
            saveRowLayout.addView(saveButton);
            // The tag lets the reuse checks on setting rows read a holder from this view too; its
            // null type makes them inflate a fresh row instead.
            saveRowLayout.setTag(rowHolder);

            v = saveRowLayout;
        }
        return v;
    }

    @Override
    public int getItemViewType(int position) {

        // Every row, the save row too, shares the one view type.
        return 0;
    }

    @Override
    public int getViewTypeCount() {

        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Never reports empty, because the save row is always present.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }
}
