/*
 * Binds KnowledgeContentFragment to its layout. The constructor assigns the article list and the
 * swipe-refresh layout into the fragment's fields. It also routes the list's item clicks to
 * articleItemTapped with the raw list position, header included. unbind nulls those fields and
 * this binder's references, and throws if it is called a second time.
 */
package seldelor.com.seldelor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.views.EndlessListView;

import seldelor.com.seldelor.R;

public class KnowledgeContentFragment_ViewBinding<T extends KnowledgeContentFragment> implements Unbinder {
    protected T target;

    private View articleListView;

    public KnowledgeContentFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the item-click binding, so the message names both.
        view = Utils.findRequiredView(source, R.id.lvArticle, "field 'lvArticle' and method 'articleItemTapped'");
        target.lvArticle = Utils.castView(view, R.id.lvArticle, "field 'lvArticle'", EndlessListView.class);
        articleListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.articleItemTapped(parent, itemView, position, id);
            }
        });

        target.knowledgeContentSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.knowledgeContentSwipeRefreshLayout, "field 'knowledgeContentSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails loudly instead of silently nulling fields that may have been bound
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvArticle = null;
        target.knowledgeContentSwipeRefreshLayout = null;

        this.target = null;
        articleListView = null;
    }
}
