/*
 * Renders each community comment as a list row: author name, HTML message body, profile photo and
 * a reply button. The message HTML is parsed into a spannable text, and any embedded images load
 * in the background into placeholder drawables. Each image span is then covered by a clickable
 * span, so taps on an image or on the reply button go to a single CommentActionListener together
 * with the row position. Row views are recycled through a ViewHolder kept in the view's tag.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.fragment.CommuDiscussionFragment;
import seldelor.com.seldelor.model.response.CommunityComment;
import seldelor.com.seldelor.utils.ImageLoaderTask;

public class CommuDiscussionAdapter extends BaseListAdapter<CommunityComment> {

    /**
     * Both click handlers in getView read this field. While it is null, taps are ignored.
     */
    private CommentActionListener listener;

    /**
     * The fragment is stored as a CommentActionListener, so it must implement that interface.
     */
    public void setListener(CommuDiscussionFragment listener) {
        this.listener = listener;
    }

    public CommuDiscussionAdapter(Context context, int resource, List<CommunityComment> objects) {
        // The resource argument is not used. The row layout is always item_commu_discussion_cell,
        // passed to the base class. The inherited inflater and layoutResId come from there.
        super(context, R.layout.item_commu_discussion_cell, objects);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row gets its holder bound once and stored in the tag. A recycled row reuses the
        // holder that is already in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setLongClickable(true);
            convertView.setTag(holder);
        }
        final CommunityComment item = getItem(position);
        // With a null item, the view is returned as it was, still showing whatever row it held
        // last.
        if (item != null) {
            final ViewHolder tag = (ViewHolder) convertView.getTag();

            String name = item.getGDN_User().getName();
            // TextUtils.isEmpty covers both null and "", so either case shows "Unknown".
            name = TextUtils.isEmpty(name) ? "Unknown" : name;
            tag.tvName.setText(name);

            String message = item.getGDN_Comment().getMessage();
            // The cast depends on fromHtml returning a mutable spannable. That is what lets the
            // loop below add spans to this same object.
            Spannable spanned = (Spannable) Html.fromHtml(message, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // The drawable is filled in asynchronously once the image has loaded
                    LevelListDrawable d = new LevelListDrawable();
                    // Each img source gets its own loader task. The empty LevelListDrawable is
                    // returned right away as the image's placeholder and is filled in when loading
                    // finishes.
                    ImageLoaderTask loaderTask = new ImageLoaderTask(tag.tvCommentBody);
                    loaderTask.execute(source, d);
                    return d;
                }
            }, null);

            // Every image span gets a URLSpan over the same start, end and flags. Because onClick
            // is overridden without calling super, a tap reports the image instead of opening its
            // source URL.
            ImageSpan[] imageSpans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
            for (final ImageSpan span : imageSpans) {
                int flags = spanned.getSpanFlags(span);
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                URLSpan urlSpan = new URLSpan(span.getSource()){
                    @Override
                    public void onClick(View widget) {
                        Log.d("app", "image clicked");
                        if (listener != null) {
                            Log.d("app", "image clicked");
                            // The drawable passed on is the same LevelListDrawable the loader
                            // fills, and position is the row index captured when this row was
                            // bound.
                            listener.onImageClick(span.getDrawable(), position);
                        }
                    }
                };
                spanned.setSpan(urlSpan, start, end, flags);
            }

            tag.tvCommentBody.setLinksClickable(true);
            // The URLSpans only receive taps when LinkMovementMethod is installed on the text
            // view.
            tag.tvCommentBody.setMovementMethod(LinkMovementMethod.getInstance());
            tag.tvCommentBody.setText(spanned);
            tag.ivProfileImage.setImageURI(item.getGDN_User().getPhoto());

            // The listener is set again on every bind, so a recycled row reports its current item
            // and position rather than those of an earlier one.
            tag.bCommentReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReplyClick(item, position);
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ivProfilePic)
        SimpleDraweeView ivProfileImage;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCommentBody)
        TextView tvCommentBody;
        @BindView(R.id.bCommentReply)
        Button bCommentReply;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Implemented by the owner of the list to handle reply taps and image taps, each with the row
     * position.
     */
    public interface CommentActionListener {
        void onReplyClick(CommunityComment comment, int position);
        void onImageClick(Drawable drawable, int position);
    }
}
