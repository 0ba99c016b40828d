/*
 * Shows a menu of image buttons for one game and, on a click, opens the matching entry screen only
 * while the game's time window is still open. onCreate reads "gamename", "opentime", "closetime"
 * and "para" from the launching Intent, uses "para" to choose which buttons are visible, and
 * records that choice in startlines. Every click handler repeats the same steps: parse both times
 * and the current hour and minute with one HH:mm pattern, compare them, then either start a screen
 * with a fixed "game" code plus shared extras or show a "Time Up !" toast. Most buttons stay open
 * until the later of the two times; img5, img6, img7, img12 and img13 close at opentime. Back
 * always returns to ZENVETECMain_Screen.
 */
package com.zenvetec.anna777ashok;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * All input comes from the launching Intent, and startlines is the only field, so recreating the
 * activity simply reruns onCreate and rebuilds the same state from the same extras.
 */
public class ZENVETECGameStage extends AppCompatActivity {
    /**
     * Sent to every opened screen under the extra key "starlines"; it stays "no" unless para is
     * "1". onCreate sets it before any listener is attached, so every click forwards the final
     * value.
     */
    String startlines="no";

    @Override
    public void onBackPressed() {
        // Back opens ZENVETECMain_Screen in a fresh task and clears every activity in the current
        // one, so back from the main screen cannot return to this menu.
        Intent i = new Intent(ZENVETECGameStage.this, ZENVETECMain_Screen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // Called after startActivity; the default back handling then finishes this activity, so
        // the main screen is already on its way when this one closes.
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_stage);



        // Of the views looked up here, only img5, img6, img7, extra and extra2 have their
        // visibility changed below; single, img2 to img4 and img8 to img16 keep whatever the
        // layout gives them.
        ImageView single = findViewById(R.id.single);
        TextView namee = findViewById(R.id.namee);

        // Read once and captured by every listener below, each of which forwards it unchanged as
        // "gamename", so the title shown in namee and the name seen by the opened screen always
        // match.
        String game=getIntent().getStringExtra("gamename");

        namee.setText(game);
        // Both are kept as text and parsed again on each click, so the window is judged against
        // the clock at click time, not when this screen opened. They are expected in HH:mm form,
        // such as "11:00".
        final String opentime = getIntent().getStringExtra("opentime");
        final String closetime = getIntent().getStringExtra("closetime");


        String gamearea=getIntent().getStringExtra("para");
        ImageView img6=findViewById(R.id.img6);
        ImageView img7=findViewById(R.id.img7);
        ImageView img8=findViewById(R.id.img8);
        ImageView img5=findViewById(R.id.img5);
        ImageView img9=findViewById(R.id.img9);
        ImageView img10=findViewById(R.id.img10);
        ImageView img11=findViewById(R.id.img11);
        ImageView img12=findViewById(R.id.img12);
        ImageView img13=findViewById(R.id.img13);
        ImageView img14=findViewById(R.id.img14);
        LinearLayout extra=findViewById(R.id.extra);
        LinearLayout extra2=findViewById(R.id.extra2);
        ImageView img15=findViewById(R.id.img15);
        ImageView img16=findViewById(R.id.img16);

        // para must be present: getStringExtra returns null for a missing extra, and calling
        // equals on null throws here. Value "1" hides img5, img6, img7 and both extra rows and
        // sets startlines to "yes"; any other value makes img5, img6 and img7 visible.
        if (gamearea.equals("1"))
        {

            img5.setVisibility(View.GONE);
            startlines="yes";


            img6.setVisibility(View.GONE);
            img7.setVisibility(View.GONE);


            extra.setVisibility(View.GONE);
            extra2.setVisibility(View.GONE);

        }
        else {

            // extra and extra2 are not touched in this branch, so they keep their layout
            // visibility.
            img5.setVisibility(View.VISIBLE);



            img6.setVisibility(View.VISIBLE);


            img7.setVisibility(View.VISIBLE);



        }



        // Opens singledigit with game code "1". Each handler below follows the same pattern and
        // builds its own SimpleDateFormat per click, so no parser is shared between listeners.
        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                try {
                    // The pattern has no date part, so all three parsed values fall on the same
                    // reference day and before/after compare only the time of day.
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    // Hour and minute are not zero-padded, so 9:05 becomes "9:5"; the HH:mm parser
                    // still reads hour 9, minute 5 because the colon separates the fields. Seconds
                    // are dropped: at 12:59:40 the value is 12:59.
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    // Example with opentime 11:00 and closetime 13:00: a click at 12:59 goes
                    // through, while at 13:00 neither check holds and the toast appears. With
                    // opentime 22:00 and closetime 01:00 the cut-off is 22:00, since both lie on
                    // the same reference day.
                    if (d.before(time1) || d.before(time2)) {
                        Intent i=new Intent(ZENVETECGameStage.this, singledigit.class);
                        i.putExtra("game","1");
                        i.putExtra("starlines",startlines);
                        i.putExtra("opentime",opentime);
                        i.putExtra("closetime",closetime);

                        // A time equal to opentime is not after it, so a click at exactly 11:00
                        // still sends "enable". With 11:00 and 13:00, a click at 10:30 sends
                        // "enable" and one at 12:00 sends "disable".
                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);

                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    // A time that does not fit HH:mm, such as "11.00", ends here: no screen opens
                    // and no toast is shown, only a stack trace is printed.
                    e.printStackTrace();
                }

            }
        });
        // Same steps as the single handler, with singlepanna as the target.
        ImageView img2=findViewById(R.id.img2);
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    // Open until the later of the two times, with "game" code "3".
                    if (d.before(time1) || d.before(time2)) {

                        Intent i=new Intent(ZENVETECGameStage.this, singlepanna.class);
                        i.putExtra("game","3");
                        i.putExtra("opentime",opentime);
                        i.putExtra("starlines",startlines);

                        i.putExtra("closetime",closetime);

                        // When opentime is later than closetime, e.g. 15:00 and 13:00, a click at
                        // 14:00 passes because it is before 15:00, and gets "enable" because it is
                        // not after 15:00.
                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Targets doublepanna; apart from that class and its game code, it matches the img2
        // handler step for step.
        ImageView img3=findViewById(R.id.img3);
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    // Open until the later of the two times, with "game" code "4".
                    if (d.before(time1) || d.before(time2)) {

                        Intent i=new Intent(ZENVETECGameStage.this, doublepanna.class);
                        i.putExtra("game","4");
                        i.putExtra("opentime",opentime);
                        i.putExtra("starlines",startlines);

                        i.putExtra("closetime",closetime);

                        // The flag is fixed when the click happens: a screen opened at 10:59 with
                        // opentime 11:00 carries "enable" in its Intent for as long as it stays
                        // open.
                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Targets triplepanna with code "5", the same code that img14 and img11 send to spdptp2
        // and spdptp.
        ImageView img4=findViewById(R.id.img4);
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    // Open until the later of the two times, with "game" code "5".
                    if (d.before(time1) || d.before(time2)) {
                        Intent i=new Intent(ZENVETECGameStage.this, triplepanna.class);
                        i.putExtra("game","5");
                        i.putExtra("opentime",opentime);
                        i.putExtra("starlines",startlines);

                        i.putExtra("closetime",closetime);

                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // img5 is one of the buttons hidden when para is "1". It opens ZENVETECGameFinal with code
        // "6", and its window ends at opentime rather than at the later of the two times.
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    // Only opentime decides here: with 11:00 and 13:00, clicks at 11:00 or 12:00
                    // show the toast. closetime is still parsed above, so a closetime that does
                    // not fit HH:mm also stops this click in the catch.
                    if (d.before(time1)) {
                        Intent i=new Intent(ZENVETECGameStage.this, ZENVETECGameFinal.class);
                        i.putExtra("game","6");

                        i.putExtra("opentime",opentime);
                        i.putExtra("starlines",startlines);

                        i.putExtra("closetime",closetime);

                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);

                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        // img6 also opens ZENVETECGameFinal, but with code "7", so that screen receives "6" or "7"
        // depending on which button was pressed; the window likewise ends at opentime.
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    // Example: opentime 18:30 and a click at 18:29 opens the screen; at 18:30 the
                    // toast shows, whatever closetime is.
                    if (d.before(time1)) {
                        Intent i=new Intent(ZENVETECGameStage.this, ZENVETECGameFinal.class);
                        i.putExtra("game","7");

                        i.putExtra("opentime",opentime);
                        i.putExtra("starlines",startlines);

                        i.putExtra("closetime",closetime);

                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);

                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // img7 opens jodidigit with code "2" and closes at opentime; img12 and img13 below reuse
        // code "2" and the same cut-off.
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    // img7 is hidden when para is "1", so under that setting this check is reached
                    // only through layouts that still show the view.
                    if (d.before(time1)) {
                        Intent i=new Intent(ZENVETECGameStage.this, jodidigit.class);
                        i.putExtra("game","2");

                        i.putExtra("opentime",opentime);
                        i.putExtra("closetime",closetime);
                        i.putExtra("starlines",startlines);

                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);


                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // img12 is not touched by the para check, so it keeps its layout visibility, but it gates
        // on opentime alone like img7 and opens jodibulk.
        img12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    // Example: with opentime 10:15, a click at 10:14 opens jodibulk, while one at
                    // 10:15 already shows "Time Up !".
                    if (d.before(time1)) {
                        Intent i=new Intent(ZENVETECGameStage.this, jodibulk.class);
                        i.putExtra("game","2");

                        i.putExtra("opentime",opentime);
                        i.putExtra("closetime",closetime);
                        i.putExtra("starlines",startlines);

                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);


                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // img13 opens spdptp3 with code "2" under the same opentime-only cut-off as img12.
        img13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    if (d.before(time1)) {
                        Intent i=new Intent(ZENVETECGameStage.this,spdptp3.class);
                        i.putExtra("game","2");

                        i.putExtra("opentime",opentime);
                        i.putExtra("closetime",closetime);
                        i.putExtra("starlines",startlines);

                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);


                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
         // img14 returns to the later-of-two-times window and opens spdptp2 with code "5".
         img14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    // Example with opentime 09:30 and closetime 23:45: at 23:44 the click opens
                    // spdptp2 with "disable"; at 23:45 the toast shows.
                    if (d.before(time1) || d.before(time2)) {
                        Intent i=new Intent(ZENVETECGameStage.this, spdptp2.class);
                        i.putExtra("game","5");

                        i.putExtra("opentime",opentime);
                        i.putExtra("starlines",startlines);

                        i.putExtra("closetime",closetime);

                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        // img9 opens spmotor with code "3", the same code sent to singlepanna and singlepanabulk.
        img9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    // Example with opentime 14:00 and closetime 16:00: at 13:59 the Intent carries
                    // "enable", and at 14:01 it carries "disable".
                    if (d.before(time1) || d.before(time2)) {
                        Intent i=new Intent(ZENVETECGameStage.this, spmotor.class);
                        i.putExtra("game","3");

                        i.putExtra("opentime",opentime);
                        i.putExtra("starlines",startlines);

                        i.putExtra("closetime",closetime);

                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // img10 opens dpmotor with code "4", the code shared with doublepanna and doublepanabulk.
        img10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    if (d.before(time1) || d.before(time2)) {
                        Intent i=new Intent(ZENVETECGameStage.this,dpmotor.class);
                        i.putExtra("game","4");

                        i.putExtra("opentime",opentime);
                        i.putExtra("starlines",startlines);

                        i.putExtra("closetime",closetime);

                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // img11 opens spdptp with code "5", using the same window and extras as triplepanna and
        // spdptp2.
        img11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    if (d.before(time1) || d.before(time2)) {
                        Intent i=new Intent(ZENVETECGameStage.this,spdptp.class);
                        i.putExtra("game","5");

                        i.putExtra("opentime",opentime);
                        i.putExtra("starlines",startlines);

                        i.putExtra("closetime",closetime);

                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // img15 opens singlepanabulk with code "3", under the later-of-two-times window.
        img15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    if (d.before(time1) || d.before(time2)) {
                        Intent i=new Intent(ZENVETECGameStage.this,singlepanabulk.class);
                        i.putExtra("game","3");

                        i.putExtra("opentime",opentime);
                        i.putExtra("starlines",startlines);

                        i.putExtra("closetime",closetime);

                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // img16 opens doublepanabulk with code "4", under the later-of-two-times window.
        img16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    if (d.before(time1) || d.before(time2)) {
                        Intent i=new Intent(ZENVETECGameStage.this,doublepanabulk.class);
                        i.putExtra("game","4");

                        i.putExtra("opentime",opentime);
                        i.putExtra("starlines",startlines);

                        i.putExtra("closetime",closetime);

                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        i.putExtra("gamename",game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        // img8 opens singledigitbulk with code "1", the same code single uses, so both screens get
        // identical extras apart from the target class.
        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date time1 = parser.parse(opentime);
                    Date time2 = parser.parse(closetime);


                    Calendar rightNow = Calendar.getInstance();
                    String currentTime = "" + rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE);

                    Date d = parser.parse(currentTime);

                    // Just after midnight, e.g. 00:05 with times 11:00 and 13:00, the current time
                    // is before both, so the click opens with "enable".
                    if (d.before(time1) || d.before(time2)) {
                        Intent i=new Intent(ZENVETECGameStage.this,singledigitbulk.class);
                        i.putExtra("game","1");

                        i.putExtra("opentime",opentime);
                        i.putExtra("starlines",startlines);

                        i.putExtra("closetime",closetime);

                        if(d.after(time1))
                        {
                            i.putExtra("disable","disable");
                        }
                        else
                        {
                            i.putExtra("disable","enable");
                        }

                        // Forwards the name read in onCreate, so every target screen sees the same
                        // text shown in namee.
                        i.putExtra("gamename",game);
                        startActivity(i);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this,"Time Up !",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });


    }
}
