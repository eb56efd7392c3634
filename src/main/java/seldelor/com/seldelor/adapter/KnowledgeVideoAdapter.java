/*
 * Shows video articles with a title and a feature image, reusing row views through a holder kept
 * in each view's tag.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.model.Article;
import seldelor.com.seldelor.model.ArticleObject;

public class KnowledgeVideoAdapter extends BaseListAdapter<ArticleObject> {
    public static final String TAG = KnowledgeVideoAdapter.class.getSimpleName();

    public KnowledgeVideoAdapter(Context context, List<ArticleObject> items) {
        super(context, R.layout.item_knowledge_video, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflater, layoutResId and items come from BaseListAdapter; the layout is
        // item_knowledge_video, as passed to super.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        Article article = items.get(position).getArticle();

        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.tvTitle.setText(article.getTitle());

        //feature image
        String imgUrl = AppPreferences.getBaseUrl()+"img/uploads/"+article.getFeature_image();
        // The URL joins the base URL from AppPreferences, the fixed path img/uploads/ and the
        // article's image name. A base ending in / and an image b.jpg load base +
        // img/uploads/b.jpg.
        holder.ivVideo.setImageURI(imgUrl);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.ivVideo)
        SimpleDraweeView ivVideo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
