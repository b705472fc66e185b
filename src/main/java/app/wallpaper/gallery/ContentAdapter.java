package app.wallpaper.gallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.utils.AppState;
import callbacks.SlideListener;
import model.WallpaperItem;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Home-row adapter; the type string decides whether every cell is a gallery image or a message
 * card.
 */
public final class ContentAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    public final SlideListener listener;
    public final String type;
    public WallpaperItem item;
    public final AdHelper utils;

    public ContentAdapter(Context context, String type,
                          ArrayList items, SlideListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        this.items = items;
        this.context = context;
        this.listener = listener;
        this.type = type;

        // The helper is used for error logging and the text overlay.
        utils = new AdHelper(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Only "gallery" and "message" are valid; any other type throws when the first cell is
        // created.
        switch (type) {
            case "gallery" -> {
                var view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.lsv_item_home_rv_image,
                                parent, false);
                holder = new ImageViewHolder(view);
            }
            case "message" -> {
                var view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.lsv_item_home_rv_mesg,
                                parent, false);
                holder = new MessageViewHolder(view);
            }
            default -> throw new IllegalStateException("Unexpected value: " + type);
        }

        return holder;
    }

    // Bind the data of item
    // to the ViewHolder's views
    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {

        item = ((WallpaperItem) items.get(position));

        if (holder instanceof ImageViewHolder) {
            var viewHolder = ((ImageViewHolder) holder);

            // Check that the list is not empty and position is within range
            // this check is to mitigate index out of bound exception
            if (items.isEmpty() ||
                    position < 0 ||
                    position >= items.size()) {
                Log.e("Error:", "ShowRecycleviewImage: Invalid position or itemArray list is null");
                return;
            }

            // Extracting data directly
            item = (WallpaperItem) items.get(position);

            String autoImg = item.autoImg;
            var folder = item.path.replace(" ", "%20");
            var file = item.image.replace(" ", "%20");
            var imageRoot = "";
            var thumbDir = ""; // blank

            var imageUrl = "";
            if (autoImg.equals("N")) {
                imageRoot = AppState.imagePath;
                // hide the headline and message banners
                viewHolder.autoLayout.setVisibility(View.GONE);
                viewHolder.autoTopLayout.setVisibility(View.GONE);
                viewHolder.autoBottomLayout.setVisibility(View.GONE);
                // Plain images are stretched to fill the cell; overlay images are center-cropped.
                viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
                // Same URL scheme as the auto branch, with a literal "/" between folder and file
                // names.
                imageUrl = AppState.baseUrl + imageRoot + folder + "/" + file;
            } else {
                imageRoot = AppState.autoImagePath;
                thumbDir = AppState.autoThumbPath;
                viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageUrl = AppState.baseUrl + imageRoot + folder + thumbDir + file;
            }
            com.bumptech.glide.Glide.with(context)
                    .load(imageUrl)
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.placeholder_wall)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .listener(new ContentImageListener(this, file,
                            autoImg, position, viewHolder)).into(viewHolder.image);

            // we need to declare the listener here to use holder
            var itemListener = new HolderClickListener(this, holder);
            // setup the image view item to listen event
            viewHolder.image.setOnClickListener(itemListener);
        } else if (holder instanceof MessageViewHolder) {
            var viewHolder = ((MessageViewHolder) holder);
            item = ((WallpaperItem) items.get(position));
            final var author = item.author;
            // we put background with dynamic color to each text view item
            final var color = item.color;
            // restrict the text to be displayed to max 50 ch
            final var message = item.message.length() > 50 ? "❝ " +
                    item.message.substring(0, 50) + " ...❞" :
                    ("❝ " + item.message + " ❞");
            // A blank author or the literal string "null" is shown as Anonymous.
            final var authorName = author.equals("null") ||
                    author.equals("") ?
                    "— Anonymous" : "— " + author;

            // The color value is used directly as an ARGB int.
            viewHolder.messageBackground.setBackgroundColor(color);
            viewHolder.messageText.setText(message);
            viewHolder.author.setText(authorName);

            // the click listener reports the item index inside the list
            var itemListener = new PositionClickListener(this, position);
            // setup the linear layout item to listen event
            viewHolder.messageBox.setOnClickListener(itemListener);
        }
    }

    @Override
    public int getItemCount() {
        // At most 8 items
        return Math.min(8, items.size());
    }
}
