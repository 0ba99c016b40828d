/*
 * Lets a user bid on the ten single digits at once and submit them as one request. onCreate reads
 * the game details and session rules from the launching intent and fills the session spinner. It
 * also gives each digit tile a click handler that adds the typed amount to that digit's running
 * total, then updates the digit's label, the count of digits bid on and the overall points.
 * runs(), the submit handler, joins the digits with non-empty totals and their totals into two
 * comma-separated lists. It refuses the bid if the session's cut-off time has passed; otherwise it
 * posts the bid and returns to the main screen on success. The totals live only in a local array
 * and the text views, so they last only as long as this activity.
 */
package com.zenvetec.anna777ashok;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zenvetec.anna777ashok.api.RetrofitClient;
import com.zenvetec.anna777ashok.api.api;
import com.zenvetec.anna777ashok.model.GameResultResponse;
import com.zenvetec.anna777ashok.model.GameResultSendData;
import com.zenvetec.anna777ashok.storage.ShareprefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class singledigitbulk extends AppCompatActivity {
    /**
     * digitBid[y] becomes true the first time digit y is bid on, so repeated taps do not raise the
     * bid count.
     */
    private boolean[] digitBid = new boolean[10]; // To track whether each text view has been clicked or not
    /**
     * Next number to show in the bid count. It starts at 1, so the first new digit shows 1, and it
     * grows by one after each new digit.
     */
    private int bids=1;
    private EditText amountEditText;
    private TextView add1TextView, add2TextView, add3TextView, add4TextView, add5TextView, add6TextView, add7TextView, add8TextView, add9TextView , add0TextView;
    /**
     * Empty unless the starlines extra is yes; sent as the last request argument.
     */
    String starline = "";
    private TextView points,bid;
    AppCompatButton runsButton ;
    RelativeLayout but1,but2,but3,but4,but5,but6,but7,but8,but9,but0;
    Spinner session;
    /**
     * Game id, display name and the HH:mm open and close limits, all taken from the launching
     * intent.
     */
    String game, closetime, opentime ,gamenames;
    RelativeLayout progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singledigitbulk);
        RelativeLayout gametypes = findViewById(R.id.gametypes);
        game = getIntent().getStringExtra("game");
        String[] sessions;
        // The disable extra has equals called on it directly, so it must be present. When it
        // equals disable, only the Close session is offered.
        if (getIntent().getStringExtra("disable").equals("disable")) {
            sessions = new String[]{"Close"};
        } else {
            sessions = new String[]{"Open", "Close"};
        }
        gamenames = getIntent().getStringExtra("gamename");
        // Star line games hide the game-type section and tag the request with starline; any other
        // value, or no extra, leaves starline empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                starline = "starline";
                gametypes.setVisibility(View.GONE);
            }
        }
        progress = findViewById(R.id.progress);

        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");

        session = findViewById(R.id.spinner1);
        ArrayAdapter<String> sessionAdapter = new ArrayAdapter<>(singledigitbulk.this, android.R.layout.simple_spinner_item, sessions);
        sessionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        session.setAdapter(sessionAdapter);

        amountEditText = findViewById(R.id.amounttype);
        add1TextView = findViewById(R.id.add1);
        runsButton = findViewById(R.id.runsbutton);
        add2TextView = findViewById(R.id.add2);
        add3TextView = findViewById(R.id.add3);
        add4TextView = findViewById(R.id.add4);
        add5TextView = findViewById(R.id.add5);
        add6TextView = findViewById(R.id.add6);
        add7TextView = findViewById(R.id.add7);
        add8TextView = findViewById(R.id.add8);
        add9TextView = findViewById(R.id.add9);
        add0TextView = findViewById(R.id.add0);
        but1 = findViewById(R.id.button1);
        but2 = findViewById(R.id.button2);
        but3 = findViewById(R.id.button3);
        but4 = findViewById(R.id.button4);
        but5 = findViewById(R.id.button5);
        but6 = findViewById(R.id.button6);
        but7 = findViewById(R.id.button7);
        but8 = findViewById(R.id.button8);
        but9 = findViewById(R.id.button9);
        but0 = findViewById(R.id.button0);
        bid = findViewById(R.id.bid);
        points = findViewById(R.id.points);
        // Submit stays disabled until at least one digit has been bid on.
        runsButton.setEnabled(false);
        TextView gameName = findViewById(R.id.namee);
        gameName.setText(gamenames);
        // Index i ties tile i to label i and total slot i. The arrays run 1 to 9 and then 0, so
        // index 9 means digit 0.
        RelativeLayout [] buttons = {but1,but2,but3,but4,but5,but6,but7,but8,but9,but0};
        // Running total per digit, shared by all ten tile listeners. It is never reset while the
        // activity lives.
        int[] totalAmounts = new int[10];
        for (int i = 0; i <= 9; i++) {
            int y = i;
            buttons[i].setOnClickListener(view -> {
                String amountStr = amountEditText.getText().toString();
                // Rejects an empty field or the exact text 0. Input such as 00 passes this check
                // and is then compared with the minimum.
                if (amountStr.length()== 0 || amountStr.equals("0")){
                    Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
                } else {
                    // The minimum is read from the MB preference on every tap and parsed as an
                    // int. With MB at 10, an amount of 5 shows the minimum message and adds
                    // nothing.
                    int minBid = Integer.parseInt(ShareprefManager.getString("MB",this));

                    if (Integer.parseInt(amountEditText.getText().toString())<minBid){
                        Toast.makeText(this,"Minimum Point Bid is "+minBid+" Rs",Toast.LENGTH_SHORT).show();
                    }else {
                        TextView[] addTextViews = {add1TextView, add2TextView, add3TextView, add4TextView, add5TextView, add6TextView, add7TextView, add8TextView, add9TextView ,add0TextView};
                        if (!amountStr.isEmpty()) {
                            int amount = Integer.parseInt(amountStr);

                            // Add the amount to the total for the corresponding text view
                            totalAmounts[y] += amount;

                            // Display the updated total in the text view
                            addTextViews[y].setVisibility(View.VISIBLE);
                            addTextViews[y].setText(String.valueOf(totalAmounts[y]));
                            // Only the first tap on a digit shows bids and then increments it, so
                            // the label counts distinct digits. Tapping 3, 3 and then 7 shows 1,
                            // then 1 again, then 2.
                            if(!digitBid[y]){
                                bid.setText(String.valueOf(bids));
                                bids++;
                                digitBid[y] = true;
                            }

                            // Points are recomputed from all ten totals on each tap. For example,
                            // 100 on digit 3 and 50 on digit 7 show 150.
                            int totalPoints = 0;
                            for (int total : totalAmounts) {
                                totalPoints += total;
                            }
                            points.setText(String.valueOf(totalPoints));
                            runsButton.setEnabled(true);

                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the request before checking the time, so a late submit builds it but never sends it.
     * Digits are read in tile order, 1 to 9 then 0, each paired with the total label at the same
     * index.
     */
    public void runs(View view){
        // Initialize StringBuilder objects to store bet values
        StringBuilder digitBuilder = new StringBuilder();
        StringBuilder amountBuilder = new StringBuilder();

        RelativeLayout [] digitButtons = {but1,but2,but3,but4,but5,but6,but7,but8,but9, but0};
        TextView [] totalTextViews = {add1TextView, add2TextView, add3TextView, add4TextView, add5TextView, add6TextView, add7TextView, add8TextView, add9TextView , add0TextView};

        int index = 0;

        // Iterate through the buttons and text views to gather bet values
        for (RelativeLayout digitButton : digitButtons) {
            // The digit sent is whatever text the tile's first child view shows.
            TextView textView = (TextView) digitButton.getChildAt(0);
            String digit = textView.getText().toString();

            // Get the corresponding total from the text view
            String total = totalTextViews[index].getText().toString();

            // Append the values to the StringBuilder if they are not empty
            if (!TextUtils.isEmpty(total)) {
                // With 100 on digit 3 and 50 on digit 0, this builds 3,0, and 100,50, which become
                // 3,0 and 100,50 once the trailing commas are trimmed below.
                digitBuilder.append(digit).append(",");
                amountBuilder.append(total).append(",");
            }

            index++;
        }

// Remove the trailing comma from the StringBuilder if it ends with one
        String digits = digitBuilder.toString();
        if (digits.endsWith(",")) {
            digits = digits.substring(0, digits.length() - 1);
        }

        String amounts = amountBuilder.toString();
        if (amounts.endsWith(",")) {
            amounts = amounts.substring(0, amounts.length() - 1);
        }

        api apis = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getString("TOKEN", this);
        String username = ShareprefManager.getString("USERNAME", this);
        // The result is discarded, and the bid is built from the digit totals, so an empty amount
        // field is skipped here.
        if (!TextUtils.isEmpty(amountEditText.getText())) Integer.parseInt(amountEditText.getText().toString());
        String timeType;
        Call<GameResultResponse> call;
        // The session choice sets timeType and also decides which of two argument slots receives
        // the digit list; the other slot is left empty.
        if (session.getSelectedItem().toString().equals("Open")) {
            timeType = "open";
            call = apis.GAMES(new GameResultSendData(token, username, amounts, game, gamenames, timeType, "", "", digits, "", starline));
        } else {
            timeType = "close";
            call = apis.GAMES(new GameResultSendData(token, username, amounts, game, gamenames, timeType, "", "", "", digits, starline));
        }

        // Both limits and the current time are parsed as HH:mm on the same default date, so only
        // the time of day is compared. An unpadded hour and minute such as 9:5 still parse as
        // 09:05.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            Date openTime = format.parse(opentime);


            Date closeTime = format.parse(closetime);

            Calendar rightNow = Calendar.getInstance();
            String Hr24 = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY)); // 24 hour format
            String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));

            Date userDate = format.parse(Hr24 + ":" + Mm);

            // An Open bid must come before opentime, and any bid must come before closetime. For
            // example, with opentime 10:00 and the time now 10:05, an Open bid is refused, while a
            // Close bid still goes through until closetime.
            if (!userDate.before(openTime) && session.getSelectedItem().toString().equals("Open")) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            } else if (!userDate.before(closeTime)) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        progress.setVisibility(View.VISIBLE);
        // On success the main screen opens with clear-top, which closes any activities above an
        // existing main screen instance in the task.
        call.enqueue(new Callback<GameResultResponse>() {
            @Override
            public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                if (response.body().isStatus()) {
                    Toast.makeText(singledigitbulk.this, "Successfully Bid !", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(singledigitbulk.this,ZENVETECMain_Screen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {

                    Toast.makeText(singledigitbulk.this,response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GameResultResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                Toast.makeText(singledigitbulk.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
