/*
 * A RelativeLayout subclass that declares an image view and a message text view for ButterKnife to
 * fill; none of its constructors inflates a layout or binds those fields.
 */
package seldelor.com.seldelor.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import seldelor.com.seldelor.R;

public class LoadingView extends RelativeLayout {

    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.id_tv_loadingmsg)
    TextView idTvLoadingmsg;

    protected LoadingView() {
        super(null);
    }

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
