/*
 * Holds a message cell's views. ContentAdapter colors messageBackground per item and fills
 * messageText with the quoted, 50-character-capped text and author with the name. It attaches a
 * PositionClickListener to messageBox.
 */
package app.wallpaper.gallery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout messageBox, messageBackground;
    public final TextView author, messageText;
    public MessageViewHolder(View view) {
        super(view);
        messageBox = view.findViewById(R.id.ll_mesgbox);
        messageBackground = view.findViewById(R.id.ll_mesgbg);
        author = view.findViewById(R.id.tv_author);
        messageText = view.findViewById(R.id.tv_mesg);
    }
}
