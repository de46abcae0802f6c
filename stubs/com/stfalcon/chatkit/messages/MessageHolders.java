/*
 * Stand-in for ChatKit (com.stfalcon.chatkit), which no registry serves. Keeps the custom content
 * types (a byte type, holder classes and layouts for incoming and outgoing messages, and a checker),
 * picks the view type of a message, creates holders by reflection and binds them. Messages that
 * match no custom type get a plain text holder.
 */
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class MessageHolders {

    static final int VIEW_TYPE_TEXT_MESSAGE = 131;

    private final List<ContentTypeConfig> customContentTypes = new ArrayList<>();

    public MessageHolders() {
    }

    public <TYPE extends MessageContentType> MessageHolders registerContentType(
            byte type,
            Class<? extends BaseMessageViewHolder<TYPE>> incomingHolder, @LayoutRes int incomingLayout,
            Class<? extends BaseMessageViewHolder<TYPE>> outcomingHolder, @LayoutRes int outcomingLayout,
            ContentChecker contentChecker) {
        if (type == 0) throw new IllegalArgumentException("content type must be greater or less than '0'!");
        if (contentChecker == null) throw new IllegalArgumentException("ContentChecker cannot be null!");
        customContentTypes.add(new ContentTypeConfig(type, incomingHolder, incomingLayout, outcomingHolder, outcomingLayout, contentChecker));
        return this;
    }

    /**
     * Registered types are tried in order; the first whose checker accepts the message wins. The
     * type is positive for outgoing messages and negative for incoming ones.
     */
    @SuppressWarnings("unchecked")
    int getViewType(IMessage message, String senderId) {
        boolean isOutcoming = message.getUser().getId().contentEquals(senderId);
        // Only registered types are tried here, while ChatKit first gives a
        // MessageContentType.Image with a non-null image url its built-in image holder. This stub
        // has no such holder, so those messages fall back to text.
        if (message instanceof MessageContentType) {
            for (ContentTypeConfig config : customContentTypes) {
                if (config.checker.hasContentFor(message, config.type)) {
                    return isOutcoming ? config.type : -config.type;
                }
            }
        }
        return isOutcoming ? VIEW_TYPE_TEXT_MESSAGE : -VIEW_TYPE_TEXT_MESSAGE;
    }

    RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        int type = Math.abs(viewType);
        boolean isOutcoming = viewType > 0;
        if (type == VIEW_TYPE_TEXT_MESSAGE) {
            return new DefaultTextMessageViewHolder(DefaultTextMessageViewHolder.createView(parent, isOutcoming));
        }
        for (ContentTypeConfig config : customContentTypes) {
            if (config.type == type) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(isOutcoming ? config.outcomingLayout : config.incomingLayout, parent, false);
                return createHolder(isOutcoming ? config.outcomingHolder : config.incomingHolder, v);
            }
        }
        throw new IllegalStateException("Wrong message view type: " + viewType);
    }

    private static RecyclerView.ViewHolder createHolder(Class<? extends BaseMessageViewHolder> holderClass, View view) {
        try {
            Constructor<? extends BaseMessageViewHolder> constructor;
            try {
                constructor = holderClass.getDeclaredConstructor(View.class, Object.class);
                constructor.setAccessible(true);
                return constructor.newInstance(view, null);
            } catch (NoSuchMethodException e) {
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return constructor.newInstance(view);
            }
        } catch (Exception e) {
            throw new UnsupportedOperationException("Somehow we couldn't create the ViewHolder for message. Please, report this issue on GitHub with full stacktrace in description.", e);
        }
    }

    @SuppressWarnings("unchecked")
    void bind(RecyclerView.ViewHolder holder, Object item, boolean isSelected, ImageLoader imageLoader,
              View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        if (holder instanceof BaseMessageViewHolder) {
            BaseMessageViewHolder<IMessage> messageHolder = (BaseMessageViewHolder<IMessage>) holder;
            messageHolder.isSelected = isSelected;
            messageHolder.imageLoader = imageLoader;
            holder.itemView.setOnLongClickListener(onLongClickListener);
            holder.itemView.setOnClickListener(onClickListener);
            messageHolder.onBind((IMessage) item);
        }
    }

    /**
     * Decides whether a message has the content of one registered type.
     */
    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    /**
     * Base of every message holder: it knows whether its message is selected, the image loader
     * and the payload it was created with.
     */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {

        boolean isSelected;
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView) {
            super(itemView);
        }

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public abstract void onBind(MESSAGE message);

        public boolean isSelected() {
            return isSelected;
        }

        public ImageLoader getImageLoader() {
            return imageLoader;
        }
    }

    /**
     * Shows the text of a message that no custom type claims, right-aligned when it is outgoing.
     */
    static class DefaultTextMessageViewHolder extends BaseMessageViewHolder<IMessage> {
        private final TextView text;

        DefaultTextMessageViewHolder(View itemView) {
            super(itemView);
            text = (TextView) ((ViewGroup) itemView).getChildAt(0);
        }

        /**
         * The stub builds a bare padded TextView row in code. ChatKit's default text holders
         * inflate bubble layouts that also show the message time and, for incoming messages, the
         * author's avatar.
         */
        static View createView(ViewGroup parent, boolean isOutcoming) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(isOutcoming ? android.view.Gravity.END : android.view.Gravity.START);
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            TextView text = new TextView(parent.getContext());
            text.setPadding(pad, pad, pad, pad);
            row.addView(text);
            return row;
        }

        @Override
        public void onBind(IMessage message) {
            itemView.setSelected(isSelected());
            text.setText(message.getText());
        }
    }

    private static class ContentTypeConfig {
        final byte type;
        final Class<? extends BaseMessageViewHolder> incomingHolder;
        final int incomingLayout;
        final Class<? extends BaseMessageViewHolder> outcomingHolder;
        final int outcomingLayout;
        final ContentChecker checker;

        ContentTypeConfig(byte type, Class<? extends BaseMessageViewHolder> incomingHolder, int incomingLayout,
                          Class<? extends BaseMessageViewHolder> outcomingHolder, int outcomingLayout, ContentChecker checker) {
            this.type = type;
            this.incomingHolder = incomingHolder;
            this.incomingLayout = incomingLayout;
            this.outcomingHolder = outcomingHolder;
            this.outcomingLayout = outcomingLayout;
            this.checker = checker;
        }
    }
}
