/*
 * Robolectric tests for the works and collection lists, the suggestion form and the settings
 * screen, each clicking rows, icons and dialogs and then checking files on disk, toasts, started
 * intents and stored state. Files go into the app's work and collect directories before an
 * activity is built, because these screens fill their lists from those directories when set up.
 * firstRow idles the main looper before fetching a row so pending binding has run.
 * ShadowMediaPlayer is given media info per path or through a provider so the empty files can
 * play.
 */
package com.tordevik.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bykv.vk.openvk.TTVfSdk;
import com.tordevik.voice.AD.SettingActivity;
import com.tordevik.voice.AD.SuggestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import app.adapter.RecordListAdapter;
import app.adapter.VoiceFileAdapter;
import app.dialog.ConfirmDialog;
import app.storage.DownloadUtils;
import app.storage.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The context for the storage directories, the package manager, the content resolver and the
     * colours compared below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idles first so adapter binding and layout have run; the unchecked cast takes its type from
     * the caller's variable, and the result is null when row 0 is not laid out.
     */
    private static <T extends RecyclerView.ViewHolder> T firstRow(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) list.findViewHolderForAdapterPosition(0);
    }

    /**
     * Creates an empty file; createNewFile returns false and leaves an existing file as it is.
     */
    private File file(String dir, String name) throws Exception {
        File f = new File(dir, name);
        f.createNewFile();
        return f;
    }

    @Test
    public void worksListPlayRenameSendAndDeleteAfterTheDialog() throws Exception {
        File a = file(FileUtils.getWorkDir(app), "a.mp3");
        // a.mp3 is empty, so a 1000 ms duration is registered for its path to give the shadow
        // player something to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        WoksActivity activity = Robolectric.buildActivity(WoksActivity.class).setup().get();
        VoiceFileAdapter.FileViewHolder row = firstRow(activity.recyclerView);
        // Rows show a 1-based index and the file name without its .mp3 extension.
        assertEquals("1、a", row.indexView.getText().toString());
        row.itemView.performClick();
        assertTrue(activity.adapter.player.isPlaying());
        // A second click on the playing row stops the playback the first one started.
        row.itemView.performClick();
        assertFalse(activity.adapter.player.isPlaying());

        row.renameIcon.performClick();
        ConfirmDialog rename = (ConfirmDialog) ShadowDialog.getLatestDialog();
        rename.contentInput.setText("b");
        // Confirming renames the file on disk, keeps the .mp3 extension and closes the dialog; the
        // list is rebound, so the row is fetched again.
        rename.findViewById(R.id.name_confirm).performClick();
        File b = new File(FileUtils.getWorkDir(app), "b.mp3");
        assertTrue(b.exists() && !a.exists() && !rename.isShowing());
        row = firstRow(activity.recyclerView);
        assertEquals("1、b", row.indexView.getText().toString());

        // A launcher activity is registered for QQ_PACKAGE so the app finds it installed; the
        // row's icon then starts a service with the file path and share value 2, and launches that
        // activity.
        ComponentName qq = new ComponentName(DownloadUtils.QQ_PACKAGE, "qq.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(qq, launcher);
        row.qqIcon.performClick();
        Intent share = shadowOf(app).getNextStartedService();
        assertEquals(b.getPath(), share.getStringExtra("filepath"));
        assertEquals(2, share.getIntExtra("share", 0));
        assertEquals(qq, shadowOf(activity).getNextStartedActivity().getComponent());

        row.deleteIcon.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and keeps the file; the positive one below deletes
        // it and removes the row from the adapter.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.exists() && !confirm.isShowing());
        row.deleteIcon.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.exists());
        assertEquals(0, activity.adapter.getItemCount());
    }

    @Test
    public void collectionSharesTheFileUncollectAndCollectAgainKeepItAndSendNeedsTheMessenger() throws Exception {
        File c = file(FileUtils.getCollectDir(app), "c.mp3");
        byte[] clip = {1, 2, 3};
        // Three known bytes let the shared stream and the file restored by re-collecting be
        // compared byte for byte.
        Files.write(c.toPath(), clip);
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecordListAdapter.RecordViewHolder row = firstRow(activity.rlvCollect);
        assertEquals("1、c", row.title.getText().toString());

        // With nothing registered for the wechat button's app, the click shows a toast and starts
        // no service.
        row.wechatButton.performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        row.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real share intent in EXTRA_INTENT, and its EXTRA_STREAM uri must
        // resolve through the content resolver to the file's bytes.
        Uri shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = app.getContentResolver().openInputStream(shared)) {
            assertArrayEquals(clip, in.readAllBytes());
        }

        // Unchecking deletes the file from the collect directory; checking again writes it back
        // with the same three bytes, so the content survives the uncollect.
        row.checkBox.performClick();
        assertFalse(row.checkBox.isChecked() || c.exists());
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        row.checkBox.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(clip, Files.readAllBytes(c.toPath()));
    }

    @Test
    public void worksSwitchAfterExpandingAnotherRowResetsThePlayingRow() throws Exception {
        for (String name : new String[]{"a.mp3", "b.mp3", "c.mp3"}) file(FileUtils.getWorkDir(app), name);
        // A provider answers for any path, so all three empty files get a 1000 ms duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        WoksActivity activity = Robolectric.buildActivity(WoksActivity.class).setup().get();
        VoiceFileAdapter.FileViewHolder playing = firstRow(activity.recyclerView);
        VoiceFileAdapter.FileViewHolder expanded = (VoiceFileAdapter.FileViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(1);
        VoiceFileAdapter.FileViewHolder next = (VoiceFileAdapter.FileViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(2);
        // Row 0 plays, row 1 is expanded, then row 2 is clicked: row 0's index must go back to the
        // normal colour while row 2 takes the accent colour.
        playing.itemView.performClick();
        expanded.expandToggle.performClick();
        next.itemView.performClick();
        assertEquals(app.getColor(R.color.text_normal), playing.indexView.getCurrentTextColor());
        assertEquals(app.getColor(R.color.colorAccent), next.indexView.getCurrentTextColor());
    }

    @Test
    public void anUncheckedCollectionRowStaysUncheckedWhenScrolledBack() throws Exception {
        // Thirty files named 10 to 39 give enough rows that scrolling to position 29 and back
        // makes the list rebind row 0.
        for (int i = 10; i < 40; i++) file(FileUtils.getCollectDir(app), i + ".mp3");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecordListAdapter.RecordViewHolder row = firstRow(activity.rlvCollect);
        row.checkBox.performClick();
        assertFalse(row.checkBox.isChecked());
        activity.rlvCollect.scrollToPosition(29);
        firstRow(activity.rlvCollect);
        activity.rlvCollect.scrollToPosition(0);
        row = firstRow(activity.rlvCollect);
        // The rebound row 0 must stay unchecked while row 1 stays checked, so the check state has
        // to come from the adapter's data rather than from a reused view.
        assertFalse(row.checkBox.isChecked());
        assertTrue(((RecordListAdapter.RecordViewHolder) activity.rlvCollect.findViewHolderForAdapterPosition(1)).checkBox.isChecked());
    }

    @Test
    public void suggestionNeedsPhoneThenFeedbackThenRecordsTheEventAndCloses() throws Exception {
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // Submit checks the phone field first, then the feedback; each empty field gets its own
        // toast and the screen stays open.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("123");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的意见反馈！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_feedback)).setText("很好");
        activity.findViewById(R.id.btn_submit).performClick();
        assertTrue(activity.isFinishing());
        // The event is written as one tab-separated line: an id, a label, the count 1, and a map
        // whose single value joins the feedback text with the phone label and number.
        String events = new String(Files.readAllBytes(new File(app.getFilesDir(), "stat_events.txt").toPath()), "UTF-8");
        assertEquals("suggestion\t建议\t1\t{建议=很好手机号：123}\n", events);
    }

    @Test
    public void settingsSwitchesAreKeptAndEitherOneTurnsPersonalAdsOn() {
        // config is cleared first so the checks below see what these clicks wrote rather than a
        // value from an earlier test.
        TTVfSdk.config = null;
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(activity.personalAdsSwitch.isChecked() && activity.personalContentSwitch.isChecked());
        activity.personalAdsSwitch.performClick();
        // The config data must hold a value of 0 after the first switch is clicked and a value of
        // 1 after the second.
        assertTrue(TTVfSdk.config.data.contains("\"value\":\"0\""));
        activity.personalContentSwitch.performClick();
        assertTrue(TTVfSdk.config.data.contains("\"value\":\"1\""));

        // A fresh activity shows both switches off, so each click stores its switch's state beyond
        // the screen that changed it.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(again.personalAdsSwitch.isChecked() || again.personalContentSwitch.isChecked());
    }
}
