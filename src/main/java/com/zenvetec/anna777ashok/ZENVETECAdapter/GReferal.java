/*
 * Binds a list of DashboardGame rows into R.layout.greferal cards, each showing the name, the
 * result, two times and a running, closed or holiday status worked out from the current clock
 * against the row's open and close times. onBindViewHolder sets the status views first and
 * captures the resulting state, and the tap handlers read that captured state later, so the play
 * button acts on the status as it was at bind time, not at tap time. The chart icon opens
 * ZENVETECChart, the play icon opens one of two stage screens chosen by para, and the close icon
 * only vibrates and warns. set_list swaps the whole backing list and redraws.
 */
package com.zenvetec.anna777ashok.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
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
import com.zenvetec.anna777ashok.MMAPPSGGameStage;
import com.zenvetec.anna777ashok.ZENVETECGameStage;
import com.zenvetec.anna777ashok.R;
import com.zenvetec.anna777ashok.api.api;
import com.zenvetec.anna777ashok.model.DashboardGame;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GReferal extends RecyclerView.Adapter<GReferal.UserViewHolder> {

    /**
     * Used to inflate rows, read strings, reach the vibrator and start activities; every intent
     * started here carries FLAG_ACTIVITY_NEW_TASK, so this context need not be an Activity.
     */
    private Context mCtx;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly on each
     * call.
     */
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;
    private api api;
    String para=null;

    /**
     * para selects the stage screen. "1" opens ZENVETECGameStage and forwards para; any other value
     * opens MMAPPSGGameStage. It must be non-null by the time a play tap reaches the stage choice.
     */
    public GReferal(Context mCtx, List<DashboardGame> userList,String para) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.para=para;
    }


    /**
     * Replaces the list wholesale and redraws every row, because notifyDataSetChanged carries no
     * position detail.
     */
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
        // attachToRoot false lets RecyclerView add the view itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.greferal, parent, false);
        return new UserViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder holder, int position) {
        final DashboardGame data = userList.get(position);
        holder.TextName.setText(data.getGame_name());
        holder.TextResult.setText(data.getResult());
        // Concatenating with "" makes the argument a String, so setText never reads the value as a
        // resource id, and a null shows as the text null.
        holder.Texttime1.setText(""+data.getTime1());
        holder.Texttime2.setText(""+data.getTime2());
        // clearAnimation stops the blink on a rebound holder that blinked for an earlier result.
        if (data.getResult()==null || data.getResult().isEmpty()){
            holder.TextResult.clearAnimation();
        }else
        {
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
        // "1" while the market is open, "2" once it is outside its hours
        String state = "";
        // Parsing with HH:mm puts every time on the same fixed day, so open, close and now compare
        // by clock time alone.
        SimpleDateFormat parser=new SimpleDateFormat("HH:mm");
        // Market status "0" skips the clock check and shows the holiday state; any other value
        // goes through the time test.
        if (!data.getMarket_status().equals("0")) {
            try{
                Date openTime = parser.parse(data.getOpen_time());
                Date closeTime = parser.parse(data.getClose_time());
                Calendar rightNow = Calendar.getInstance();
                String Hr  = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                String  Mm  = String.valueOf(rightNow.get(Calendar.MINUTE));

                // Hour and minute are not zero-padded, so 9:05 becomes "9:5"; the parser still
                // reads it as 09:05.
                Date userDate = parser.parse(Hr+":"+Mm);
                // Both bounds are exclusive: with open 10:00 and close 14:30, both 10:00 and 14:30
                // show as closed, while 10:01 and 14:29 show as running.
                if (userDate.after(openTime) && userDate.before(closeTime) ){
                    state="1";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_running));
                    holder.TextStatus.setTextColor(Color.parseColor("#088E0C"));
                    holder.ImageViews.setVisibility(View.VISIBLE);
                    holder.close.setVisibility(View.GONE);
                } else {
                    state="2";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                    holder.TextStatus.setTextColor(Color.parseColor("#971307"));
                    holder.ImageViews.setVisibility(View.GONE);
                    holder.close.setVisibility(View.VISIBLE);
                }
            }
            catch(ParseException e){
                // On a parse failure, state stays empty and the status views keep whatever they
                // showed before this bind.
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
        holder.TextChart.setOnClickListener(view -> {
            Intent i=new Intent(mCtx, ZENVETECChart.class);
            // This list sends ins "0" to the chart screen, where Referal sends "1".
            i.putExtra("ins","0");
            // The chart data must be Serializable at runtime for this cast to succeed.
            i.putExtra("list", (Serializable)data.getChart());
            i.putExtra("gamename",data.getGame_name());
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(i);
        });
        holder.ImageViews.setOnClickListener(view -> {
            if (!data.getMarket_status().equals("0")) {
                // Only state "2" is refused here; any other captured state, including the empty
                // one left by a parse failure, goes on to launch a stage.
                if(finalState.equals("2")){
                    Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
                    Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    vibe.vibrate(100);
                }else{
                    // MMAPPSGGameStage in the other branch gets the same three extras but no para.
                    if (para.equals("1")){
                        Intent i=new Intent(mCtx, ZENVETECGameStage.class);
                        i.putExtra("gamename",data.getGame_name());
                        i.putExtra("opentime",data.getOpen_time());
                        i.putExtra("closetime",data.getClose_time());
                        i.putExtra("para",para);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(i);
                    }else{
                        Intent i=new Intent(mCtx, MMAPPSGGameStage.class);
                        i.putExtra("gamename",data.getGame_name());
                        i.putExtra("opentime",data.getOpen_time());
                        i.putExtra("closetime",data.getClose_time());
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(i);
                    }

                }

            }else{
                // Holiday rows get the same market_close toast as closed rows, together with a 100
                // ms vibration.
                Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                vibe.vibrate(100);
                Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
            }

        });
        // The close icon is visible only on closed or holiday rows and never launches anything.
        holder.close.setOnClickListener(view -> {
            Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
            vibe.vibrate(100);
            Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
        });


    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows move or the list is replaced.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // position and inflates a fresh one for each new position.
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

        TextView TextName,TextStatus,TextResult,Texttime1,Texttime2;
        /**
         * TextChart and close are images; onBindViewHolder uses them as click targets.
         */
        ImageView ImageViews,TextChart,close;

        public UserViewHolder(View itemView,final OnItemClickListener listner){
            super(itemView);

            TextName = itemView.findViewById(R.id.gamename1);
            Texttime1 = itemView.findViewById(R.id.time1);
            Texttime2 = itemView.findViewById(R.id.time2);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            ImageViews = itemView.findViewById(R.id.play_image);
            TextChart = itemView.findViewById(R.id.chart);
            close = itemView.findViewById(R.id.close);
        }

    }
}
