/*
 * Binds DashboardGame rows into R.layout.referal cards, much like GReferal, but the open test only
 * checks that the close time is still ahead. A closed row also speaks market_close_speak through
 * one TextToSpeech engine, which the adapter creates on the first bind and keeps for every row.
 * Each bind captures the row's state and the play tap reads it: the tap acts only when sss is "0",
 * and then either warns or opens ZENVETECGameStage with para "0". The chart icon opens
 * ZENVETECChart with ins "1", and the close icon warns with a toast, a vibration and speech.
 */
package com.zenvetec.anna777ashok.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.anna777ashok.ZENVETECChart;
import com.zenvetec.anna777ashok.ZENVETECGameStage;
import com.zenvetec.anna777ashok.R;
import com.zenvetec.anna777ashok.model.DashboardGame;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Referal extends RecyclerView.Adapter<Referal.UserViewHolder> {

    private Context mCtx;
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;
    /**
     * sss gates the play tap: only "0" lets it act.
     */
    TextToSpeech textToSpeech;String sss;

    public Referal(Context mCtx, List<DashboardGame> userList,String sss) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.sss=sss;
    }
    public void set_list(List<DashboardGame> userList){
        this.userList = userList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onViewClick(int position,String id,int title);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }


    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.referal, parent, false);
        return new UserViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder holder, int position) {
        final DashboardGame data = userList.get(position);
        holder.TextName.setText(data.getGame_name());
        // The raw market status is written first; the running, closed and holiday branches all
        // overwrite it, so it remains only when a time fails to parse.
        holder.TextStatus.setText(data.getMarket_status());
        holder.TextResult.setText(data.getResult());
        // clearAnimation stops the blink on a rebound holder that blinked for an earlier result.
        if (data.getResult()==null ||data.getResult().isEmpty()){
            holder.TextResult.clearAnimation();
        }else{
            // blink the result while one is available
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500); //You can manage the blinking time with this parameter
            // Alpha goes from 0 to 1 over 500 ms after a 20 ms offset, then reverses, and this
            // repeats without end.
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            holder.TextResult.startAnimation(anim);
        }
        holder.TextChart.setOnClickListener(view -> {
            Intent i=new Intent(mCtx, ZENVETECChart.class);
            // This list sends ins "1" to the chart screen, where GReferal sends "0".
            i.putExtra("ins","1");
            i.putExtra("list", (Serializable)data.getChart());
            i.putExtra("gamename",data.getGame_name());
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(i);
        });
        // One TextToSpeech engine is created at the first bind and every row speaks through it.
        if (textToSpeech == null) textToSpeech=new TextToSpeech(mCtx.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if(i!=TextToSpeech.ERROR){
                    // Locale.UK is applied only when init did not report ERROR; the application
                    // context ties the engine to the app rather than to the screen that holds the
                    // list.
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });
        holder.TextTime1.setText(""+data.getTime1());
        holder.TextTime2.setText(""+data.getTime2());
        // "1" while the market is open, "2" once the close time has passed
        String state = "";
        // Market status "0" skips the clock check and shows the holiday state.
        if (!data.getMarket_status().equals("0")) {
            // Parsing with HH:mm puts both times on the same fixed day, so they compare by clock
            // time alone.
            SimpleDateFormat parser=new SimpleDateFormat("HH:mm");
        try{
            Date closeTime = parser.parse(data.getClose_time());
            Calendar rightNow = Calendar.getInstance();
            String Hr  = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
            String  Mm  = String.valueOf(rightNow.get(Calendar.MINUTE));
            // Hour and minute are not zero-padded, so 9:05 becomes "9:5", which the parser still
            // reads as 09:05.
            Date userDate = parser.parse(Hr+":"+Mm);

            // Only the close bound is tested: with close 14:30, any time from 00:00 to 14:29 is
            // running and 14:30 onward is closed. The open time is passed on to the stage screen
            // but never compared.
            if (userDate.before(closeTime)){
                state="1";
                holder.TextStatus.setText(mCtx.getString(R.string.market_running));
                holder.TextStatus.setTextColor(Color.parseColor("#088E0C"));
                holder.ImageViews.setVisibility(View.VISIBLE);
                holder.close.setVisibility(View.GONE);
            }else{
                state="2";
                holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                holder.TextStatus.setTextColor(Color.parseColor("#971307"));
                // Speaking during bind with QUEUE_FLUSH means each closed row that binds cuts off
                // the phrase started by the one before it.
                textToSpeech.speak(mCtx.getString(R.string.market_close_speak),TextToSpeech.QUEUE_FLUSH,null);
                holder.ImageViews.setVisibility(View.GONE);
                holder.close.setVisibility(View.VISIBLE);
            }
        }catch(ParseException e){
            // On a parse failure, state stays empty and the status text keeps the raw market
            // status set above.
            e.printStackTrace();
        }
        }else {
            holder.TextStatus.setText(mCtx.getString(R.string.holiday));
            holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
            holder.ImageViews.setVisibility(View.GONE);
            holder.close.setVisibility(View.VISIBLE);
        }
        // Lambdas need an effectively final copy, and this copy freezes the bind-time state for
        // the play tap.
        String finalState = state;
        holder.ImageViews.setOnClickListener(view -> {
            // When sss is anything other than "0", the tap does nothing at all.
            if (sss.equals("0")){
            if (!data.getMarket_status().equals("0")) {
                // Only state "2" is refused; the empty state left by a parse failure launches the
                // stage just as a running row does.
                if(finalState.equals("2")){
                    Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    vibe.vibrate(100);
                    Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
                    textToSpeech.speak(mCtx.getString(R.string.market_close_speak),TextToSpeech.QUEUE_FLUSH,null);
                    // The refusal also hides play and shows close.
                    holder.ImageViews.setVisibility(View.GONE);
                    holder.close.setVisibility(View.VISIBLE);
                }else{
                    Intent i=new Intent(mCtx, ZENVETECGameStage.class);
                    i.putExtra("gamename",data.getGame_name());
                    i.putExtra("opentime",data.getOpen_time());
                    i.putExtra("closetime",data.getClose_time());
                    // The stage screen always gets para "0" from this list.
                    i.putExtra("para","0");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mCtx.startActivity(i);
                }

            }else
            {
                Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                vibe.vibrate(100);
                // Holiday taps toast market_off, where the close icon toasts market_close, but
                // both speak the same phrase.
                Toast.makeText(mCtx, mCtx.getString(R.string.market_off), Toast.LENGTH_SHORT).show();
                textToSpeech.speak(mCtx.getString(R.string.market_close_speak),TextToSpeech.QUEUE_FLUSH,null);
                holder.ImageViews.setVisibility(View.GONE);
                holder.close.setVisibility(View.VISIBLE);
            }
            }
        });
        // The close icon never launches anything; it only vibrates for 100 ms, toasts and speaks.
        holder.close.setOnClickListener(view -> {
            Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
            vibe.vibrate(100);
            Toast.makeText(mCtx,mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
            textToSpeech.speak(mCtx.getString(R.string.market_close_speak),TextToSpeech.QUEUE_FLUSH,null);

        });

    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows move or the list is replaced.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is reused only for the position it was
        // created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Finds each view once, when the holder is created, so binds work on fields instead of
     * searching the view tree.
     */
    class UserViewHolder extends RecyclerView.ViewHolder{

        TextView TextName,TextStatus, TextResult,TextTime1,TextTime2;
        ImageView ImageViews,TextChart,close;

        public UserViewHolder(View itemView,final OnItemClickListener listner){
            super(itemView);

            TextName = itemView.findViewById(R.id.gamename1);
            TextTime1 = itemView.findViewById(R.id.time1);
            TextTime2 = itemView.findViewById(R.id.time2);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            ImageViews = itemView.findViewById(R.id.play_image);
            TextChart = itemView.findViewById(R.id.chart);
            close = itemView.findViewById(R.id.close);
        }

    }
}
