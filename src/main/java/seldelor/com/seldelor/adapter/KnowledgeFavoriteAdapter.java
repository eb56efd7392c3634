/*
 * Lists favorited articles; each row shows a title and a delete button inside a swipe layout.
 * getView inflates or reuses a row, passes it to the item manager and binds the article. Pressing
 * delete calls swipeLayout.a(true) and then hands the article and its position to
 * DeleteClickListener. The list is the caller's own: addItems, clearItems and resetItems change it
 * in place, and getItems exposes it.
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

public class KnowledgeFavoriteAdapter extends com.daimajia.swipe.a.a_2<ArticleObject> {
    public static final String TAG = KnowledgeAdapter.class.getSimpleName();

    public interface DeleteClickListener{
        void onDeleteClicked(Article article, int position);
    }

    private List<ArticleObject> items;
    private DeleteClickListener listener;

    private Context context;
    private LayoutInflater inflater;
    private int layoutId;

    /**
     * Constructed with this adapter. getView passes it every row, and closeAllItems acts through
     * it.
     */
    private com.daimajia.swipe.b.a_2 itemManager = new com.daimajia.swipe.b.a_2(this);

    public KnowledgeFavoriteAdapter(Context context, List<ArticleObject> items) {
        super(context, R.layout.item_favorite, items);

        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;

        itemManager.a(com.daimajia.swipe.d.a_2.a_3.Single);

        layoutId = R.layout.item_favorite;
    }

    public void setListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int a(int i) {
        return R.id.swipe;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // New rows go to itemManager.a and recycled rows go to itemManager.b, each with the
            // position bound now.
            view = inflater.inflate(layoutId, viewGroup, false);
            view.setTag(new ViewHolder(view));
            itemManager.a(view, position);
        } else {
            itemManager.b(view, position);
        }

        final Article article = items.get(position).getArticle();

        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.tvTitle.setText(article.getTitle());

        final SwipeLayout swipeLayout = holder.swipe;

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.a(true);

                if(listener != null){
                    // Sends the position this row was last bound with. It matches items only until
                    // the list changes and the rows are rebound.
                    listener.onDeleteClicked(article, position);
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
            // itemManager.a() runs only for a non-empty list from a() whose first entry is not
            // negative.
            if (openItems.get(0) >= 0) {
                itemManager.a();
            }
        }
    }

    public void addItems(List<ArticleObject> articles){
        // Null or empty input is ignored without a refresh.
        if(articles != null && articles.size() > 0){
            if(items == null){
                items = new ArrayList<>();
            }

            items.addAll(articles);

            notifyDataSetChanged();
        }
    }

    public void clearItems(){
        // Needs a non-null list.
        this.items.clear();
        notifyDataSetChanged();
    }

    public void resetItems(List<ArticleObject> articles){
        // The clear always refreshes, so null or empty input still leaves an empty, redrawn list.
        clearItems();
        addItems(articles);
    }

    public List<ArticleObject> getItems(){
        // Returns the live list, so a caller's changes show only after notifyDataSetChanged.
        return this.items;
    }

    static class ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.btnDelete)
        Button btnDelete;

        @BindView(R.id.swipe)
        SwipeLayout swipe;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
