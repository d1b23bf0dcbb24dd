/*
 * Shows audio records as list rows that play the record's asset when tapped, with a detail panel
 * holding share and send buttons. A row tap stops, switches or starts playback through one shared
 * Player and a CountDownTimer that returns the row to its idle icon and black title once the
 * audio's duration has passed. The tapped index goes into selectedPosition and every row is
 * rebound, so onBindViewHolder redraws highlight and panel state from that field and from the
 * one-shot editMode flag. Checkbox, share and send taps pass the row's record to the listener.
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

import app.model.AudioItem;
import app.storage.Player;

import java.util.List;

public class EditableRecordAdapter extends RecyclerView.Adapter<EditableRecordAdapter.EditableRecordViewHolder> {
    /**
     * Read and cleared inside onBindViewHolder, so it affects a single bind call rather than the
     * whole list; which row that is depends on the order in which RecyclerView binds rows.
     */
    public boolean editMode = false;
    public List<AudioItem> records;
    public AudioItem selectedRecord;
    public OnEditableRecordActionListener listener;
    /**
     * Only one Player is referenced at a time; each start replaces this field with a new instance.
     */
    public Player player;
    /**
     * Runs for the playing asset's duration only so that its onFinish can reset the playing row;
     * cancelling it skips that reset.
     */
    public CountDownTimer timer;
    public Context context;

    /**
     * Set by both the row click and the expand toggle, so it holds whichever of those rows was
     * touched last; the switch branch of the row click restyles this holder as idle.
     */
    public EditableRecordViewHolder activeHolder;

    /**
     * Index of the row drawn as playing and expanded; the row click writes 1000 here when nothing
     * is playing afterwards, and onBindViewHolder compares it with each row's position.
     */
    public int selectedPosition = 1000;

    public EditableRecordAdapter(Context context,List<AudioItem> records) {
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
    public void onBindViewHolder(@NonNull final EditableRecordViewHolder holder, final int position) {
        String name = records.get(position).getFileName();
        // Drops the last four characters as a file suffix, so memo.mp3 becomes memo; a name
        // shorter than four characters throws here.
        String nameWithoutSuffix = name.substring(0, name.length() - 4);
        // position + 1 is summed as numbers before the string join, so index 2 with memo.mp3 shows
        // 3、memo.
        holder.title.setText(position + 1 + "、" + nameWithoutSuffix);
        holder.title.setTextColor(context.getResources().getColor(R.color.black));
        holder.checkBox.setChecked(records.get(position).isChecked());

        Glide.with(MyApplication.getAppContext())
                .load(R.drawable.share_ico_draft)
                .into(holder.icon);
        // The panel opens only while editMode is set; otherwise a recycled row starts collapsed
        // here, before the selection check below.
        if (this.editMode) {
            holder.detailLayout.setVisibility(View.VISIBLE);
            this.editMode = false;
        } else {
            holder.detailLayout.setVisibility(View.GONE);
        }



        // Detail visibility, icon, colour and toggle are all set here in both branches. After a
        // rebind, only the selected row is highlighted and expanded, besides the first row bound in
        // edit mode, which keeps the panel set above.
        if (selectedPosition == position) {
            holder.detailLayout.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.getAppContext())
                    .load(R.drawable.share_ico_draft_2)
                    .into(holder.icon);

            holder.title.setTextColor(context.getResources().getColor(R.color.colorAccent));

            holder.expandToggle.setChecked(true);
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.black));
            Glide.with(MyApplication.getAppContext())
                    .load(R.drawable.share_ico_draft)
                    .into(holder.icon);
            holder.expandToggle.setChecked(holder.detailLayout.getVisibility() == View.VISIBLE);
        }
        // Three cases follow. The playing asset tapped again stops. Another asset tapped while one
        // plays switches playback. With nothing playing, the tapped record starts.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedRecord = records.get(position);
                if (player != null && player.isPlaying()) {
                    // Compares by asset name, so two records with the same asset count as the same
                    // playing record.
                    if (player.assetName.equals(selectedRecord.getAssetName())) {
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
                        // Resets the previously active row.
                        Glide.with(MyApplication.getAppContext())
                                .load(R.drawable.share_ico_draft)
                                .into(activeHolder.icon);
                        activeHolder.title.setTextColor(context.getResources().getColor(R.color.black));

                        Glide.with(MyApplication.getAppContext())
                                .load(R.drawable.share_ico_draft_2)
                                .into(holder.icon);
                        holder.title.setTextColor(context.getResources().getColor(R.color.colorAccent));
                        player = new Player(context,selectedRecord.getAssetName());
                        player.play();
                        // The 100 ms interval has an empty onTick; the timer exists only so
                        // onFinish runs once the duration has elapsed.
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
                    player = new Player(context,selectedRecord.getAssetName());
                    player.play();
                    Glide.with(MyApplication.getAppContext())
                            .load(R.drawable.share_ico_draft_2)
                            .into(holder.icon);

                    holder.title.setTextColor(context.getResources().getColor(R.color.colorAccent));

                    // Built after play(), so getDuration reads the player just created for this
                    // record.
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
                // Cleared by a stop tap, so the stopped row is redrawn idle. The full rebind then
                // redraws every row from selectedPosition and collapses all other detail panels.
                selectedPosition = player.isPlaying() ? position : 1000;
                activeHolder = holder;
                notifyDataSetChanged();
            }
        });

        // ToggleButton flips its checked state before the click listener runs, so isChecked here
        // is the new state. setListener must be called before any checkbox, share or send tap,
        // since none of these handlers checks listener for null.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    listener.onItemChecked(records.get(position));
                } else {
                    listener.onItemUnchecked(records.get(position));
                }
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemShared(records.get(position));
            }
        });

        // 展开/折叠详细信息
        holder.expandToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening this row first collapses the row in activeHolder; closing hides only
                // this row.
                if (holder.expandToggle.isChecked()) {
                    if (activeHolder != null && activeHolder != holder) {
                        activeHolder.detailLayout.setVisibility(View.GONE);
                        activeHolder.expandToggle.setChecked(false);
                    }
                    holder.detailLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.detailLayout.setVisibility(View.GONE);
                }
                activeHolder = holder;
            }
        });

        // 绑定按钮点击事件
        holder.qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // qqButton sends to QQ and wechatButton to WeChat; neither
                // starts audio here.
                listener.onItemSent(records.get(position), true);
            }
        });

        holder.wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSent(records.get(position), false);
            }
        });
    }

    @NonNull
    @Override
    public EditableRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recorddetails, parent, false);
        return new EditableRecordViewHolder(view);
    }

    public void setListener(OnEditableRecordActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row so onBindViewHolder picks up the flag.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Views are looked up once per inflated row; qqButton is found by the btn_play id and
     * shareButton by btn_delete.
     */
    public static class EditableRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public ToggleButton checkBox;
        public ImageView shareButton, qqButton, wechatButton;
        public ToggleButton expandToggle;
        public LinearLayout detailLayout;

        public EditableRecordViewHolder(@NonNull View itemView) {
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
     * Row actions other than playback, each given the tapped row's record; qq is true from
     * qqButton and false from wechatButton.
     */
    public interface OnEditableRecordActionListener {
        void onItemShared(AudioItem record);
        void onItemChecked(AudioItem record);
        void onItemUnchecked(AudioItem record);
        void onItemSent(AudioItem record, boolean qq);
    }
}
