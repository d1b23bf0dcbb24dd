/*
 * Lists the audio files in the app's work directory and handles the actions each row offers.
 * initView reads the directory, builds a new VoiceFileAdapter over that list and attaches
 * adapterListener, whose callbacks send a file, share it through FileProvider, rename it via a
 * dialog and then rebuild the whole list, or delete it after confirmation and update the existing
 * list in place. initView needs the views bound by ButterKnife first, and onDestroy stops any
 * playback the adapter started.
 */
package com.tordevik.voice;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.adapter.VoiceFileAdapter;
import app.model.StringPair;
import app.dialog.ConfirmDialog;
import app.storage.ActivityUtils;
import app.storage.DownloadUtils;
import app.storage.FileUtils;
import app.storage.ToastUtils;

import java.io.File;
import java.util.List;

public class WoksActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_return)
    public ImageButton ivReturn;

    /**
     * Shared with the adapter: delete removes from this same list before notifying it, while
     * rename replaces both the list and the adapter.
     */
    public List<StringPair> fileList;
    public VoiceFileAdapter adapter;

    // 创建对点击事件的一个回调监听器
    public VoiceFileAdapter.OnItemActionListener adapterListener = new VoiceFileAdapter.OnItemActionListener() {
        @Override
        public void onSend(StringPair file, boolean qq) {
            // Each action here works on the path held in getSecond of the pair.
            DownloadUtils.send(WoksActivity.this, file.getSecond(), 2, qq);
        }

        @Override
        public void onShare(StringPair file) {
            shareFile(file);
        }

        @Override
        public void onRename(StringPair file) {
            // 获取新名字，然后重新加载列表
            ConfirmDialog dialog = new ConfirmDialog(WoksActivity.this, R.style.edit_dialog, "", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean dontNotice) {
                    // The new path is the work directory string joined directly with the typed
                    // text and ".mp3"; typing "song" gives getWorkDir(...) + "song.mp3", and an
                    // empty entry still yields a non-empty name ending in ".mp3", so renameFile
                    // goes ahead. The list is rebuilt whatever renameFile returns.
                    String inputResult = ((ConfirmDialog) dialog).contentInput.getText().toString();
                    String newPath = FileUtils.getWorkDir(WoksActivity.this) + inputResult
                            + ".mp3";
                    renameFile(file.getSecond(), newPath);
                    fileList = FileUtils.listWorkFiles(WoksActivity.this);
                    initView();
                    dialog.dismiss();
                }

                @Override
                public void onCancel(Dialog dialog, boolean dontNotice) {
                    dialog.dismiss();
                }
            });
            dialog.withTitle("重命名");
            dialog.show();
        }

        @Override
        public void onDelete(StringPair file) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(WoksActivity.this);
            dialog.setTitle("提示");
            dialog.setMessage("你确定要删除文件吗?");
            dialog.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 先检查文件是否存在
                    String filePath = file.getSecond();
                    // A file that is already gone ends the handler silently and leaves its row in
                    // the list.
                    boolean exists = FileUtils.exists(filePath);
                    if (!exists)
                        return;
                    // 删除文件成功后更新列表
                    boolean deleted = FileUtils.deleteFile(filePath);
                    // Only a successful delete removes the row and refreshes the adapter; a failed
                    // one changes nothing and shows no message.
                    if(deleted) {
                        fileList.remove(file);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showLong(WoksActivity.this, "删除成功");
                    }
                }
            });
            dialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialog.show();
        }
    };

    public final void initView() {
        /// 获取作品目录下的文件列表
        fileList = FileUtils.listWorkFiles(this);
        // 设置列表形式
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VoiceFileAdapter(this, fileList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(adapterListener);
    }

    @OnClick(R.id.iv_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works);
        ButterKnife.bind(this);

        ActivityUtils.applyFullScreen(this);

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 先停止可能正在播放的文件
        adapter.stopPlayback();
    }

    /**
     * 重命名文件
     */
    public final boolean renameFile(String oldFile, String newFile) {
        // Returns false without touching the disk when either path is null or empty; otherwise the
        // result is that of File.renameTo, which is false when the move does not happen.
        if (TextUtils.isEmpty(oldFile))
            return false;
        if (TextUtils.isEmpty(newFile))
            return false;

        File from = new File(oldFile);
        File to = new File(newFile);
        return from.renameTo(to);
    }

    public void shareFile(StringPair file) {
        // The authority is the package name plus ".fileprovider", so it has to match the provider
        // declared for this app, and the file must lie under a path that provider exposes or
        // getUriForFile throws. The two URI flags let the chosen app open the content URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(file.getSecond()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "分享"));
    }

}
