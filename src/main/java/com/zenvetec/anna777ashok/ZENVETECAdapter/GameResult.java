/*
 * Renders DashboardGameResult rows into R.layout.chart_new: the date as given, the one and three
 * values stacked over three lines, and the two value between them, coloured red when it falls in a
 * fixed set of twenty pairs. Binding is the only logic; rows have no click actions, and set_list
 * swaps the list and redraws every row.
 */
package com.zenvetec.anna777ashok.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.anna777ashok.R;
import com.zenvetec.anna777ashok.api.api;
import com.zenvetec.anna777ashok.model.DashboardGameResult;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.UserViewHolder> {

    private Context mCtx;
    private List<DashboardGameResult> userList;
    private OnItemClickListener mListener;
    private api api;
    String ins;

    public GameResult(Context mCtx, List<DashboardGameResult> userList,String ins) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.ins=ins;
    }
    /**
     * Replaces the list reference and redraws every row.
     */
    public void set_list(List<DashboardGameResult> userList){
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
        // attachToRoot false lets RecyclerView attach the view, while the parent still supplies
        // the layout params.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.chart_new, parent, false);
        return new UserViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder holder, int position) {
        final DashboardGameResult data = userList.get(position);
        // Each value is split with an empty pattern, and the binds below read the pieces at
        // indexes 0 to 2, so a non-empty value that yields fewer than three pieces throws
        // ArrayIndexOutOfBoundsException.
        String[] separated = data.getOne().split("");
        String[] separateds = data.getThree().split("");
        String[] separateddd = data.getDate().split("-");
        holder.TextDate.setText(data.getDate());

        // show the digits stacked one per line
        if (!TextUtils.isEmpty(data.getOne())){
            holder.Textone.setText((separated[0])+"\n"+(separated[1])+"\n"+(separated[2]));
        }else{
            holder.Textone.setText("");
        }

        if (!TextUtils.isEmpty(data.getThree())){
            holder.Textthree.setText((separateds[0])+"\n"+(separateds[1])+"\n"+(separateds[2]));
        }else{
            holder.Textthree.setText("");
        }

        if (!TextUtils.isEmpty(data.getTwo())){
            holder.Texttwo.setText(data.getTwo());

            String number = data.getTwo();

            // The listed pairs are exactly those whose second digit equals the first, or the first
            // plus five modulo 10. So "27" is red since 2+5=7, and "94" is red since 9+5=14 ends
            // in 4, but "40" is not. The match is on the exact string, so "5" without a leading
            // digit stays uncoloured.
            if(number.equals("05") || number.equals("16") || number.equals("27") || number.equals("38") ||
                    number.equals("49") || number.equals("50") || number.equals("61") || number.equals("72") ||number.equals("83")
                    || number.equals("94") || number.equals("00") || number.equals("11") || number.equals("22") || number.equals("33")
                    || number.equals("44") || number.equals("55") || number.equals("66") || number.equals("77") || number.equals("88")
                    || number.equals("99") ){

                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));//RED


            }else{
                // A recycled row drops the red for the plain colour of the other columns.
                holder.Texttwo.setTextColor(holder.Textone.getTextColors());
            }


        }else{
            // An empty two value clears the text but leaves whatever colour the view last had.
            holder.Texttwo.setText("");
        }



    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Finds the four text views once, when the holder is created, so binds only set text and
     * colour.
     */
    class UserViewHolder extends RecyclerView.ViewHolder{

        TextView TextDate,Textone,Texttwo,Textthree;
        ImageView ImageViews;

        public UserViewHolder(View itemView,final OnItemClickListener listner){
            super(itemView);
            TextDate = itemView.findViewById(R.id.date);
            Textone = itemView.findViewById(R.id.one);
            Texttwo = itemView.findViewById(R.id.two);
            Textthree = itemView.findViewById(R.id.three);

        }

    }
}
