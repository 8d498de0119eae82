/*
 * Shows a detail page with a fixed title, filling its body from the "content" extra of the launch
 * intent. Views are bound and the activity is registered with MyActivityCollector in onCreate, and
 * both are undone in onDestroy.
 */
package com.raltenex.fq.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.utils.MyActivityCollector;

/**
 * 分红券使用细则详情页
 */

public class FHQContentActivity extends AppCompatActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.content)
    TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fhq_content);
        // Binding must follow setContentView so the views exist; the fields are null before this
        // call and again after unbind in onDestroy.
        ButterKnife.bind(this);
        MyActivityCollector.addActivity(this);
        titleName.setText("分红券细则");

        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        // With no extras, the body keeps its layout text. If the extras lack "content", getString
        // returns null and the TextView shows nothing.
        if(data!=null){
            content.setText(data.getString("content"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        MyActivityCollector.removeActivity(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
