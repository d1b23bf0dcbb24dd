/*
 * Shows a numbered list of audio files: tapping a row plays that file, and tapping it again stops
 * it. All rows share one player field and one timer field, and selectedHolder points at the row
 * that is playing. When a different row is tapped, the old row is stopped and reset before the new
 * one starts. An expand toggle opens a detail panel, and only one panel is open at a time. Share,
 * delete, rename and send taps go to the listener, and stopPlayback lets the owner halt audio from
 * outside.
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
import app.storage.Player;

import java.util.List;

/**
 * Adapter for file rows. Each StringPair holds the displayed name (first) and the path given to
 * Player (second). Share, delete, rename and send taps are forwarded to the listener.
 */
public class VoiceFileAdapter extends RecyclerView.Adapter<VoiceFileAdapter.FileViewHolder>{

    /**
     * Rows are read from this list by position on every bind and every click. The adapter keeps
     * the caller's list as given, so the owner must call the notify methods after changing it.
     */
    public List<StringPair> files;

    public Context context;

    /**
     * Must be set through setListener before any share, delete, rename or send icon is tapped,
     * because those handlers call it with no null check.
     */
    public VoiceFileAdapter.OnItemActionListener listener;

    //save some render statuses to mutually controlling the list render
    public FileViewHolder selectedHolder;
    /**
     * The row whose toggle was last clicked. The toggle handler uses it to close that panel when
     * another row expands.
     */
    public FileViewHolder expandedHolder;
    /**
     * The file of the last tapped row. Its second value is compared with player.filePath to tell
     * whether the tap hit the file now playing.
     */
    public StringPair selectedFile;
    public Player player;
    /**
     * Runs for the length of the playing file. Its onFinish restores the idle colour and icon on
     * that row.
     */
    public CountDownTimer timer;

