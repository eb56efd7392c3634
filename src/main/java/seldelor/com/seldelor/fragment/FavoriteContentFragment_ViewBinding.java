/*
 * Connects FavoriteContentFragment to its views. The constructor finds the required list and
 * refresh layout in the inflated view, stores them in the fragment's fields, and sends list item
 * clicks to articleItemTapped; unbind undoes all of this. A view id missing from the layout makes
 * the lookup fail with the quoted field description.
 */
package seldelor.com.seldelor.fragment;

import butterknife.internal.Utils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;

import com.eldaza.views.EndlessListView;

import seldelor.com.seldelor.R;

public class FavoriteContentFragment_ViewBinding<T extends FavoriteContentFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener after the fragment's fields are cleared.
     */
    private View lvFavoritesView;

    public FavoriteContentFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lvFavorites, "field 'lvFavorites' and method 'articleItemTapped'");
        target.lvFavorites = Utils.castView(view, R.id.lvFavorites, "field 'lvFavorites'", EndlessListView.class);
        lvFavoritesView = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Passes the raw list position, header included, so the fragment must apply the
                // offset itself.
                target.articleItemTapped(parent, itemView, position, id);
            }
        });
        target.favoriteSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.favoriteSwipeRefreshLayout, "field 'favoriteSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        ((AdapterView<?>)lvFavoritesView).setOnItemClickListener(null);
        lvFavoritesView = null;

        target.lvFavorites = null;
        target.favoriteSwipeRefreshLayout = null;
    }
}
