/*
 * Handler for the spin limit dialog's button. It keeps no reference and does nothing, so the
 * button only closes the dialog.
 */
package app.earn.screens;

import android.content.DialogInterface;

public class SpinDialogClickListener implements DialogInterface.OnClickListener {

    public SpinDialogClickListener(SpinFragment spinFragment) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
