/*
 * Dialog button listener that does nothing on click; the RedeemFragment passed to it is ignored.
 */
package app.earn.screens;

import android.content.DialogInterface;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(RedeemFragment fragment) {

    }
    @Override
    public void onClick (DialogInterface dialog,int which){


    }
}
