/*
 * Shows the user's points, name and email, and turns a tap on one of six reward cards into a
 * withdrawal request stored in the Firebase Realtime Database. onCreateView binds the views, warns
 * if no network is active, and loads the saved user name from SharedPreferences. It then registers
 * a listener on the database root, which onDestroyView removes again, and attaches one click
 * handler per card. Each handler checks the on-screen points against its price and asks for a
 * payout address. On confirmation it reads the root once: if no withdrawal date is stored for the
 * user, it writes the request fields and the reduced balance, otherwise it refuses. The userName
 * field is the shared state every database path is built from, so it must be loaded before any
 * listener or click runs.
 */
package app.earn.screens;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.google.android.material.snackbar.Snackbar;
import com.solvezo.earnbitcoindaily.R;

import java.util.Calendar;

/**
 * Holds the cards and text views in fields so the anonymous listeners created in onCreateView can
 * still reach them after that method returns; all of this state is rebuilt each time onCreateView
 * runs.
 */
public class RedeemFragment extends Fragment {

    /**
     * Six reward tiers, each with its own click handler and a fixed point price: 6700, 19000 and
     * 43000 for the PayPal cards, and 1000, 5000 and 10000 for the paytm cards.
     */
    public CardView paypal6700Card , paypal19000Card, paypal43000Card ,  paytm1000Card , paytm5000Card , paytm10000Card;
    /**
     * mainPoints is read back by every card handler as the spendable balance, so its text has to
     * be a plain integer string by the time a card is tapped.
     */
    public TextView homePointsText, mainPoints , usernameText , gmailText , rupeeTotal ,dollarTotal ;
    /**
     * Set once in onCreateView and used as the child key under both UserDetails and
     * WithdrawRequest/Withdraw, so it decides which records every read and write in this class
     * touches.
     */
    public String userName  ;
    /**
     * Kept in a field so onDestroyView can pass the exact instance that was registered to
     * removeEventListener; a different instance would leave the registration active.
     */
    public UserDetailsListener userDetailsListener;

    /**
     * The framework recreates fragments through a public no-argument constructor, so nothing is
     * passed in here and all setup happens in onCreateView.
     */
    public RedeemFragment(){

    }

