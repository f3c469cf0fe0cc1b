/*
 * Lists voice commands, each row showing a VoiceCommandItem's name and description. getView
 * inflates the row layout only when no recycled row is given. When it does, it stores the row's
 * two TextViews in a CommandViewHolder tag, then fills them for the item at the position. Items
 * are cast to VoiceCommandItem, so the list must hold only those.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.elredex.read4me.LayoutIds;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.model.VoiceCommandItem;

import java.util.List;

/**
 * Adapter per la visualizzazione di comandi vocali all'interno di una lista
 * 
 */
public class VoiceCommandsAdapter extends BaseAdapter {

    /*
     * Il contesto 
     */
    private Context context;

    /*
     * La lista di oggetti da visualizzare
     */
    private List items;

    public VoiceCommandsAdapter(final Activity context, final List items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.

        // reuse views
        LinearLayout view = null;

        try {
            // A recycled row is reused as given; its tag must be a CommandViewHolder, which holds
            // for the rows this method inflated.
            view = (LinearLayout) convertView;
            if (view == null) {
                final LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                // Passing the parent with false gives the row the parent's layout params without
                // attaching it; the ListView attaches it itself.
                view = (LinearLayout) inflater.inflate(LayoutIds.elenco_comandi_vocali, parent,
                        false);

                final TextView nameView = view.findViewById(ViewIds.label_nome_comando);
                final TextView descriptionView = view
                        .findViewById(ViewIds.label_descrizione_comando);

                CommandViewHolder viewHolder = new CommandViewHolder();
                viewHolder.nameView = nameView;
                viewHolder.descriptionView = descriptionView;
                view.setTag(viewHolder);
            }

            // recupero l'oggetto
            final VoiceCommandItem voiceCommand = (VoiceCommandItem) getItem(position);

            // fill data
            CommandViewHolder viewHolder = (CommandViewHolder) view.getTag();

            final TextView nameView = viewHolder.nameView;
            final TextView descriptionView = viewHolder.descriptionView;

            nameView.setText(voiceCommand.getName());
            descriptionView.setText(voiceCommand.getDescription());
        } catch (final Exception e) {
            // se la vista riciclata non è utilizzabile restituisco quella originale
            if (view == null) {
                // A failed cast of convertView leaves view null, so the original convertView is
                // returned. A failure after the row is obtained still returns that row, possibly
                // with text from its previous item.
                return convertView;
            }
        }

        return view;
    }

}