    public VoiceFileAdapter(Context context, List<StringPair> files){
        this.files = files;
        this.context = context;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work,parent,false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        StringPair file = files.get(position);
        String fileName = file.getFirst();
        //remove the file postfix
        fileName = fileName.substring(0,fileName.length()-4);
        // position+1 is worked out as a number before it is joined to the string, so position 0
        // with "memo.mp3" gives "1、memo". A name shorter than four characters makes the substring
        // call above throw.
        holder.indexView.setText(position+1 + "、" + fileName);
        // The colour and play icon are reset on every bind, because a recycled holder may still
        // show another file's playing state.
        holder.indexView.setTextColor(context.getResources().getColor(R.color.text_normal));
        Glide.with(MyApplication.getAppContext()).load(R.mipmap.bf_f).into(holder.playIcon);
        // A recycled row starts collapsed, so it shows no other file's panel.
        holder.detailLayout.setVisibility(View.GONE);
        holder.expandToggle.setChecked(false);
        // The handler captures position as it was at bind time. It has three cases: stop the
        // current file, switch to another file, or start when nothing is playing.
        holder.itemView.setOnClickListener(view -> {
            selectedFile = files.get(position);
            // This check relies on player.isPlaying(). After a file ends, a tap on any row goes to
            // the else branch and starts fresh.
            if(player!=null&&player.isPlaying()){
                //正在播放音频
                if(player.filePath.equals(selectedFile.getSecond())){
                    //点击了正在播放的音频
                    player.stop();
                    // Cancelling the timer stops its onFinish from later resetting this row.
                    timer.cancel();
                    holder.indexView.setTextColor(context.getResources().getColor(R.color.text_normal));
                    Glide.with(MyApplication.getAppContext()).load(R.mipmap.bf_f).into(holder.playIcon);
                }else{
                    //点击了其他音频
                    timer.cancel();
                    player.stop();
                    // selectedHolder is the row last clicked, so the playing row is reset.
                    Glide.with(MyApplication.getAppContext()).load(R.mipmap.bf_f).into(selectedHolder.playIcon);
                    selectedHolder.indexView.setTextColor(context.getResources().getColor(R.color.text_normal));
                    Glide.with(MyApplication.getAppContext()).load(R.mipmap.bf_t).into(holder.playIcon);
                    holder.indexView.setTextColor(context.getResources().getColor(R.color.colorAccent));

                    // A new Player is built for every start, and the stopped one is simply
                    // replaced.
                    player = new Player(selectedFile.getSecond());
                    player.play();
                    // onTick is empty, so the timer only acts as a single alarm at the end of
                    // playback. getDuration() is passed to CountDownTimer, which counts in
                    // milliseconds.
                    timer = new CountDownTimer(player.getDuration(),100L) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            holder.indexView.setTextColor(context.getResources().getColor(R.color.text_normal));
                            Glide.with(MyApplication.getAppContext()).load(R.mipmap.bf_f).into(holder.playIcon);
                        }
                    }.start();
                }
            }else{
                player = new Player(selectedFile.getSecond());
                player.play();
                Glide.with(MyApplication.getAppContext()).load(R.mipmap.bf_t).into(holder.playIcon);

                holder.indexView.setTextColor(context.getResources().getColor(R.color.colorAccent));
                timer = new CountDownTimer(player.getDuration(),100L) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        holder.indexView.setTextColor(context.getResources().getColor(R.color.text_normal));
                        Glide.with(MyApplication.getAppContext()).load(R.mipmap.bf_f).into(holder.playIcon);
                    }
                }.start();
            }
            // Set after every branch, so the next tap on a different row can reset this one.
            selectedHolder = holder;
        });
        holder.shareIcon.setOnClickListener(view -> {
            // Uses the position captured at bind time, not the holder's current position.
            listener.onShare(files.get(position));
        });
        holder.deleteIcon.setOnClickListener(view -> {
            listener.onDelete(files.get(position));
        });
        holder.renameIcon.setOnClickListener(view -> {
            listener.onRename(files.get(position));
        });
        holder.expandToggle.setOnClickListener(v -> {
            // Expanding a row collapses the panel of the previously expanded row, so one panel is
            // open at a time.
            if(holder.expandToggle.isChecked()){
                if(expandedHolder!=null&&expandedHolder!=holder){
                    expandedHolder.detailLayout.setVisibility(View.GONE);
                    expandedHolder.expandToggle.setChecked(false);
                }
                holder.detailLayout.setVisibility(View.VISIBLE);
            }else{
                holder.detailLayout.setVisibility(View.GONE);
            }
            // Also stored on collapse. A later expand on another row then hides an already hidden
            // panel, which changes nothing on screen.
            expandedHolder = holder;
        });
        // The icon bound to R.id.collectIcon passes true, and the one bound to R.id.unCollectIcon
        // passes false.
        holder.qqIcon.setOnClickListener(v -> listener.onSend(files.get(position), true));
        holder.wechatIcon.setOnClickListener(v -> listener.onSend(files.get(position), false));
    }

    /**
     * The timer is cancelled first so its onFinish cannot fire after the stop. Row colours and
     * icons are not reset here, so a row shown as playing keeps that look until it is rebound.
     */
    public void stopPlayback(){
        if(timer!=null){
            timer.cancel();
        }
        if(player!=null&&player.isPlaying()){
            player.stop();
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public void setListener(VoiceFileAdapter.OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up each child view once by id. Several ids differ from the field names, for example
     * toggleExpand, detail, collectIcon and unCollectIcon.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {

        public TextView indexView;
        public ImageView playIcon;
        public ImageView deleteIcon;
        public ToggleButton expandToggle;
        public LinearLayout detailLayout;
        public ImageView qqIcon;
        public ImageView wechatIcon;
        public ImageView renameIcon;
        public ImageView shareIcon;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.indexView);
            playIcon = itemView.findViewById(R.id.playIcon);
            shareIcon = itemView.findViewById(R.id.shareIcon);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);
            expandToggle = itemView.findViewById(R.id.toggleExpand);
            qqIcon = itemView.findViewById(R.id.collectIcon);
            wechatIcon = itemView.findViewById(R.id.unCollectIcon);
            detailLayout = itemView.findViewById(R.id.detail);
            renameIcon = itemView.findViewById(R.id.renameIcon);
        }
    }

    /**
     * Each callback receives the tapped row's StringPair. The adapter never edits files itself, so
     * any change to the list is up to the listener.
     */
    public interface OnItemActionListener {
        void onShare(StringPair fileName);
        void onDelete(StringPair fileName);
        void onRename(StringPair fileName);
        //true to collect, false to un-collect
        void onSend(StringPair fileName, boolean qq);
    }
}
