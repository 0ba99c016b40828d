/*
 * Withdraw screen. It shows stored balances and an optional scrolling notice, has shortcuts to
 * screens for adding payout methods, and loads a list from the payment service with the type
 * "withdraw". Submit runs its checks in order: points entered, then the stored minimum and maximum
 * limits, then the device clock against the stored open and close times. Only after all three pass
 * does it post a withdraw request; on success it relaunches this screen. The initial list load and
 * the submit flow share one progress overlay.
 */
package com.zenvetec.anna777ashok;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.anna777ashok.ZENVETECAdapter.WithdrawAdapter;
import com.zenvetec.anna777ashok.api.RetrofitClient;
import com.zenvetec.anna777ashok.api.api;
import com.zenvetec.anna777ashok.model.MembershipSendData;
import com.zenvetec.anna777ashok.model.PaymentResponse;
import com.zenvetec.anna777ashok.model.PaymentSendData;
import com.zenvetec.anna777ashok.model.RegistrationResponse;
import com.zenvetec.anna777ashok.storage.ShareprefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECWithdrawPoint extends AppCompatActivity {
    /**
     * Both fields are reset to "" before every request and sent as they are.
     */
    String mode,remark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_point);
        Button submit = findViewById(R.id.submit);
        RelativeLayout progress = findViewById(R.id.progress);
        // Read once here and captured by both the submit handler and the list request, so values
        // changed later are not seen until the screen is recreated.
        String token = ShareprefManager.getString("TOKEN", this);
        String username = ShareprefManager.getString("USERNAME", this);

        TextView with=findViewById(R.id.with);

        String wbal=ShareprefManager.getString("wbalance",this);

        // Shown only; the submit check below compares against "MW" and "MAW" instead.
        with.setText("You can withdraw only "+wbal);

        // TextUtils.isEmpty treats both null and "" as empty, so the notice appears only when a
        // non-empty string is stored.
        if(!TextUtils.isEmpty(ShareprefManager.getString("notification2", this))) {
            TextView mtext = findViewById(R.id.mtext);
            mtext.setVisibility(View.VISIBLE);

            // Html.fromHtml renders any markup stored in the notice. A marquee TextView only
            // scrolls while it is selected, which is why setSelected(true) follows.
            mtext.setText(Html.fromHtml("" + ShareprefManager.getString("notification2", this)));

            mtext.setSelected(true);

        }
        LinearLayout card5=findViewById(R.id.card5);
        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cards 5 to 7 open the same payment page and differ only in the label and "appid"
                // ("1", "2", "3"). Card 8 opens the bank screen instead.
                Intent intent=new Intent(ZENVETECWithdrawPoint.this,ZENVETECPaymentPage.class);
                intent.putExtra("nameapp","Add Paytm");
                intent.putExtra("appid","1");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        LinearLayout card6=findViewById(R.id.card6);
        card6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ZENVETECWithdrawPoint.this,ZENVETECPaymentPage.class);
                intent.putExtra("nameapp","Add Phonepe");
                intent.putExtra("appid","2");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        LinearLayout card7=findViewById(R.id.card7);
        card7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ZENVETECWithdrawPoint.this,ZENVETECPaymentPage.class);
                intent.putExtra("nameapp","Add Google Pay");
                intent.putExtra("appid","3");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        LinearLayout card8=findViewById(R.id.card8);
        card8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ZENVETECWithdrawPoint.this,ZENVETECBank.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        TextView balanceText = findViewById(R.id.tv_balance_amount);
        // retrived pref file
        String savedBalance = ShareprefManager.getString("wallet",this);
        // A null stored value falls back to "0.00"; "250" shows as "₹ 250".
        balanceText.setText("₹ "+(savedBalance != null ? savedBalance : "0.00"));
        EditText points = findViewById(R.id.name);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is shown first and every branch below hides it again; the network
                // branch hides it in its callback.
                progress.setVisibility(View.VISIBLE);

                if (points.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Fill Points", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);

                }
                else {
                            // The limits are parsed on each click, so "MW" and "MAW" must hold
                            // integer strings.
                            Integer minWithdraw=Integer.parseInt(ShareprefManager.getString("MW",ZENVETECWithdrawPoint.this));
                            Integer maxWithdraw=Integer.parseInt(ShareprefManager.getString("MAW",ZENVETECWithdrawPoint.this));
                            // The bounds are inclusive. With MW 500 and MAW 10000, entering 300
                            // shows the minimum message, 20000 shows the maximum message, and 500
                            // or 10000 passes.
                            if (Integer.parseInt(points.getText().toString())<minWithdraw){
                                Toast.makeText(ZENVETECWithdrawPoint.this,"Minimum Point Withdraw is "+minWithdraw+" Rs", Toast.LENGTH_SHORT).show();
                                progress.setVisibility(View.GONE);
                            }else if (Integer.parseInt(points.getText().toString())>maxWithdraw){
                                Toast.makeText(ZENVETECWithdrawPoint.this,"Maximum Point Withdraw is "+maxWithdraw+" Rs", Toast.LENGTH_SHORT).show();
                                progress.setVisibility(View.GONE);


                            }else {
                                // The chained assignment sets both fields to "".
                                remark = mode = "";
                    String wopen =ShareprefManager.getString("WOPEN",ZENVETECWithdrawPoint.this);
                    String wclose=ShareprefManager.getString("WCLOSE",ZENVETECWithdrawPoint.this);

                        // current time comes from the device clock
                        try {

                            // Parsing only "HH:mm" yields times on the same base date, so the
                            // three Dates compare by time of day alone.
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");


                    Date date1 = sdf.parse(wopen);
                    Date date2 = sdf.parse(wclose);

                    Calendar cal=Calendar.getInstance();

                    String Hr=String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    // Hour and minute are not zero-padded, e.g. "9:5"; SimpleDateFormat still
                    // parses that as 09:05.
                    String Mm=String.valueOf(cal.get(Calendar.MINUTE));

                    // after and before are strict and work at minute precision. With open "10:00"
                    // and close "18:00", 10:00 and 18:00 are refused and 10:01 is accepted. A
                    // window whose close time is earlier than its open time, such as 22:00 to
                    // 02:00, never accepts.
                    Date date3 = sdf.parse(Hr+":"+Mm);

                    // checking whether the current time lies between the withdraw open and close times
                    if (date3.after(date1) && date3.before(date2)) {

                        api apis = RetrofitClient.getRetrofit().create(api.class);
                        // The request sends token, username, the entered points, the empty mode
                        // and remark, the subdomain and the type "withdraw".
                        Call<RegistrationResponse> call = apis.SubscribeMembership(new MembershipSendData(token, username, points.getText().toString(), mode, remark, getString(R.string.subdomain), "withdraw"));
                        call.enqueue(new Callback<RegistrationResponse>() {
                            @Override
                            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                                if (response.body().isStatus()) {
                                    //If Message is true
                                    Toast.makeText(ZENVETECWithdrawPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    // Relaunches this screen with a copy of its own intent so
                                    // onCreate runs again, re-reading the stored values and
                                    // reloading the list.
                                    Intent intent=new Intent(getIntent());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);

                                } else {
                                    //If Message is false
                                    Toast.makeText(ZENVETECWithdrawPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                // Hides the overlay after either outcome; the server message is
                                // shown in both cases.
                                progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                                progress.setVisibility(View.GONE);
                                Toast.makeText(ZENVETECWithdrawPoint.this, "No Internet !", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }else{
                        progress.setVisibility(View.GONE);
                        // The open and close strings are shown exactly as stored.
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Withdraw Will be possible from "+wopen +" to this "+wclose+" time" , Toast.LENGTH_SHORT).show();
                        }


                        }catch(ParseException e) {
                            // Reached when "WOPEN" or "WCLOSE" is not in "HH:mm" form; the overlay
                            // is hidden and no message is shown.
                            progress.setVisibility(View.GONE);
                            e.printStackTrace();

                        }



                                }
                            }

            }


        });

        // This list load starts in onCreate, independent of submit. Because it shares the overlay,
        // whichever call finishes first hides it even if the other is still running.
        api apis = RetrofitClient.getRetrofit().create(api.class);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        // Only token, username, subdomain and the type "withdraw" carry values; the other fields
        // are sent empty.
        Call<PaymentResponse> call = apis.PAYMENT_RESPONSE_CALL(new PaymentSendData(token, username, "", "", "", getString(R.string.subdomain), "", "withdraw"));
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                if (response.body().isStatus()) {
                    // A new adapter is built from the returned data, using the base context rather
                    // than the activity.
                    WithdrawAdapter adapter = new WithdrawAdapter(ZENVETECWithdrawPoint.this.getBaseContext(), response.body().getData());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());

                    progress.setVisibility(View.GONE);

                } else {
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                // On failure the list stays empty and no message is shown.
                progress.setVisibility(View.GONE);
            }
        });

    }
}
