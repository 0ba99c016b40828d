/*
 * Shows one history list, fetched from the server for the logged-in user. onCreate reads three
 * extras. "types" decides whether the window is marked secure and is also sent as the last request
 * field, together with the token and username saved at login. "type" sets the title, and "para"
 * picks where the back arrow leads. The reply arrives asynchronously and fills a vertical
 * RecyclerView, and the progress bar is hidden on every outcome.
 */
package com.zenvetec.anna777ashok;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.anna777ashok.ZENVETECAdapter.WalletHistoryAdapter;
import com.zenvetec.anna777ashok.api.RetrofitClient;
import com.zenvetec.anna777ashok.api.api;
import com.zenvetec.anna777ashok.model.PaymentResponse;
import com.zenvetec.anna777ashok.model.PaymentSendData;
import com.zenvetec.anna777ashok.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECHistory extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isEmpty check comes first so a missing "types" extra never reaches equals. Only the
        // value "bid" sets FLAG_SECURE, which blocks screenshots of this window.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("types"))){
            if (getIntent().getStringExtra("types").equals("bid")){
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        setContentView(R.layout.activity_history);

        ImageView back=findViewById(R.id.back);
        api apis= RetrofitClient.getRetrofit().create(api.class);
        // Both values are the ones the login screen writes under "TOKEN" and "USERNAME" after a
        // successful sign-in.
        String token= ShareprefManager.getString("TOKEN",this);
        String username = ShareprefManager.getString("USERNAME", this);
        RecyclerView recyclerView=findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ZENVETECHistory.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ProgressBar progressBar=findViewById(R.id.progress);
        TextView name=findViewById(R.id.name);
        // The title shows the "type" extra as passed, except that "Bid History" is displayed as
        // "Market History".
        if (getIntent().getStringExtra("type").equals("Bid History")){
            name.setText("Market History");
        }else {
            name.setText(getIntent().getStringExtra("type"));
        }
        String types=getIntent().getStringExtra("types");
        String para = getIntent().getStringExtra("para");
        // Apart from the credentials, only the subdomain string resource and the "types" extra
        // carry values; every other request field is sent as an empty string.
        Call<PaymentResponse> call=apis.PAYMENT_RESPONSE_CALL(new PaymentSendData(token,username,"","","",getString(R.string.subdomain),"",types));
       call.enqueue(new Callback<PaymentResponse>() {
           @Override
           public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
               // A true status builds a new adapter from the returned data. A false status only
               // hides the progress bar, so the list stays empty and no message appears.
               if (response.body().isStatus()){
                   WalletHistoryAdapter adapter = new WalletHistoryAdapter(ZENVETECHistory.this.getBaseContext(),response.body().getData());
                   recyclerView.setAdapter(adapter);
                   adapter.notifyDataSetChanged();
                   // setHasFixedSize and the item animator are applied only after a successful
                   // reply, on the first adapter this screen sets.
                   recyclerView.setHasFixedSize(true);
                   recyclerView.setItemAnimator(new DefaultItemAnimator());
                   progressBar.setVisibility(View.GONE);
               }else{
                   progressBar.setVisibility(View.GONE);
               }
           }
               @Override
               public void onFailure(Call<PaymentResponse> call, Throwable t) {
                   // A network failure is handled like a false status: the progress bar goes away
                   // and no message is shown.
                   progressBar.setVisibility(View.GONE);
               }
       });

       back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent;
               // When the "para" extra is "1", back goes to ZENVETECGaliDesawar. Any other value,
               // including a missing extra, goes to the main screen; the literal-first equals
               // keeps null safe.
               if ("1".equals(para)){
                   intent = new Intent(ZENVETECHistory.this,ZENVETECGaliDesawar.class);
               }else {
                 intent = new Intent(ZENVETECHistory.this,ZENVETECMain_Screen.class);
               }
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               startActivity(intent);
           }
       });
    }
}
