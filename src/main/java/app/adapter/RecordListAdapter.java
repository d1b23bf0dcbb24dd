/*
 * Lists recorded files. Each row shows the file name without its suffix and plays the file when
 * tapped. A row tap stops, switches or starts playback through one shared Player, and a
 * CountDownTimer set to the file's duration resets the row's icon and colour when it ends. Row
 * looks are changed directly on the holders kept in playingHolder and expandedHolder, with no full
 * rebind. Checkbox, share and send taps hand the record at the row's current adapter position to
 * the listener.
 */
package app.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tordevik.voice.R;
import com.tordevik.voice.MyApplication;

import app.model.StringPair;
import app.storage.FileUtils;
import app.storage.Player;

import java.util.List;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.RecordViewHolder> {
    /**
     * Each pair's first value is the file name shown as the title; its second is the file path
     * passed to Player and FileUtils.exists.
     */
    public List<StringPair> records;
    public StringPair selectedRecord;
    public OnRecordActionListener listener;
    public Player player;
    public CountDownTimer timer;
    public Context context;

    /**
     * The row that last started or stopped playback; expandedHolder is the row last expanded. They
     * are used to reset that row's look or collapse it. They hold a view, not a position, so after
     * recycling they show whatever record was last bound to them.
     */
    public RecordViewHolder playingHolder;
    public RecordViewHolder expandedHolder;

    public RecordListAdapter(Context context, List<StringPair> records) {
        this.records = records;
        this.context = context;
    }

    /**
     * Null-guarded so it can run before any tap has created a timer or player; cancelling the
     * timer also drops its onFinish reset.
     */
    public void stopPlayback() {
        if (timer != null) {
            timer.cancel();
        }
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecordViewHolder holder, final int position) {
        String name = records.get(position).getFirst();
        // Drops the last four characters as a file suffix, so memo.mp3 becomes memo; a name
        // shorter than four characters throws here.
        String nameWithoutSuffix = name.substring(0, name.length() - 4);
        // position + 1 is summed as numbers before the string join, so index 0 with memo.mp3 shows
        // 1、memo.
        holder.title.setText(position + 1 + "、" + nameWithoutSuffix);
        holder.title.setTextColor(context.getResources().getColor(R.color.black));
        // Checked while the record's file is in the collect folder, so an uncheck survives
        // recycling.
        holder.checkBox.setChecked(FileUtils.exists(records.get(position).getSecond()));
        // A recycled row starts collapsed, so it shows no other record's panel.
        holder.detailLayout.setVisibility(View.GONE);
        holder.expandToggle.setChecked(false);

        Glide.with(MyApplication.getAppContext())
                .load(R.drawable.share_ico_draft)
                .into(holder.icon);
        // No notifyDataSetChanged here; only this holder and playingHolder are restyled, so other
        // rows keep the look they had.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, while the other handlers read
                // getAdapterPosition at click time.
                selectedRecord = records.get(position);
                if (player != null && player.isPlaying()) {
                    // Compares by file path; equal paths mean the tap is on the file now playing,
                    // so it only stops.
                    if (player.filePath.equals(selectedRecord.getSecond())) {
                        player.stop(); // 停止播放当前录音
                        timer.cancel();
                        holder.title.setTextColor(context.getResources().getColor(R.color.black));
                        Glide.with(MyApplication.getAppContext())
                                .load(R.drawable.share_ico_draft)
                                .into(holder.icon);
                    } else {
                        // 停止之前的播放并切换到新的录音
                        timer.cancel();
                        player.stop();
                        Glide.with(MyApplication.getAppContext())
                                .load(R.drawable.share_ico_draft)
                                .into(playingHolder.icon);
                        playingHolder.title.setTextColor(context.getResources().getColor(R.color.black));

                        Glide.with(MyApplication.getAppContext())
                                .load(R.drawable.share_ico_draft_2)
                                .into(holder.icon);
                        holder.title.setTextColor(context.getResources().getColor(R.color.colorAccent));
                        player = new Player(selectedRecord.getSecond());
                        player.play();
                        // The 100 ms interval has an empty onTick; the timer exists only so
                        // onFinish runs once the file's duration has elapsed.
                        timer = new CountDownTimer(player.getDuration(), 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {}

                            @Override
                            public void onFinish() {
                                holder.title.setTextColor(context.getResources().getColor(R.color.black));
                                Glide.with(MyApplication.getAppContext())
                                        .load(R.drawable.share_ico_draft)
                                        .into(holder.icon);
                            }
                        };
                        timer.start();
                    }
                } else {
                    // 播放当前录音
                    player = new Player(selectedRecord.getSecond());
                    player.play();
                    Glide.with(MyApplication.getAppContext())
                            .load(R.drawable.share_ico_draft_2)
                            .into(holder.icon);

                    holder.title.setTextColor(context.getResources().getColor(R.color.colorAccent));

                    timer = new CountDownTimer(player.getDuration(), 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {}

                        @Override
                        public void onFinish() {
                            holder.title.setTextColor(context.getResources().getColor(R.color.black));
                            Glide.with(MyApplication.getAppContext())
                                    .load(R.drawable.share_ico_draft)
                                    .into(holder.icon);
                        }
                    };
                    timer.start();
                }
                // Set after a stop tap as well, so a later switch restyles this row as idle.
                playingHolder = holder;

            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    // ToggleButton has already flipped its state, so isChecked is the new state.
                    // The record is looked up at the row's current adapter position, and listener
                    // must be set beforehand, since it is not null-checked.
                    listener.onItemChecked(records.get(holder.getAdapterPosition()));
                } else {
                    listener.onItemUnchecked(records.get(holder.getAdapterPosition()));
                }
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemShared(records.get(holder.getAdapterPosition()));
            }
        });

        // 展开/折叠详细信息
        holder.expandToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening a row collapses the last expanded row. Closing a row affects only
                // itself.
                if (holder.expandToggle.isChecked()) {
                    if (expandedHolder != null && expandedHolder != holder) {
                        expandedHolder.detailLayout.setVisibility(View.GONE);
                        expandedHolder.expandToggle.setChecked(false);
                    }
                    holder.detailLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.detailLayout.setVisibility(View.GONE);
                }
                expandedHolder = holder;
            }
        });

        // 绑定按钮点击事件
        holder.qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // qqButton sends to QQ and wechatButton to WeChat; neither
                // starts audio here.
                listener.onItemSent(records.get(holder.getAdapterPosition()), true);
            }
        });

        holder.wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSent(records.get(holder.getAdapterPosition()), false);
            }
        });
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recorddetails, parent, false);
        return new RecordViewHolder(view);
    }

    public void setListener(OnRecordActionListener listener) {
        this.listener = listener;
    }

    /**
     * Views are looked up once per inflated row; qqButton is found by the btn_play id and
     * shareButton by btn_delete.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public ToggleButton checkBox;
        public ImageView shareButton, qqButton, wechatButton;
        public ToggleButton expandToggle;
        public LinearLayout detailLayout;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.record_title);
            icon = itemView.findViewById(R.id.record_icon);
            shareButton = itemView.findViewById(R.id.btn_delete);
            expandToggle = itemView.findViewById(R.id.btn_expand_toggle);
            checkBox = itemView.findViewById(R.id.btn_checkBox_toggle);
            qqButton = itemView.findViewById(R.id.btn_play);
            wechatButton = itemView.findViewById(R.id.btn_secondary);
            detailLayout = itemView.findViewById(R.id.detail_layout);
        }
    }

    /**
     * Row actions other than playback, each given the pair for the tapped row; qq is true from
     * qqButton and false from wechatButton.
     */
    public interface OnRecordActionListener {
        void onItemShared(StringPair record);
        void onItemChecked(StringPair record);
        void onItemUnchecked(StringPair record);
        void onItemSent(StringPair record, boolean qq);
    }
}
