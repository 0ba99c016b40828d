/*
 * Shows a read-only list of seven game rates and a back arrow to the main screen. Each rate is
 * built from two values saved in shared preferences, joined as "first-second".
 */
package com.zenvetec.anna777ashok;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetec.anna777ashok.storage.ShareprefManager;

public class ZENVETECGameRates extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rates);
        TextView put1=findViewById(R.id.put1);
        TextView put2=findViewById(R.id.put2);
        TextView put3=findViewById(R.id.put3);
        TextView put4=findViewById(R.id.put4);
        TextView put5=findViewById(R.id.put5);
        TextView put6=findViewById(R.id.put6);
        TextView put7=findViewById(R.id.put7);
        // Each row pairs a key with the same key plus its last character repeated, such as
        // "digit1" and "digit11". The values are read only in onCreate, so rates saved later
        // appear only when this screen is created again.
        put1.setText(ShareprefManager.getString("digit1",this)+"-"+ShareprefManager.getString("digit11",this));
        put2.setText(ShareprefManager.getString("digit2",this)+"-"+ShareprefManager.getString("digit22",this));
        put3.setText(ShareprefManager.getString("panna1",this)+"-"+ShareprefManager.getString("panna11",this));
        put4.setText(ShareprefManager.getString("panna2",this)+"-"+ShareprefManager.getString("panna22",this));
        put5.setText(ShareprefManager.getString("panna3",this)+"-"+ShareprefManager.getString("panna33",this));
        put6.setText(ShareprefManager.getString("sangam1",this)+"-"+ShareprefManager.getString("sangam11",this));
        put7.setText(ShareprefManager.getString("sangam2",this)+"-"+ShareprefManager.getString("sangam22",this));

        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ZENVETECGameRates.this,ZENVETECMain_Screen.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a main screen already exists in the task, the
                // activities above it are closed, this one included, instead of a new copy being
                // stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
    }
}
