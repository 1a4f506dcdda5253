/*
 * Shows a list of ObjectItem chat entries in a RecyclerView, picking a row layout for each item
 * type and filling in text, an avatar and an optional message image. getItemViewType returns each
 * item's type, onCreateViewHolder maps that type to a layout, and onBindViewHolder fills the
 * resulting ViewHolder. The ViewHolder's setters skip any view that the inflated layout lacks. The
 * avatar is read from a raw resource chosen by a number from PreferencesManager. Image messages
 * load either from a content URI or from a raw resource picked by a string key. The shared
 * isVisible flag decides, at each later bind, whether image rows show their progress bar.
 */
package com.ralnelor.fakebtscall.messenger.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralnelor.fakebtscall.messenger.R;
import com.ralnelor.fakebtscall.messenger.objectreal.ObjectItem;
import com.ralnelor.fakebtscall.messenger.objectreal.PreferencesManager;
import com.ralnelor.fakebtscall.messenger.objectreal.TimesModel;

import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

public class ChatBtsAdapter extends RecyclerView.Adapter<ChatBtsAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so getItemCount and binding always read the caller's current list; the
     * adapter does not notify itself when that list changes.
     */
    private List<ObjectItem> mMessages;
    private String ID_USER;
    /**
     * Palette indexed by the hash in getUsernameColor; its length sets the range of valid indexes.
     */
    private int[] mUsernameColors;
    /**
     * Read only on the image branch of onBindViewHolder, so a change affects only rows bound after
     * it.
     */
    Boolean isVisible = false;

    /**
     * Non-static so the setters can reach the adapter's context for Glide. The six layouts hold
     * different subsets of these views, so findViewById can return null, and each setter checks
     * its view before use.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mUsernameView;
        private TextView mMessagechat;
        private TextView mTimechat;
        private TextView mTime;
        private ImageView imgAvatarChat;
        private ImageView imageChat;
        public ProgressBar mProgressBar;

        public ViewHolder(View itemView) {
            super(itemView);

            mUsernameView = (TextView) itemView.findViewById(R.id.username);
            mMessagechat = (TextView) itemView.findViewById(R.id.messagechat);
            imgAvatarChat = (ImageView) itemView.findViewById(R.id.imgAvatarChat);
            imageChat = (ImageView) itemView.findViewById(R.id.imageChat);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progresschat);
            mTime = (TextView) itemView.findViewById(R.id.time_online);
        }

        /**
         * Does nothing on layouts without the time view, so it can be called on any row.
         */
        public void setTimeOnline(String name) {
            if (null != mTime) {
                mTime.setText(name);
            }
        }

        public void setUsername(String username) {

            if (null != mUsernameView) {
                mUsernameView.setText(username);
            }
        }


        public void setMessage(String message) {

            if (null != mMessagechat) {
                mMessagechat.setText(message);
            }
        }

        /**
         * Glide receives a Drawable that is already decoded; centerCrop with no animation avoids a
         * crossfade when rows are recycled, and high priority puts avatars ahead of normal
         * requests.
         */
        public void setImgAvatarChat(Drawable avatar) {

            if (null != imgAvatarChat) {
                Glide.with(context)
                        .load(avatar)
                        .apply(new RequestOptions().centerCrop().dontAnimate().priority(Priority.HIGH))

                        .into(imgAvatarChat);
            }
        }

        // The given image string is not loaded; an empty model is used instead.
        public void setMessageImgeChat(String image) {

            if (null != imageChat) {
                Glide.with(context)
                        .load("")
                        .apply(new RequestOptions().centerCrop().dontAnimate().priority(Priority.HIGH))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                return false;
                            }
                        })
                        .into(imageChat);
            }
        }

        /**
         * Takes a Drawable that the caller has already decoded, and passes it to Glide unchanged,
         * null included.
         */
        public void setMessageImgeChatUri(Drawable image) {

            if (null != imageChat) {
                Glide.with(context)
                        .load(image)
                        .apply(new RequestOptions().centerCrop().dontAnimate().priority(Priority.HIGH))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                return false;
                            }
                        })
                        .into(imageChat);
            }
        }

        /**
         * Computes hash = hash*31 + codePoint, written as (hash<<5)-hash. For "a": 7*31+97 = 314,
         * and with five colors 314 % 5 = 4, so index 4. Overflow wraps to a negative hash, which
         * gives a negative remainder, and Math.abs brings that back into 0..length-1.
         */
        private int getUsernameColor(String username) {
            int hash = 7;
            for (int i = 0, len = username.length(); i < len; i++) {
                hash = username.codePointAt(i) + (hash << 5) - hash;
            }
            int index = Math.abs(hash % mUsernameColors.length);
            return mUsernameColors[index];
        }
    }

    /**
     * The context is used for Glide, PreferencesManager, raw resources and the content resolver.
     */
    public ChatBtsAdapter(Context context, List<ObjectItem> mMessages) {
        this.context = context;
        this.mMessages = mMessages;
    }

    /**
     * Sets only the progress-bar flag; context and mMessages keep their default null.
     */
    public ChatBtsAdapter(boolean isVisible) {
        this.isVisible = isVisible;
    }


    @Override
    public ChatBtsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = -1;
        // viewType comes from getItemViewType, that is from ObjectItem.getType(); each of the six
        // type constants picks its own row layout.
        switch (viewType) {
            case ObjectItem.TYPE_MESSAGE:
                layout = R.layout.item_message;
                break;
            case ObjectItem.TYPE_MESSAGE_ME:
                layout = R.layout.item_chat_me;
                break;
            case ObjectItem.TYPE_ACTION:
                layout = R.layout.item_action;
                break;
            case ObjectItem.TYPE_IMAGE:
                layout = R.layout.item_image_chat;
                break;
            case ObjectItem.TYPE_IMAGE_ME:
                layout = R.layout.item_image_chat_me;
                break;
            case ObjectItem.TYPE_TIME:
                layout = R.layout.item_time;
                break;
        }

        // The parent is passed so its layout params apply, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ChatBtsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A new PreferencesManager is made on every bind, so a changed avatar choice shows as soon
        // as rows bind again.
        final PreferencesManager preferencesManager = new PreferencesManager(context);
        // Uses the holder's current adapter position rather than the position argument, so the
        // item read matches the holder.
        final ObjectItem objectItem = mMessages.get(holder.getAdapterPosition());
        new TimesModel();

        // Time rows only show their text; returning here skips the avatar and image work, which
        // their layout has no views for.
        if (objectItem.isTime()) {
            holder.setTimeOnline(objectItem.getTimeOnline());
            return;
        }

        holder.setMessage(objectItem.getMessagetext());
        try {
            InputStream ims = null;
            // Values 1 to 12 each pick one bundled avatar; any other value, 0 included, falls to
            // head_default.
            switch (preferencesManager.getHead()) {
                case 1:
                    ims = context.getResources().openRawResource(R.raw.head_v);
                    break;

                case 2:
                    ims = context.getResources().openRawResource(R.raw.head_kim_hyun_joong);
                    break;

                case 3:
                    ims = context.getResources().openRawResource(R.raw.head_lee_donghun);
                    break;

                case 4:
                    ims = context.getResources().openRawResource(R.raw.head_jungkook);
                    break;

                case 5:
                    ims = context.getResources().openRawResource(R.raw.head_lee_min_hu);
                    break;

                case 6:
                    ims = context.getResources().openRawResource(R.raw.head_songjoongki);
                    break;

                case 7:
                    ims = context.getResources().openRawResource(R.raw.head_g_dragon);
                    break;

                case 8:
                    ims = context.getResources().openRawResource(R.raw.head_jin);
                    break;

                case 9:
                    ims = context.getResources().openRawResource(R.raw.head_rapmonster);
                    break;

                case 10:
                    ims = context.getResources().openRawResource(R.raw.head_j_hope);
                    break;

                case 11:
                    ims = context.getResources().openRawResource(R.raw.head_suga);
                    break;

                case 12:
                    ims = context.getResources().openRawResource(R.raw.head_jimin);
                    break;
                default:
                    ims = context.getResources().openRawResource(R.raw.head_default);
                    break;
            }

            // The drawable is decoded before the stream is closed. Any exception in this block is
            // caught, so a failed avatar leaves the avatar view unset and the bind continues.
            Drawable avatar = Drawable.createFromStream(ims, null);
            holder.setImgAvatarChat(avatar);
            ims.close();
        } catch (Exception e) {
        }

        if (objectItem.getCreated_at() == null) {
            Calendar.getInstance().getTimeInMillis();
        }

        // The image branch runs when either image field is set, and getMessageimage() takes
        // precedence over the URI.
        if (objectItem.getMessageimage() != null || objectItem.getUrimessageimage() != null) {
            // The progress bar is touched without a null check, so it is only reached on layouts
            // whose rows carry a message image.
            if (isVisible) {
                holder.mProgressBar.setVisibility(View.VISIBLE);
            } else {
                holder.mProgressBar.setVisibility(View.GONE);
            }
            if (objectItem.getMessageimage() != null) {
                holder.setMessageImgeChat(objectItem.getMessageimage());

            } else if (objectItem.isMe()) {
                Drawable image = null;
                try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(objectItem.getUrimessageimage()))) {
                    image = Drawable.createFromStream(inputStream, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.setMessageImgeChatUri(image);

            } else {
                try {
                    InputStream inputStream = null;

                    // This branch runs only when getMessageimage() was null and the outer check
                    // passed, so getUrimessageimage() is non-null here. The string is a key: "2"
                    // to "7" pick their bundled backgrounds, and any other string gets bg_jin.
                    switch (objectItem.getUrimessageimage()) {

                        case "2":
                            inputStream = context.getResources().openRawResource(R.raw.bg_rapmonster);
                            break;

                        case "3":
                            inputStream = context.getResources().openRawResource(R.raw.bg_j_hope);
                            break;

                        case "4":
                            inputStream = context.getResources().openRawResource(R.raw.bg_suga);
                            break;

                        case "5":
                            inputStream = context.getResources().openRawResource(R.raw.bg_v);
                            break;

                        case "6":
                            inputStream = context.getResources().openRawResource(R.raw.bg_jimin);
                            break;

                        case "7":
                            inputStream = context.getResources().openRawResource(R.raw.bg_jungkook);
                            break;

                        default:
                            inputStream = context.getResources().openRawResource(R.raw.bg_jin);
                            break;
                    }
                    // As with the avatar, a failed open or decode is caught silently and leaves
                    // the image view as it was.
                    Drawable image = Drawable.createFromStream(inputStream, null);
                    holder.setMessageImgeChatUri(image);
                    inputStream.close();
                } catch (Exception e) {

                }

            }

        } else if (objectItem.getMessagetext() != null) {
            // Reached only when neither image field is set.
            holder.setMessage(objectItem.getMessagetext());
        }

    }

    /**
     * Does not notify the adapter; visible rows change only when they are next bound.
     */
    public void updateVisibility(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type must be one of the six constants handled in onCreateViewHolder.
        return mMessages.get(position).getType();
    }
}
