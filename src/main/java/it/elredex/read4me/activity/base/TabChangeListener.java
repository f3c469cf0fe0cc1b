/*
 * On each tab change, gives the newly shown view a slide-in animation when its index is above the
 * activity's lastTab and a slide-out one otherwise, then stores the new index.
 */
package it.elredex.read4me.activity.base;

import android.view.View;

class TabChangeListener implements android.widget.TabHost.OnTabChangeListener {
	
	final TabbedActivityBase activity;
	
	TabChangeListener(TabbedActivityBase activity) {
		this.activity = activity;
	}
	

	@Override
	public void onTabChanged(String tabId) {

		View newView = this.activity.getTabHost().getCurrentView();

		if (this.activity.getTabHost().getCurrentTab() > this.activity.lastTab) {
			newView.setAnimation(this.activity.createSlideInAnimation());
		}

		else {
			newView.setAnimation(this.activity.createSlideOutAnimation());
		}
		this.activity.lastTab = this.activity.getTabHost().getCurrentTab();
		
	}
}
