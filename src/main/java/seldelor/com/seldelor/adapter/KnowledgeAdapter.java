/*
 * Lists knowledge articles; each row shows the title, a like count and a Favorite/Unfavorite
 * button inside a swipe layout. getView inflates or reuses a row, passes it to the item manager
 * and binds the article at that position. Pressing the button calls swipeLayout.a(true) and then
 * reports the article through ArticleClickListener. items is the caller's list, which addItems,
 * clearItems and resetItems change in place before refreshing.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.Article;
import seldelor.com.seldelor.model.ArticleObject;

public class KnowledgeAdapter extends com.daimajia.swipe.a.a_2<ArticleObject> {
    public static final String TAG = KnowledgeAdapter.class.getSimpleName();

    //listeners
    public interface ArticleClickListener {
        void onFavoriteClicked(Article article);
    }

    private List<ArticleObject> items;

    private Context context;
    private LayoutInflater inflater;

    private ArticleClickListener listener;

    private int layoutId;

    /**
     * Built around this adapter. getView hands it every row, and a() and closeAllItems act through
     * it.
     */
    private com.daimajia.swipe.b.a_2 itemManager = new com.daimajia.swipe.b.a_2(this);

    public KnowledgeAdapter(Context context, List<ArticleObject> items) {
        super(context, R.layout.item_knowledge, items);

        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;

        layoutId = R.layout.item_knowledge;

        itemManager.a(com.daimajia.swipe.d.a_2.a_3.Single);
    }

    public void setListener(ArticleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the same swipe view id for every position.
     */
    @Override
    public int a(int i) {
        return R.id.swipe;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // New rows go to itemManager.a and recycled rows go to itemManager.b, each with the
        // position now bound to the row.
        if (view == null) {
            view = inflater.inflate(layoutId, viewGroup, false);
            view.setTag(new ViewHolder(view));
            itemManager.a(view, position);
        } else {
            itemManager.b(view, position);
        }

        final Article article = items.get(position).getArticle();

        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.tvTitle.setText(article.getTitle());

        int like_count = article.getLike_count();

        String likeCountStr = "";
        // Counts of 0 and 1 take the singular: 1 gives "1 person found this helpful" and 3 gives
        // "3 people found this helpful".
        if (like_count <= 1) {
            likeCountStr = like_count + " person found this helpful";
        } else {
            likeCountStr = like_count + " people found this helpful";
        }

        holder.tvDesc.setText(likeCountStr);

        String favoriteActionStr = "Favorite";

        if(article.isFavourited()){
            favoriteActionStr = "Unfavorite";
        }

        holder.btnFavorite.setText(favoriteActionStr);

        final SwipeLayout swipeLayout = holder.swipe;

        // A new listener is set on every bind, so a recycled button always reports the article now
        // shown in its row.
        holder.btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.a(true);

                if(listener != null){
                    listener.onFavoriteClicked(article);
                }
            }
        });
        return view;
    }

    @Override
    public List<Integer> a() {
        return itemManager.b();
    }

    public void closeAllItems() {
        List<Integer> openItems = a();
        if (!openItems.isEmpty()) {
            // itemManager.a() runs only when a() returns a non-empty list whose first entry is
            // zero or more.
            if (openItems.get(0) >= 0) {
                itemManager.a();
            }
        }
    }

    public void addItems(List<ArticleObject> articles){
        // Null or empty input changes nothing and skips the refresh. Otherwise the list is created
        // if missing and the articles are appended.
        if(articles != null && articles.size() > 0){
            if(items == null){
                items = new ArrayList<>();
            }

            items.addAll(articles);

            notifyDataSetChanged();
        }
    }

    public void clearItems(){
        // items must be non-null here, unlike in addItems.
        this.items.clear();
        notifyDataSetChanged();
    }

    public void resetItems(List<ArticleObject> articles){
        // The clear always refreshes once, so a null or empty list still ends as an empty, redrawn
        // list.
        clearItems();
        addItems(articles);
    }

    static class ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvDesc)
        TextView tvDesc;

        @BindView(R.id.btnFavorite)
        Button btnFavorite;

        @BindView(R.id.swipe)
        SwipeLayout swipe;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
