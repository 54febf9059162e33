/*
 * Opens with a book id, builds its views in initView and hands the id to a ChaseRecommendPresenter
 * in initData. bindData and showEmpty take the loaded result: bindData fills the top view and
 * copies the modules into the list that ModuleAdapter reads. Each row built by the adapter gets
 * the same presenter, which is destroyed with the activity.
 */
package com.tormedex.activity.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.ChaseRecommendBeanInfo;
import com.tormedex.view.ChaseRecommendItemView;
import com.tormedex.view.ChaseRecommendTopView;
import com.yj.xskd.R;

import java.util.ArrayList;

import app.presenter.ChaseRecommendPresenter;

/**
 * Shown when the reader reaches the end of a book (extra "bookId"): whether the book is still
 * being written or finished (ChaseRecommendTopView), and the modules of books the server
 * recommends to read next (ChaseRecommendItemView).
 */
public class ChaseRecommendActivity extends AbsSkinActivity {

    public ChaseRecommendPresenter presenter;
    public ChaseRecommendTopView topView;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Shared by the activity and ModuleAdapter, which reads its size and items, so it must change
     * only together with notifyDataSetChanged.
     */
    public final ArrayList<ChaseRecommendBeanInfo.ChaseRecommendBean> modules = new ArrayList<>();

    public static void launch(Activity activity, String bookId) {
        Intent intent = new Intent(activity, ChaseRecommendActivity.class);
        intent.putExtra("bookId", bookId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chase_recommend);
    }

    @Override
    public void initView() {
        topView = findViewById(R.id.chaseRecommendTopView);
        recyclerView = findViewById(R.id.rv_chase_recommed);
        emptyView = findViewById(R.id.tv_chase_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before any data, so the list starts empty until bindData.
        recyclerView.setAdapter(new ModuleAdapter());
    }

    @Override
    public void initData() {
        // Built after the views exist; rows made later in onCreateViewHolder pick up this
        // presenter.
        presenter = new ChaseRecommendPresenter(this);
        // A missing extra passes null to loadData.
        presenter.loadData(getIntent().getStringExtra("bookId"));
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_chase_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when the activity is destroyed before initData ran.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    public void bindData(ChaseRecommendBeanInfo info) {
        topView.bindData(info);
        // Clearing first makes each call replace the modules instead of adding to them; addAll
        // throws if info.modules is null.
        modules.clear();
        modules.addAll(info.modules);
        recyclerView.getAdapter().notifyDataSetChanged();
        // The empty view follows the new list: zero modules shows it, any module hides it.
        emptyView.setVisibility(modules.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showEmpty() {
        // Only shows the empty view; modules already listed stay.
        emptyView.setVisibility(View.VISIBLE);
    }

    public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ModuleHolder> {

        public class ModuleHolder extends RecyclerView.ViewHolder {
            public ModuleHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getItemCount() {
            return modules.size();
        }

        @Override
        public ModuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ChaseRecommendItemView itemView = new ChaseRecommendItemView(parent.getContext());
            // Every row gets the activity's presenter, so rows reach it directly.
            itemView.setPresenter(presenter);
            return new ModuleHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ModuleHolder holder, int position) {
            ((ChaseRecommendItemView) holder.itemView).bindData(modules.get(position));
        }
    }
}
