/*
 * Shows recordings as rows. Tapping a row starts a countdown of the delay from AppSettings, shows
 * the seconds left, and then plays the file, while a second tap on the active row cancels it. One
 * player, one timer and the playing flag are shared by all rows, and selectedHolder lets a tap on
 * another row reset the old row first. When the timer ends, the flag clears and the whole list is
 * rebound, so onBindViewHolder puts every row back to its idle look.
 */
package app.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tordevik.voice.R;
import com.tordevik.voice.MyApplication;

import app.model.VoiceRecord;
import app.storage.AppSettings;
import app.storage.Player;

import java.util.List;

public class VoiceRecordAdapter extends RecyclerView.Adapter<VoiceRecordAdapter.RecordViewHolder>{

    public enum ListMode{
        Works, Collection
    }

    public List<VoiceRecord> records;

    public Context context;

    public ListMode mode;

    //save some render statuses to mutually controlling the list render
    public VoiceRecord selectedRecord;
    public RecordViewHolder selectedHolder;
    public Player player;
    /**
     * Set when a row becomes active, not when audio starts. A tap during the delay countdown
     * therefore also takes the stop branch.
     */
    public boolean playing = false;
    public CountDownTimer timer;

    public VoiceRecordAdapter(Context context, List<VoiceRecord> records){
        this.records = records;
        this.context = context;
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record,parent,false);
        RecordViewHolder holder = new RecordViewHolder(view);
        // The listener is attached once per holder, and the position is read at click time through
        // getAdapterPosition, so it follows the row's current place in the list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                selectedRecord = records.get(position);
                if(player!=null&&playing){
                    //正在播放音频
                    if(player.filePath.equals(selectedRecord.getFilePath())){
                        //点击了正在播放的音频
                        playing = false;
                        player.stop();
                        timer.cancel();
                        holder.timeView.setText("");
                        Glide.with(MyApplication.getAppContext()).load(R.mipmap.bf_f).into(holder.playIcon);
                        Glide.with(MyApplication.getAppContext()).load(R.mipmap.bofang).into(holder.stateIcon);
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.text_normal));
                    }else{
                        //点击了其他音频
                        player.stop();
                        timer.cancel();
                        // Clears the old row's countdown text, icons and colour before the new row
                        // starts.
                        selectedHolder.timeView.setText("");
                        Glide.with(MyApplication.getAppContext()).load(R.mipmap.bf_f).into(selectedHolder.playIcon);
                        selectedHolder.titleView.setTextColor(context.getResources().getColor(R.color.text_normal));
                        Glide.with(MyApplication.getAppContext()).load(R.mipmap.bofang).into(selectedHolder.stateIcon);
                        startPlayback(holder);
                    }
                }else{
                    playing = true;
                    startPlayback(holder);
                }
                selectedHolder = holder;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        VoiceRecord record = records.get(position);
        String fileName = record.getFileName();
        //strip the last four characters (the file extension)
        fileName = fileName.substring(0,fileName.length()-4);
        holder.titleView.setText(fileName);
        holder.titleView.setTextColor(context.getResources().getColor(R.color.text_normal));
        Glide.with(MyApplication.getAppContext()).load(R.mipmap.bofang).into(holder.stateIcon);
        Glide.with(MyApplication.getAppContext()).load(R.mipmap.bf_f).into(holder.playIcon);
        // Clears any countdown text left on a recycled holder.
        holder.timeView.setText("");
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Expects selectedRecord to be set already, and both callers set it just before the call.
     */
    public final void startPlayback(RecordViewHolder holder){
        holder.titleView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        Glide.with(MyApplication.getAppContext()).load(R.mipmap.bofang2).into(holder.stateIcon);
        Glide.with(MyApplication.getAppContext()).load(R.mipmap.bf_t).into(holder.playIcon);
        player = new Player(selectedRecord.getFilePath());
        int duration = player.getDuration();
        //先倒计时延迟的秒数,再开始播放
        timer = new CountDownTimer(duration+ AppSettings.getDelayed()*1000,100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(millisUntilFinished>duration){
                    // The value is rounded up by the ++ below. With 7900 ms left and a 5000 ms
                    // duration, (7900-5000)/1000 is 2, so "3" is shown.
                    int sec = (int)((millisUntilFinished - duration)/1000);
                    holder.timeView.setText( ++sec +"秒后播放");
                }else{
                    // Ticks keep arriving every 100 ms, and this guard makes play() run only on
                    // the first tick once the time left reaches the duration.
                    if(!player.isPlaying()){
                        player.play();
                        holder.timeView.setText("");
                    }
                }
            }

            @Override
            public void onFinish() {
                playing = false;
                // Rebinding all rows resets the finished row's title colour, icons and time text.
                notifyDataSetChanged();
            }
        };
        timer.start();
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {

        public ImageView playIcon;
        public ImageView stateIcon;
        public TextView titleView;
        public TextView timeView;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            playIcon = itemView.findViewById(R.id.playIcon);
            titleView = itemView.findViewById(R.id.title);
            stateIcon = itemView.findViewById(R.id.stateIcon);
            timeView = itemView.findViewById(R.id.timeView);
        }
    }
}
