/*
 * Shows the user's referral code, lets them copy or share it, and keeps the referral reward and
 * referral count on screen live from the Firebase database. The code is the user name saved in
 * shared preferences, and it is also used as the key under UserDetails. onCreateView binds the
 * views, wires the copy and share buttons, and attaches one value listener to the database root.
 * That listener fills both counters and writes a zero referral count when none exists.
 * onDestroyView detaches the listener so it stops writing to views that are gone.
 */
package app.earn.screens;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solvezo.earnbitcoindaily.R;

/**
 * The public fields are set once in onCreateView. They are shared with the anonymous listeners and
 * with the static shareReferCode, which reads userName through the fragment it is given.
 */
public class ReferFragment extends Fragment {

    public TextView referCodeText,totalReferText,referPointText;
    public ImageView referCodeCopyButton,facebookButton, messengerButton, whatsappButton;

    public CardView shareLinkButton;

    public Animation copyAnimation;

    /**
     * The user's referral code, read from shared preferences in onCreateView; shareReferCode also
     * reads it from this field.
     */
    public String userName;
    /**
     * Kept as a field so onDestroyView can detach the same listener instance that onCreateView
     * attached.
     */
    public ValueEventListener referListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View referView =inflater.inflate(R.layout.fragment_refer, container, false);

        referCodeText=referView.findViewById(R.id.ReferPageReferCodeTextId);
        totalReferText=referView.findViewById(R.id.TotalReferTextId);
        referPointText=referView.findViewById(R.id.ReferPointTextId);
        referCodeCopyButton=referView.findViewById(R.id.ReferPageReferCodeCopyId);

        shareLinkButton=referView.findViewById(R.id.ReferPageShareLinkButtonId);

        facebookButton = referView.findViewById(R.id.facebook);
        messengerButton = referView.findViewById(R.id.messenger);
        whatsappButton = referView.findViewById(R.id.whatsapp);


        // WhatsApp, Facebook and Messenger all run shareReferCode. None of them targets its own
        // app; each opens the same system chooser.
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareReferCode(ReferFragment.this);
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareReferCode(ReferFragment.this);
            }
        });

        messengerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareReferCode(ReferFragment.this);
            }
        });

        // One animation instance is shared by the share card, which plays it on creation, and by
        // both click handlers.
        copyAnimation= AnimationUtils.loadAnimation(getContext(),R.anim.animation);

        shareLinkButton.startAnimation(copyAnimation);

        // The same "SaveUserName" preferences file and "UserName" key are read by the scratch and
        // spin screens. When the key is absent, the text "value not find" becomes the code shown
        // and the database key used below.
        SharedPreferences sharedPreferences= getActivity().getSharedPreferences("SaveUserName",Context.MODE_PRIVATE);
        userName=sharedPreferences.getString("UserName","value not find");

        referCodeText.setText(userName);

        referCodeCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The user name is passed as both the clip label and the copied text.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(userName,userName));

                referCodeCopyButton.startAnimation(copyAnimation);

                Toast.makeText(getContext(), "Copyed", Toast.LENGTH_SHORT).show();
            }
        });

        shareLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareLinkButton.startAnimation(copyAnimation);
                        final String appPackageName = getActivity().getApplicationContext().getPackageName();


                        // Builds the same ACTION_SEND text as shareReferCode, with the store link
                        // formed from this app's package name.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        String shareMessage= "Spin Lucky Wheel Earn Coins!\n" +
                                "Scratch the Card Earn Coins!\n" +
                                "Complete Survey Earn Coins!\n" +
                                "Install App Earn Coins!\n" +
                                "Use My Invite Code Earn Coins!\n" +
                                "My Code="+userName+"\n\nInstall Now :   https://play.google.com/store/apps/details?id="+appPackageName;

                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        // Wrapping the intent in createChooser makes the user pick a target app
                        // each time, titled with the app name.
                        startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
            }
        });
        // Referal Code Section

        DatabaseReference rootReference= FirebaseDatabase.getInstance().getReference();

        // Listens on the database root, so the whole tree arrives in each snapshot and any change
        // anywhere calls onDataChange again.
        referListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A missing AllWorkAmountSet/ReferAmount shows "0 Point"; a present value is shown
                // with " POINT" appended.
                if(dataSnapshot.child("AllWorkAmountSet").child("ReferAmount").getValue() != null) {
                    referPointText.setText(dataSnapshot.child("AllWorkAmountSet").child("ReferAmount").getValue() + " POINT");
                } else {
                    referPointText.setText("0" + " Point");

                }

                if(dataSnapshot.child("UserDetails").child(userName).child("TotalReferral").getValue() != null) {
                    totalReferText.setText(dataSnapshot.child("UserDetails").child(userName).child("TotalReferral").getValue().toString());
                } else {
                    // Writes "0" as a string when the user has no TotalReferral. That write
                    // changes the tree, so the next onDataChange takes the upper branch and shows
                    // the stored "0".
                    rootReference.child("UserDetails").child(userName).child("TotalReferral").setValue("0");
                    totalReferText.setText("0");
                }

            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        // Stays attached until onDestroyView removes it.
        rootReference.addValueEventListener(referListener);
        return referView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener by the same instance on the root reference stops further callbacks
        // into this view's TextViews.
        FirebaseDatabase.getInstance().getReference().removeEventListener(referListener);
    }
    /**
     * Static so that all three social buttons can share it. It needs the fragment to be attached,
     * because it calls getActivity(), getString and startActivity on it.
     */
    public static void shareReferCode(ReferFragment fragment) {
        final String appPackageName = fragment.getActivity().getApplicationContext().getPackageName();


        Intent intent = new Intent(Intent.ACTION_SEND);
        String shareMessage= "Spin Lucky Wheel Earn Coins!\n" +
                "Scratch the Card Earn Coins!\n" +
                "Complete Survey Earn Coins!\n" +
                "Install App Earn Coins!\n" +
                "Use My Invite Code Earn Coins!\n" +
                "My Code="+fragment.userName+"\n\nInstall Now :   https://play.google.com/store/apps/details?id="+appPackageName;

        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name));

        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.app_name)));
    }
}
