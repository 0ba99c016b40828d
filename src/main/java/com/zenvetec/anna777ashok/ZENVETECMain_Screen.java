/*
 * Builds the home screen by posting a dashboard request with the stored username and token. When
 * the reply's status is true, it copies the wallet, limits, rates and starline values into
 * ShareprefManager under fixed keys, saves the support questions, shows the balance and lists the
 * markets. The progress overlay is hidden on every reply and on failure. Other screens read the
 * stored keys later, so they see the values from the last successful load. The buttons are wired
 * straight away and do not wait for the reply.
 */
package com.zenvetec.anna777ashok;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.anna777ashok.ZENVETECAdapter.Referal;
import com.zenvetec.anna777ashok.api.RetrofitClient;
import com.zenvetec.anna777ashok.api.api;
import com.zenvetec.anna777ashok.model.Basic_SendData;
import com.zenvetec.anna777ashok.model.DashboardResponse;
import com.zenvetec.anna777ashok.storage.ShareprefManager;

import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hub: loads the dashboard, stores what the other screens read, shows the wallet and the
 * markets, and opens the other screens.
 */
public class ZENVETECMain_Screen extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        TextView wallet = findViewById(R.id.wallet);
        RelativeLayout progress = findViewById(R.id.progress);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The Retrofit instance is shared, and its callbacks run on the main thread, so onResponse
        // and onFailure can touch the views directly.
        api apis = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getString("TOKEN", this);
        String username = ShareprefManager.getString("USERNAME", this);
        // Sending "ZENVETECMain_Screen" as screen selects this screen's markets, as Basic_SendData
        // describes; the subdomain comes from a string resource.
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(username, token, getString(R.string.subdomain), "ZENVETECMain_Screen"));
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // When status is false, the previously stored values and the wallet text stay as
                // they were; only the overlay is hidden.
                if (response.body().isStatus()) {
                    DashboardResponse body = response.body();
                    // Other screens read back these exact keys, so renaming a key means changing
                    // its readers too. The values are stored as the server's strings, unparsed.
                    ShareprefManager.setString("wallet", body.getWallet(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("wbalance", body.getWbalance(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("MB", body.getMb(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("MW", body.getMw(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("MAW", body.getMaw(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("WOPEN", body.getWopen(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("WCLOSE", body.getWclose(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("notification2", body.getNotification2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("digit1", body.getDigit1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("digit11", body.getDigit11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("digit2", body.getDigit2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("digit22", body.getDigit22(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("panna1", body.getPanna1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("panna11", body.getPanna11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("panna2", body.getPanna2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("panna22", body.getPanna22(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("panna3", body.getPanna3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("panna33", body.getPanna33(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("sangam1", body.getSangam1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("sangam11", body.getSangam11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("sangam2", body.getSangam2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("sangam22", body.getSangam22(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("star1", body.getStar1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("star11", body.getStar11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("star2", body.getStar2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("star22", body.getStar22(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("star3", body.getStar3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("star33", body.getStar33(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("star4", body.getStar4(), ZENVETECMain_Screen.this);
                    ShareprefManager.setString("star44", body.getStar44(), ZENVETECMain_Screen.this);
                    // ZENVETECSupport reads the questions as a string set from the same file.
                    getSharedPreferences("ZENVETECLogin", Context.MODE_PRIVATE).edit()
                            .putStringSet("questions", new HashSet<>(body.getQuestions())).apply();
                    // The balance is the server's wallet string after a rupee sign, so "1500"
                    // shows as "₹ 1500".
                    wallet.setText("₹ " + body.getWallet());
                    recyclerView.setAdapter(new Referal(getBaseContext(), body.getGame(), "0"));
                }
                // Runs whether status was true or false, so the overlay goes away on any parsed
                // reply.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // Network errors end here, and so do HTTP error replies, which the shared client's
                // interceptor turns into failures; nothing is shown beyond hiding the overlay.
                progress.setVisibility(View.GONE);
            }
        });

        // These listeners are set while the request is still pending, so the user can leave before
        // the dashboard values are stored.
        open(R.id.starline, new Intent(this, ZENVETECStarline.class));
        open(R.id.rates, new Intent(this, ZENVETECGameRates.class));
        open(R.id.withdraw, new Intent(this, ZENVETECWithdrawPoint.class));
        open(R.id.support, new Intent(this, ZENVETECSupport.class));
        open(R.id.notification, new Intent(this, ZENVETECNotification.class));
        // Both history buttons open the same screen: "type" becomes its title and "types" picks
        // which entries it asks for.
        open(R.id.win, new Intent(this, ZENVETECHistory.class).putExtra("type", "Winning History").putExtra("types", "winning"));
        open(R.id.bid, new Intent(this, ZENVETECHistory.class).putExtra("type", "Bid History").putExtra("types", "bid"));
    }

    /**
     * Each intent is built once in onCreate and reused on every tap. The id must exist in
     * activity_main_screen, or findViewById returns null here.
     */
    private void open(int id, Intent intent) {
        findViewById(id).setOnClickListener(v -> startActivity(intent));
    }
}
