/*
 * Toggles the repeat button's selected state and copies it to the dialog's repeat button, so both
 * buttons show the same state.
 */
package it.elredex.read4me.activity;

import android.view.View;
import android.widget.Button;

class ToggleSelectClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;
    private final Button dialogRepeatButton;

    ToggleSelectClickListener(HomeActivity homeActivity, Button dialogRepeatButton)
    {
        this.homeActivity = homeActivity;
        this.dialogRepeatButton = dialogRepeatButton;
    }

    public void onClick(View v)
    {
        homeActivity.repeatButton.setSelected(!homeActivity.repeatButton.isSelected());
        // This is read after the toggle, so the dialog button gets the new state rather than the
        // old one.
        this.dialogRepeatButton.setSelected(homeActivity.repeatButton.isSelected());
    }
}
