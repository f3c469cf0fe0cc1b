package it.elredex.read4me.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

// riferimenti alle view di una riga della lista eventi
class EventViewHolder {						
	/**
	 * Filled once when a row is inflated, then read back from the row's tag each time the row is
	 * reused.
	 */
	TextView dateView;
	TextView titleView;
	TextView descriptionView;
	ImageView typeIcon ;
	ImageView expandIcon;
	ImageView detailIcon;
	ImageView readIcon;
}