    /**
     * Builds the screen in a fixed order: inflate and bind views, warn if offline, load userName,
     * register the root listener, then attach one click handler per card. userName must be loaded
     * before the handlers because they read it each time a database path is built.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view =  inflater.inflate(R.layout.fragment_redeem, container, false);
        // paypal
        paypal6700Card = view.findViewById(R.id.paypal6700);
        paypal19000Card= view.findViewById(R.id.paypal19000);
        paypal43000Card= view.findViewById(R.id.paypal43000);

        // paytm
        paytm1000Card =view.findViewById(R.id.paytm1000);
        paytm5000Card= view.findViewById(R.id.paytm5000);
        paytm10000Card= view.findViewById(R.id.paytm10000);


        // show user info
        homePointsText = view.findViewById(R.id.HomePageMainPointId1);
        // The balance view whose text every card handler parses with Integer.parseInt before
        // deciding whether a tier is affordable.
        mainPoints = view.findViewById(R.id.WithdrawhPageMainPoint);
        usernameText =view.findViewById(R.id.usernameid1);
        gmailText =view.findViewById(R.id.gmailidtext1);
        rupeeTotal=view.findViewById(R.id.TotalRupee);
        dollarTotal=view.findViewById(R.id.TotalDollar);

        // cheak network
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, and that null is the only
        // case this block reacts to.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if(netInfo != null) {
            if (netInfo.getType() != ConnectivityManager.TYPE_WIFI)

                netInfo.getType();
        }else {
            // The dialog only informs the user. Setup continues below regardless, so the database
            // listener is registered and the cards become clickable even while offline.
            ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setTitle("No connection");
            progressDialog.setIcon(R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24);
            progressDialog.setMessage("Please turn on your internet or wifi connection");
            progressDialog.show();
        }

        // read user info from locals
        SharedPreferences sharedPreferencesuser = getActivity().getSharedPreferences("SaveUserName", Context.MODE_PRIVATE);
        // If nothing was saved under this key, the fallback text is used as it stands, both as the
        // displayed name and as the database key.
        userName = sharedPreferencesuser.getString("UserName", "value not find");
        usernameText.setText(userName);

        // read db
        DatabaseReference database = FirebaseDatabase.getInstance().getReference();
        ValueEventListener UpdateListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // get other info
                String amount = dataSnapshot.child("UserDetails").child(userName).child("Amount").getValue().toString();
                String dolarpoints = dataSnapshot.child("UserDetails").child(userName).child("Dolar").getValue().toString();
                String rupee = dataSnapshot.child("UserDetails").child(userName).child("Rupee").getValue().toString();

                String email = dataSnapshot.child("UserDetails").child(userName).child("Gmail").getValue().toString();
                gmailText.setText(email);

                // show user info
                mainPoints.setText(amount);
                rupeeTotal.setText(rupee);
                dollarTotal.setText(dolarpoints);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // register the listener for value changes
        userDetailsListener = new UserDetailsListener(this);
        // Registered on the database root, so it is notified of changes anywhere in the tree; it
        // stays registered until onDestroyView removes this same instance.
        database.addValueEventListener(userDetailsListener);

        // Tier priced at 6700 points. The same flow repeats for the other five cards, and only the
        // price, the dialog text and the stored labels differ, so a change to this flow usually
        // has to be made in all six handlers.
        paypal6700Card.setOnClickListener(new View.OnClickListener() {
           // paypal 6700 amount
            final String price = "6700";
            @Override
            public void onClick(View v) {

                // Integer.parseInt throws NumberFormatException if the displayed text is empty or
                // not a plain integer, so this relies on the balance view already holding a
                // number.
                int value1 = Integer.parseInt(mainPoints.getText().toString());
                // The price is kept as a String and parsed on every tap. A shown balance of 7000
                // passes against 6700, while 6699 falls through to the Not enough balance
                // snackbar.
                if (value1 >= Integer.parseInt(price)){
                    // show paypal gmail
                    final EditText editText = new EditText(getContext());
                    editText.setHint("Enter Paypal email");

                    // The EditText is the dialog's only content view; its text is read by the
                    // confirm listener when SURE is pressed, not when the dialog is built.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("$0.50 Paypal ");
                    builder.setView(editText);

                    // Runs only after the user confirms. It validates the address, then does one
                    // read of the whole database before deciding whether to write anything.
                    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Only an exactly empty string is rejected; input made only of spaces
                            // passes and is stored as the address.
                            if (editText.getText().toString().equals("")){
                                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Faild!  Please fill payment method", Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.RED);
                                snackbar.show();
                            }
                            else{

                                // Only shows a dialog when no network is active and does not
                                // return early, so the read below is issued either way.
                                checkNetwork(RedeemFragment.this);

                                // A new root reference that hides the outer one; every write in
                                // the callback below goes through it.
                                final DatabaseReference database = FirebaseDatabase.getInstance().getReference();
                                // A single-value listener fires once and then detaches, so the
                                // writes made inside the callback do not trigger it again.
                                database.addListenerForSingleValueEvent(new ValueEventListener() {

                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        // check withdraw or mot
                                        Object withdrawDate = dataSnapshot.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").getValue();

                                        // Any stored Date value blocks a new request, whatever its
                                        // content; only a missing node lets the request through.
                                        if (withdrawDate  == null){

                                            // today time get
                                            Calendar c = Calendar.getInstance();
                                            int dateget1 = c.get(Calendar.DAY_OF_MONTH);
                                            // Calendar.MONTH is zero-based, so one is added. Day 7
                                            // of the first month yields the prefix 7|1| in the
                                            // stored string.
                                            int monthget1 = c.get(Calendar.MONTH) + 1;
                                            int yearget1 = c.get(Calendar.YEAR);

                                            // The request node is keyed only by user name, so each
                                            // user has at most one request record, and a new
                                            // request overwrites its fields.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Paypal Gmail").setValue(editText.getText().toString());

                                            // This Amount child holds a display label, not a
                                            // number, unlike the Amount child under UserDetails
                                            // that holds the balance.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Amount").setValue("Paypal 0.50$");

                                            // Its presence is exactly what the null check above
                                            // looks for, so after this write every later attempt
                                            // takes the Failed branch until the node is removed.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(dateget1+"|"+monthget1+"|"+yearget1);

                                            // deduct amount
                                            String amount = dataSnapshot.child("UserDetails").child(userName).child("Amount").getValue().toString();

                                            // The balance comes from the snapshot just read, not
                                            // from the view, and is stored back as an Integer:
                                            // 7000 stored minus 6700 writes 300. Each setValue is
                                            // a separate write, and none waits for the one before
                                            // it to finish.
                                            database.child("UserDetails").child(userName).child("Amount").setValue(Integer.parseInt(amount) - Integer.parseInt(price));

                                            // data added
                                            showSuccessDialog(RedeemFragment.this);

                                        }

                                        else{

                                            // Reached when a Date is already stored; nothing is
                                            // written and the balance is left unchanged.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!");
                                            builder.setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!");

                                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            };
                                            // The Ok listener is empty because AlertDialog buttons
                                            // dismiss their dialog on their own.
                                            builder.setPositiveButton("Ok", okListener);
                                            builder.create().show();

                                        }

                                    }

                                    // A cancelled read is ignored, so no request is written and no
                                    // message is shown to the user.
                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                    }

                                });
                            }

                        }
                    };
                    // SURE is the only button that leads to a database read; the check against the
                    // displayed balance has already passed by this point.
                    builder.setPositiveButton("SURE", positiveListener);

                    // Empty listener: pressing EDIT just dismisses the dialog and discards the
                    // typed address, so the user has to tap the card again to re-enter it.
                    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };
                    builder.setNegativeButton("EDIT", negativeListener);

                    // A new EditText and dialog are built on every tap, so no input carries over
                    // from an earlier attempt.
                    builder.create().show();
                }

                else{

                    // Shown when the parsed balance is below the price; no dialog is built and
                    // nothing is read or written.
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Not enough balance", Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.RED);
                    snackbar.show();
                }

            }
        });

        // Tier priced at 19000 points; the dialog shows $2.00 Paypal and the request stores the
        // label Paypal 2.00$. Otherwise the flow matches the 6700 handler.
        paypal19000Card.setOnClickListener(new View.OnClickListener() {
            // paypal 19000 amount
            String price = "19000";

            @Override
            public void onClick(View v) {
                // Same parse as the other tiers; an empty or non-numeric balance text throws here
                // before any dialog is built.
                int value1 = Integer.parseInt(mainPoints.getText().toString());
                // The comparison is >=, so a balance of exactly 19000 passes and 18999 does not.
                if (value1 >= Integer.parseInt(price)){
                    // show paypal gmail
                    final EditText editText = new EditText(getContext());
                    editText.setHint("Enter Paypal email");

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // This text is only shown in the dialog; the request record stores the
                    // separate label written further down.
                    builder.setMessage("$2.00 Paypal ");
                    builder.setView(editText);

                    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Empty input shows the snackbar and skips the read entirely, so the
                            // dialog closes without anything being written.
                            if (editText.getText().toString().equals("")){
                                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Faild!  Please fill payment method", Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.RED);
                                snackbar.show();
                            }
                            else{

                                // Warns only; the single read below is still issued even with no
                                // active network.
                                checkNetwork(RedeemFragment.this);

                                final DatabaseReference database = FirebaseDatabase.getInstance().getReference();
                                // One read of the root gives both the pending-request check and
                                // the current balance from the same snapshot.
                                database.addListenerForSingleValueEvent(new ValueEventListener() {

                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        // check withdraw or mot
                                        Object withdrawDate = dataSnapshot.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").getValue();

                                        // Any existing Date for this user blocks the request,
                                        // whichever tier created it.
                                        if (withdrawDate  == null){

                                            // today time get
                                            Calendar c = Calendar.getInstance();
                                            int dateget1 = c.get(Calendar.DAY_OF_MONTH);
                                            // Zero-based month plus one, so the stored middle part
                                            // runs from 1 to 12.
                                            int monthget1 = c.get(Calendar.MONTH) + 1;
                                            int yearget1 = c.get(Calendar.YEAR);

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Paypal Gmail").setValue(editText.getText().toString());

                                            // Tier label for this card; it replaces whatever
                                            // Amount label an earlier request left at the same
                                            // node.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Amount").setValue("Paypal 2.00$");

                                            // Written so the next attempt sees a pending request
                                            // and is refused.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(dateget1+"|"+monthget1+"|"+yearget1);

                                            // deduct amount
                                            String amount = dataSnapshot.child("UserDetails").child(userName).child("Amount").getValue().toString();

                                            // With 25000 stored, this writes 25000 minus 19000,
                                            // which is 6000.
                                            database.child("UserDetails").child(userName).child("Amount").setValue(Integer.parseInt(amount) - Integer.parseInt(price));

                                            // data added
                                            showSuccessDialog(RedeemFragment.this);

                                        }

                                        else{

                                            // Refusal dialog for a pending request; the balance is
                                            // not touched on this path.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!");
                                            builder.setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!");

                                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            };
                                            builder.setPositiveButton("Ok", okListener);
                                            // Shown on top of the fragment; its Ok button only
                                            // dismisses it.
                                            builder.create().show();

                                        }

                                    }

                                    // As with the other tiers, a cancelled read ends silently
                                    // without any write.
                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                    }

                                });
                            }

                        }
                    };
                    // Confirm button; the validation and the database read happen in its listener.
                    builder.setPositiveButton("SURE", positiveListener);

                    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };

                    // EDIT only dismisses the dialog, because its listener is empty.
                    builder.setNegativeButton("EDIT", negativeListener);

                    builder.create().show();

                }
                else{

                    // Reached when the displayed balance is below 19000.
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Not enough balance", Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.RED);
                    snackbar.show();
                }
            }
        });

        // Tier priced at 43000 points; the dialog shows $5.00 Paypal and the request stores Paypal
        // 5.00$.
        paypal43000Card.setOnClickListener(new View.OnClickListener() {
            // paypal 43000 amount
            String price = "43000";

            @Override
            public void onClick(View v) {
                // Reads the balance from the view, not from the database, so the check uses
                // whatever value was last shown.
                int value1 = Integer.parseInt(mainPoints.getText().toString());
                // A shown balance of 42999 fails and 43000 passes.
                if (value1 >= Integer.parseInt(price)){
                    // show paypal gmail
                    final EditText editText = new EditText(getContext());
                    editText.setHint("Enter Paypal email");

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Dialog text for this tier; the stored label is set separately below.
                    builder.setMessage("$5.00 Paypal ");
                    builder.setView(editText);

                    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Only an exactly empty string is refused; any other text, including
                            // spaces, goes on to the read.
                            if (editText.getText().toString().equals("")){
                                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Faild!  Please fill payment method", Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.RED);
                                snackbar.show();
                            }
                            else{

                                // Reports only a missing connection and does not stop the request.
                                checkNetwork(RedeemFragment.this);

                                final DatabaseReference database = FirebaseDatabase.getInstance().getReference();
                                // Fires once with a snapshot of the whole tree, then detaches.
                                database.addListenerForSingleValueEvent(new ValueEventListener() {

                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        // check withdraw or mot
                                        Object withdrawDate = dataSnapshot.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").getValue();

                                        // An absent Date is the only case in which the request
                                        // fields and the new balance are written.
                                        if (withdrawDate  == null){

                                            // today time get
                                            Calendar c = Calendar.getInstance();
                                            int dateget1 = c.get(Calendar.DAY_OF_MONTH);
                                            int monthget1 = c.get(Calendar.MONTH) + 1;
                                            int yearget1 = c.get(Calendar.YEAR);

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Paypal Gmail").setValue(editText.getText().toString());

                                            // Label for the 43000 tier, stored next to the address
                                            // and the date.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Amount").setValue("Paypal 5.00$");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(dateget1+"|"+monthget1+"|"+yearget1);

                                            // deduct amount
                                            String amount = dataSnapshot.child("UserDetails").child(userName).child("Amount").getValue().toString();

                                            // With 50000 stored, this writes 50000 minus 43000,
                                            // which is 7000.
                                            database.child("UserDetails").child(userName).child("Amount").setValue(Integer.parseInt(amount) - Integer.parseInt(price));

                                            // data added
                                            showSuccessDialog(RedeemFragment.this);

                                        }

                                        else{

                                            // Nothing is written on this path; the dialog explains
                                            // that the earlier request must finish first.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!");
                                            builder.setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!");

                                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            };
                                            builder.setPositiveButton("Ok", okListener);
                                            builder.create().show();

                                        }

                                    }

                                    // Cancelled reads are ignored here as in every tier.
                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                    }

                                });
                            }

                        }
                    };
                    builder.setPositiveButton("SURE", positiveListener);

                    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };

                    // Dismiss-only button; the typed address is lost.
                    builder.setNegativeButton("EDIT", negativeListener);

                    builder.create().show();

                }
                else{

                    // Insufficient balance: only a snackbar is shown, and no database access
                    // happens.
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Not enough balance", Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.RED);
                    snackbar.show();
                }
            }
        });

        // Tier priced at 1000 points. Unlike the PayPal cards, it asks for a Bitcoin identifier
        // and stores it under the Bitcoin Id key instead of Paypal Gmail.
        paytm1000Card.setOnClickListener(new View.OnClickListener() {
            // paytm 1000 amount
            String price = "1000";

            @Override
            public void onClick(View v) {
                // Same integer parse of the displayed balance as every other tier.
                int value1 = Integer.parseInt(mainPoints.getText().toString());
                // The lowest price, so a shown balance of exactly 1000 already passes.
                if (value1 >= Integer.parseInt(price)){
                    // ask for bitcoin id
                    final EditText editText = new EditText(getContext());
                    // The hint only guides the user; the input is not checked beyond being
                    // non-empty.
                    editText.setHint("Enter Bitcoin No");

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Dialog text for this tier; the same string is also stored as the request
                    // amount below.
                    builder.setMessage("$ 0.1 Bitcoin ");
                    builder.setView(editText);

                    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // An empty identifier stops here with a snackbar and no read.
                            if (editText.getText().toString().equals("")){
                                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Faild!  Please fill payment method", Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.RED);
                                snackbar.show();
                            }
                            else{

                                // Warns only, without stopping the read below.
                                checkNetwork(RedeemFragment.this);

                                final DatabaseReference database = FirebaseDatabase.getInstance().getReference();
                                // A one-time read of the root supplies both the pending check and
                                // the current balance.
                                database.addListenerForSingleValueEvent(new ValueEventListener() {

                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        // check withdraw or mot
                                        Object withdrawDate = dataSnapshot.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").getValue();

                                        // Blocks when any Date is stored for this user, including
                                        // one left by a PayPal request.
                                        if (withdrawDate  == null){

                                            // today time get
                                            Calendar c = Calendar.getInstance();
                                            int dateget1 = c.get(Calendar.DAY_OF_MONTH);
                                            // Month plus one because Calendar counts months from
                                            // zero.
                                            int monthget1 = c.get(Calendar.MONTH) + 1;
                                            int yearget1 = c.get(Calendar.YEAR);

                                            // The identifier goes under Bitcoin Id; the other
                                            // request fields are written to the same user-keyed
                                            // node.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Bitcoin Id").setValue(editText.getText().toString());

                                            // Stores the same text that the dialog showed as the
                                            // amount label.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Amount").setValue("$ 0.1 Bitcoin ");

                                            // Marks the request as pending for the check on the
                                            // next attempt.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(dateget1+"|"+monthget1+"|"+yearget1);

                                            // deduct amount
                                            String amount = dataSnapshot.child("UserDetails").child(userName).child("Amount").getValue().toString();

                                            // With 2500 stored, this writes 2500 minus 1000, which
                                            // is 1500.
                                            database.child("UserDetails").child(userName).child("Amount").setValue(Integer.parseInt(amount) - Integer.parseInt(price));

                                            // data added
                                            showSuccessDialog(RedeemFragment.this);

                                        }

                                        else{

                                            // Refusal path for a pending request; no write is
                                            // made.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!");
                                            builder.setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!");

                                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            };
                                            builder.setPositiveButton("Ok", okListener);
                                            builder.create().show();

                                        }

                                    }

                                    // A cancelled read writes nothing and shows nothing.
                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                    }

                                });
                            }

                        }
                    };
                    builder.setPositiveButton("SURE", positiveListener);

                    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };
                    // EDIT only dismisses the dialog.
                    builder.setNegativeButton("EDIT", negativeListener);

                    builder.create().show();

                }
                else{

                    // Balance below 1000: snackbar only.
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Not enough balance", Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.RED);
                    snackbar.show();
                }
            }
        });

        // Tier priced at 5000 points; it asks for a Bitcoin identifier and stores the label $ 0.5
        // Bitcoin.
        paytm5000Card.setOnClickListener(new View.OnClickListener() {
            // paytm 5000 amount
            String price = "5000";

            @Override
            public void onClick(View v) {
                // Parses the shown balance; non-numeric text throws here.
                int value1 = Integer.parseInt(mainPoints.getText().toString());
                // Exactly 5000 passes; 4999 shows the snackbar.
                if (value1 >= Integer.parseInt(price)){
                    // ask for bitcoin id
                    final EditText editText = new EditText(getContext());
                    editText.setHint("Enter Bitcoin no");

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Dialog text for this tier, also stored as the amount label.
                    builder.setMessage("$ 0.5 Bitcoin");
                    builder.setView(editText);

                    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Only an exactly empty string is rejected.
                            if (editText.getText().toString().equals("")){
                                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Faild!  Please fill payment method", Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.RED);
                                snackbar.show();
                            }
                            else{

                                // Warns only when no network is active.
                                checkNetwork(RedeemFragment.this);

                                final DatabaseReference database = FirebaseDatabase.getInstance().getReference();
                                database.addListenerForSingleValueEvent(new ValueEventListener() {

                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        // check withdraw or mot
                                        Object withdrawDate = dataSnapshot.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").getValue();

                                        // Any stored Date means a pending request and sends the
                                        // user to the refusal dialog.
                                        if (withdrawDate  == null){

                                            // today time get
                                            Calendar c = Calendar.getInstance();
                                            int dateget1 = c.get(Calendar.DAY_OF_MONTH);
                                            int monthget1 = c.get(Calendar.MONTH) + 1;
                                            int yearget1 = c.get(Calendar.YEAR);

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Bitcoin id").setValue(editText.getText().toString());

                                            // Label stored as the request amount for this tier.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Amount").setValue("$ 0.5 Bitcoin");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(dateget1+"|"+monthget1+"|"+yearget1);

                                            // deduct amount
                                            String amount = dataSnapshot.child("UserDetails").child(userName).child("Amount").getValue().toString();

                                            // With exactly 5000 stored, this writes 0.
                                            database.child("UserDetails").child(userName).child("Amount").setValue(Integer.parseInt(amount) - Integer.parseInt(price));

                                            // data added
                                            showSuccessDialog(RedeemFragment.this);

                                        }

                                        else{

                                            // Pending request: nothing is written and the balance
                                            // stays as it is.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!");
                                            builder.setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!");

                                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            };
                                            builder.setPositiveButton("Ok", okListener);
                                            builder.create().show();

                                        }

                                    }

                                    // A cancelled read is ignored.
                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                    }

                                });
                            }

                        }
                    };
                    builder.setPositiveButton("SURE", positiveListener);

                    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };
                    // Dismiss-only button.
                    builder.setNegativeButton("EDIT", negativeListener);

                    builder.create().show();

                }
                else{

                    // Balance below 5000: snackbar only.
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Not enough balance", Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.RED);
                    snackbar.show();
                }
            }
        });

        // Tier priced at 10000 points; it asks for a Bitcoin identifier and stores the label $ 1.0
        // Bitcoin.
        paytm10000Card.setOnClickListener(new View.OnClickListener() {
            // paytm 10000 amount
            String price = "10000";

            @Override
            public void onClick(View v) {
                // Same parse of the displayed balance as the other handlers.
                int value1 = Integer.parseInt(mainPoints.getText().toString());
                // A shown balance of 9999 fails and 10000 passes.
                if (value1 >= Integer.parseInt(price)){
                    // ask for bitcoin id

                    final EditText editText = new EditText(getContext());
                    editText.setHint("Enter Bitcoin no");

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Dialog text for this tier, also stored as the amount label below.
                    builder.setMessage("$ 1.0 Bitcoin");
                    builder.setView(editText);

                    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // An empty identifier stops here before any read.
                            if (editText.getText().toString().equals("")){
                                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Faild!  Please fill payment method", Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.RED);
                                snackbar.show();
                            }
                            else{

                                // Reports a missing connection but lets the request continue.
                                checkNetwork(RedeemFragment.this);

                                final DatabaseReference database = FirebaseDatabase.getInstance().getReference();
                                database.addListenerForSingleValueEvent(new ValueEventListener() {

                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        // check withdraw or mot
                                        Object withdrawDate = dataSnapshot.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").getValue();

                                        // Only a missing Date lets the request be written.
                                        if (withdrawDate  == null){

                                            // today time get
                                            Calendar c = Calendar.getInstance();
                                            int dateget1 = c.get(Calendar.DAY_OF_MONTH);
                                            int monthget1 = c.get(Calendar.MONTH) + 1;
                                            int yearget1 = c.get(Calendar.YEAR);

                                            // The identifier is stored under Bitcoin Id in the
                                            // user-keyed request node.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Bitcoin Id").setValue(editText.getText().toString());

                                            // Label stored for this tier.
                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Amount").setValue("$ 1.0 Bitcoin");

                                            database.child("WithdrawRequest").child("Withdraw").child(userName).child("Date").setValue(dateget1+"|"+monthget1+"|"+yearget1);

                                            // deduct amount
                                            String amount = dataSnapshot.child("UserDetails").child(userName).child("Amount").getValue().toString();

                                            // With 12000 stored, this writes 12000 minus 10000,
                                            // which is 2000.
                                            database.child("UserDetails").child(userName).child("Amount").setValue(Integer.parseInt(amount) - Integer.parseInt(price));

                                            // data added
                                            showSuccessDialog(RedeemFragment.this);

                                        }

                                        else{

                                            // Refusal path for a pending request; no write is
                                            // made.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setTitle("Failed!");
                                            builder.setMessage("The withdrawals you have made before will be completed first and then you will be able to withdraw again!");

                                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            };
                                            builder.setPositiveButton("Ok", okListener);
                                            builder.create().show();

                                        }

                                    }

                                    // A cancelled read writes nothing and shows nothing.
                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                    }

                                });
                            }

                        }
                    };
                    builder.setPositiveButton("SURE", positiveListener);

                    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };
                    // EDIT only dismisses the dialog.
                    builder.setNegativeButton("EDIT", negativeListener);

                    builder.create().show();
                }
                else{

                    // Balance below 10000: snackbar only.
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Not enough balance", Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.RED);
                    snackbar.show();
                }
            }
    });


        // Every listener above keeps a reference to this fragment's fields, so they act on this
        // view for as long as it exists.
        return view;
    }

    /**
     * Runs when the view is torn down; removing the listener here stops callbacks for a view that
     * is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removal is matched by the listener instance at the root location, the same pair used for
        // registration in onCreateView.
        FirebaseDatabase.getInstance().getReference().removeEventListener(userDetailsListener);
    }

    // only a missing connection is reported to the user
    public static void checkNetwork(RedeemFragment fragment){

        // getActivity returns null once the fragment is detached, so this must be called while it
        // is still attached, as it is inside its own dialog callbacks.
        ConnectivityManager cm =
                (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null here means no active network, the only case that leads to the dialog below.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // The non-null branch shows nothing, so an active network of any type passes silently.
        if(netInfo != null) {
            if (netInfo.getType() != ConnectivityManager.TYPE_WIFI)

                netInfo.getType();
        }else {
            // Each call with no network shows a new dialog; nothing here dismisses an earlier one.
            ProgressDialog progressDialog = new ProgressDialog(fragment.getContext());
            progressDialog.setTitle("No connection");
            progressDialog.setIcon(R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24);
            progressDialog.setMessage("Please turn on your internet or wifi connection");
            progressDialog.show();
        }
    }
    /**
     * Shows a title-only confirmation. Callers invoke it right after issuing their setValue calls,
     * without waiting for any completion listener, so it can appear before the writes reach the
     * server.
     */
    public static void showSuccessDialog(RedeemFragment fragment){

        // Uses the fragment's context, which is null once it is detached, so callers must run
        // while the fragment is attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle("Withdraw Success");

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        // Empty listener, so Ok only dismisses the confirmation and triggers nothing else.
        builder.setPositiveButton("Ok", okListener);
        builder.create().show();

    }


}
