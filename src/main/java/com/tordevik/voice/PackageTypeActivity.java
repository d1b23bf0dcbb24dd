/*
 * Shows the voice clips of one of twelve categories, picked by tab, listing the asset folder named
 * in categoryDirs and marking a clip as favorite when an entry of the same name is in the collect
 * directory. The launching intent sets the first tab, and onTabSelected reloads the list, but on
 * the first six tabs a user with vip state 0 may first be asked to watch a reward video.
 * tabPosition holds the tab whose list is shown, while the static selectedTab holds the tab last
 * asked for, which the delayed reselect and the ad callbacks read. Adapter callbacks favorite,
 * unfavorite, share or send a clip, and a banner ad is loaded unless it was dismissed.
 */
package com.tordevik.voice;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import ad.reward.DislikeDialog;
import app.adapter.EditableRecordAdapter;
import app.ads.AdConfig;
import app.ads.ConfirmDialog;
import app.ads.ScreenUtils;
import app.voice.core.dialog.GuideDialog;
import app.model.StringPair;
import app.model.AudioItem;
import app.storage.FileUtils;
import app.storage.AppSettings;
import app.storage.AdPrefs;
import app.storage.ToastUtils;
import app.storage.DownloadUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PackageTypeActivity extends BaseVideoActivity implements TabLayout.OnTabSelectedListener {


  @BindView(R.id.iv_return)
  public RelativeLayout ivReturn;

  @BindView(R.id.tabLayout)
  public TabLayout tabLayout;

  @BindView(R.id.rv_voice)
  public RecyclerView recyclerView;


  @BindView(R.id.fl_banner)
  public FrameLayout flBanners;


  public List<AudioItem> items;
  /**
   * Always the same list instance handed to the adapter; only its contents are replaced, never the
   * reference.
   */
  public List<AudioItem> displayItems = new ArrayList<>();
  public EditableRecordAdapter adapter;
  /**
   * Index i is both a tab position and the asset folder listed for it, so the tab at position i
   * shows the clips in categoryDirs[i].
   */
  public String[] categoryDirs = {"chiji", "wangzhe", "zhubo", "erciyuan", "naigou", "yujie", "nanshen", "luoli", "shaonv", "nvshen", "richang", "fangyan"};
  /**
   * Entries last read from the current category folder; each loadFileList call overwrites it.
   */
  public String[] assetNames;
  /**
   * Index of the tab whose list is on screen; it changes only when a tab is actually opened, not
   * when one is merely requested.
   */
  public int tabPosition;
  /**
   * Static, so it outlives this instance; it holds the tab last requested, which may differ from
   * tabPosition while a reward-video prompt is open.
   */
  public static int selectedTab;

  public EditableRecordAdapter.OnEditableRecordActionListener itemListener = new EditableRecordAdapter.OnEditableRecordActionListener() {
    @Override
    public void onItemShared(AudioItem fileItem) {
      shareItem(fileItem);
    }

    @Override
    public void onItemChecked(AudioItem fileItem) {
      // Copies the asset into the collect directory under its file name and counts the favorite as
      // saved only if that file then exists; the item's checked flag follows the outcome.
      String collectPath = FileUtils.copyAssetToCache(PackageTypeActivity.this, fileItem.getAssetName(), FileUtils.getCollectDir(PackageTypeActivity.this) + fileItem.getFileName());
      boolean result = FileUtils.exists(collectPath);
      fileItem.checked = result;
      ToastUtils.showShort(PackageTypeActivity.this, result ? "收藏成功" : "收藏失败");
    }

    @Override
    public void onItemUnchecked(AudioItem fileItem) {
      String collectPath = FileUtils.getCollectDir(PackageTypeActivity.this) + fileItem.getFileName();
      boolean result = FileUtils.deleteFile(collectPath);
      // If deletion fails, the item stays checked and no toast is shown.
      fileItem.checked = !result;
      if (result) {
        ToastUtils.showShort(PackageTypeActivity.this, "取消收藏");
      }
    }


    @Override
    public void onItemSent(AudioItem fileItem, boolean qq) {
      DownloadUtils.send(PackageTypeActivity.this, fileItem.getAssetName(), 1, qq);

    }
  };



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_package_type);
    ButterKnife.bind(this);

    getWindow().setStatusBarColor(Color.parseColor("#2C1B3D"));
    // A missing extra means tab 0; the value must be a valid tab index, since getTabAt returns
    // null otherwise and select would throw.
    int position = getIntent().getIntExtra("position", 0);
    selectedTab = position;
    tabPosition = position;
    // Selecting before the listener is added keeps onTabSelected, and its reward-video prompt,
    // from firing for the initial tab.
    tabLayout.getTabAt(position).select();
    tabLayout.addOnTabSelectedListener(this);

    reselectTabLater();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new EditableRecordAdapter(this, displayItems);
    adapter.setListener(this.itemListener);
    recyclerView.setAdapter(adapter);
    // The adapter holds displayItems itself, so loadFileList refills that same list and then
    // notifies the adapter.
    loadFileList(selectedTab);

    // The guide dialog's answer switches the adapter's edit mode on or off, and the guide flag is
    // cleared once an answer arrives.
    if (AppSettings.isGuide1()) {
      GuideDialog dialog = new GuideDialog(this, new GuideDialog.Callback() {
        @Override
        public void onResult(boolean result) {
          adapter.setEditMode(result);
          AppSettings.setGuide1(false);
        }
      });

      dialog.show();
    }

    showBannerAd();
  }

  /**
   * Selects selectedTab again 100 ms later with the listener attached. If that tab is already
   * selected, TabLayout reports a reselect, which onTabReselected ignores.
   */
  private void reselectTabLater() {
    tabLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        tabLayout.getTabAt(selectedTab).select();
      }
    }, 100L);
  }

  /**
   * Rebuilds the list for categoryDirs[categoryIndex]. Each asset name becomes an AudioItem whose
   * path is folder, separator, name (for example chiji/a), flagged as favorite when any collected
   * entry's first value equals that name. The items are sorted by AudioItem's natural order before
   * the adapter refreshes.
   */
  public final void loadFileList(int categoryIndex) {
    displayItems.clear();
    items = new ArrayList<>();
    List<StringPair> collected = FileUtils.listCollectFiles(PackageTypeActivity.this);

    try {
      assetNames = getAssets().list(categoryDirs[categoryIndex]);
    } catch (IOException e) {
      e.printStackTrace();
    }
    for (int j = 0; j < assetNames.length; j++) {

      // The empty check only skips the inner scan; both branches add the item, with the favorite
      // flag false when nothing is collected.
      if (collected.size() != 0) {
        boolean isFavorite = false;
        for (int k = 0; k < collected.size(); k++) {
          if (assetNames[j].equals(collected.get(k).getFirst())) {
            isFavorite = true;
          }
        }
        items.add(new AudioItem(assetNames[j], categoryDirs[categoryIndex] + File.separator + assetNames[j], isFavorite));

      } else {

        items.add(new AudioItem(assetNames[j], categoryDirs[categoryIndex] + File.separator + assetNames[j], false));
      }


    }
    displayItems.addAll(items);

    Collections.sort(displayItems);
    adapter.notifyDataSetChanged();
  }



  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops any clip the adapter is still playing once the screen is destroyed.
    adapter.stopPlayback();
  }

  @OnClick({R.id.iv_return})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_return:
        finish();
        break;
    }
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    int position = tab.getPosition(); // 选中项的位置
    selectedTab = position;
    // Tabs below index 6 are a member feature; a reward video unlocks them
    if (position < 6) {
      // Only vip state 0 is gated; any other state loads the requested tab directly.
      if (AdConfig.getVipState(this) == 0) {
        // When shouldShowVideo is false, the tab loads without any prompt.
        if(AdConfig.shouldShowVideo(this)) {
          // Switches back to the shown tab while the dialog is open, with this listener off so the
          // switch back is not taken as a new pick; selectedTab keeps the requested index.
          tabLayout.removeOnTabSelectedListener(this);
          tabLayout.getTabAt(tabPosition).select();
          tabLayout.addOnTabSelectedListener(this);
          selectedTab = position;
          // Cancelling the dialog leaves the earlier tab shown and its list unchanged, while
          // selectedTab still holds the refused index.
          ConfirmDialog dialog = new ConfirmDialog(this, R.style.ConfirmDialogStyle);
          dialog.show();
          dialog.setTexts("看视频送会员", "该功能为会员高级功能，看一次视频送年度会员", "取消", "去观看");
          dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onResult(boolean result) {
              if (result) {
                loadRandomAd(new AdCallback() {
                  @Override
                  public void onRewarded() {
                    // On a reward the requested tab becomes the shown one. Selecting it with the
                    // listener attached runs onTabSelected once more for that tab before the list
                    // loads here.
                    tabPosition = selectedTab;
                    tabLayout.getTabAt(tabPosition).select();
                    loadFileList(tabPosition);
                  }

                  @Override
                  public void onClosed() {
                    // The listener is off for the move, so a non-member is not offered the video
                    // again for the tab it opens.
                    tabPosition = selectedTab;
                    tabLayout.removeOnTabSelectedListener(PackageTypeActivity.this);
                    tabLayout.getTabAt(tabPosition).select();
                    tabLayout.addOnTabSelectedListener(PackageTypeActivity.this);
                    loadFileList(tabPosition);
                  }
                }, PackageTypeActivity.this);

              }
            }
          });


        }else{
          loadFileList(selectedTab);
        }

      }else{
        loadFileList(selectedTab);
      }
    }else{
      // Tabs 6 and above are open to everyone and become the shown tab at once.
      tabPosition = position;
      loadFileList(tabPosition);
    }


  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {

  }


  public void shareItem(AudioItem item) {
    // The asset is copied into the cache directory first, because FileProvider can only expose
    // real files. The authority built from the package name must match the provider declared in
    // the manifest.
    String sharePath = FileUtils.copyAssetToCache(this, item.getAssetName(), FileUtils.cacheDirPath + item.getFileName());

    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(sharePath));

    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    shareIntent.setType("audio/*");
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
    shareIntent = Intent.createChooser(shareIntent, "分享");
    startActivity(shareIntent);
  }



  /**
   * Loads a banner into flBanners unless ads are off for good or off for today. The dislike
   * dialog's answer decides the route: false switches ads off at once, while true first plays a
   * reward video and switches them off only if it pays out. Vip state 1 or 3 sets the closed-today
   * flag, state 2 the permanent flag, and any other state changes nothing.
   */
  public final void showBannerAd(){
    if (!AdPrefs.isAdClosed()&&!AdPrefs.isAd1ClosedToday()){

      loadBannerAd(new DislikeDialog(this, new DislikeDialog.DislikeListener() {
        @Override
        public void onChoice(boolean result) {
          if (result)
            loadRandomAd(new AdCallback() {
              @Override
              public void onRewarded() {

                switch (AdConfig.getVipState(PackageTypeActivity.this)){
                  case 1:
                  case 3:
                    AdPrefs.setAd1ClosedToday(true);
                    break;
                  case 2:
                    AdPrefs.setAdClosed(true);
                    break;

                }

              }

              @Override
              public void onClosed() {
                // A video closed without a reward leaves both flags untouched and asks the user to
                // retry.
                Toast.makeText(PackageTypeActivity.this, "激励视频失败请重试", Toast.LENGTH_SHORT).show();
              }
            }, PackageTypeActivity.this);
          else{
            switch (AdConfig.getVipState(PackageTypeActivity.this)){
              case 1:
              case 3:
                AdPrefs.setAd1ClosedToday(true);
                break;
              case 2:
                AdPrefs.setAdClosed(true);
                break;

            }
          }
        }
      }), flBanners, 60, (int) ScreenUtils.getWidth(this), 50.0F);

  }
  }
}
