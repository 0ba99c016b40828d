/*
 * Shows one market's chart in a RecyclerView built in code rather than from a layout. The rows
 * arrive as the serializable "list" extra, and the "ins" extra goes to the GameResult adapter as
 * it is.
 */
package com.zenvetec.anna777ashok;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.anna777ashok.ZENVETECAdapter.GameResult;
import com.zenvetec.anna777ashok.model.DashboardGameResult;

import java.util.List;

/**
 * Chart of one market: the "list" extra, one row a result, under the "gamename" title.
 */
public class ZENVETECChart extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("gamename"));
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        // The cast is unchecked: whatever the caller put under "list" is treated as
        // DashboardGameResult rows. That class implements Serializable so the rows can travel in
        // the intent.
        List<DashboardGameResult> list = (List<DashboardGameResult>) getIntent().getSerializableExtra("list");
        recyclerView.setAdapter(new GameResult(this, list, getIntent().getStringExtra("ins")));
    }
}
