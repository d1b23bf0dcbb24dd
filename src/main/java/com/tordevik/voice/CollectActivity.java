package com.tordevik.voice;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.adapter.RecordListAdapter;
import app.model.StringPair;
import app.storage.ActivityUtils;
import app.storage.DownloadUtils;
import app.storage.FileUtils;
import app.storage.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * 收藏页面
 */
public class CollectActivity extends AppCompatActivity {
    /**
     * Bound by ButterKnife.bind in onCreate, so it is null until then; initData relies on that
     * order.
     */
    @BindView(R.id.rlv_collect)
    public RecyclerView rlvCollect;

    public List<StringPair> collectList;
    public RecordListAdapter adapter;

    @BindView(R.id.ib_return)
    public ImageButton ibReturn;

    @OnClick(R.id.ib_return)
    public void onClick(){
        finish();
    }

    public RecordListAdapter.OnRecordActionListener collectListener = new RecordListAdapter.OnRecordActionListener() {

        @Override
        public void onItemChecked(StringPair item) {
            // 执行收藏操作: moves back the clip that 取消收藏 set aside
            boolean result = new File(asideDir() + item.getFirst())
                    .renameTo(new File(FileUtils.getCollectDir(CollectActivity.this) + item.getFirst()));
            ToastUtils.showShort(CollectActivity.this, result ? "收藏成功":"收藏失败");
        }

        @Override
        public void onItemUnchecked(StringPair item) {
            // 取消收藏操作: the clip is set aside, so that collecting again restores it
            boolean result = new File(FileUtils.getCollectDir(CollectActivity.this) + item.getFirst())
                    .renameTo(new File(asideDir() + item.getFirst()));
            // A failed move shows no toast, so the user gets no feedback in that case.
            if(result) ToastUtils.showShort(CollectActivity.this, "取消收藏");
        }

        @Override
        public void onItemShared(StringPair item) {
            shareAudio(item);
        }

        @Override
        public void onItemSent(StringPair item, boolean qq) {
            DownloadUtils.send(CollectActivity.this, item.getSecond(), 2, qq);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        ActivityUtils.applyFullScreen(this);

        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止播放
        adapter.stopPlayback();
    }

    public final void initData(){
        collectList = FileUtils.listCollectFiles(this);
        adapter = new RecordListAdapter(this, collectList);
        rlvCollect.setLayoutManager(new LinearLayoutManager(this));
        rlvCollect.setAdapter(adapter);
        adapter.setListener(collectListener);
    }

    /** A cache on the collect folder's storage, split at SDK 29 as getCollectDir is, so a rename stays on one storage. */
    private String asideDir() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? FileUtils.cacheDirPath : getExternalCacheDir().getPath() + File.separator;
    }

    public void shareAudio(StringPair item) {
        // A collected clip is a file already. The authority must match the FileProvider declared
        // for this package, and the path must lie under one of its configured roots, or
        // getUriForFile throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(this, getPackageName() +".fileprovider", new File(item.getSecond()));

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The grant flags let the receiving app open the content URI without holding storage
        // permissions.
        intent
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(Intent.createChooser(intent, "分享"));

    }
}
