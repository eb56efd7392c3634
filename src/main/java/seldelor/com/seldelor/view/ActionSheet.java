/*
 * Shows a bottom-anchored, full-width dialog listing tappable text rows, optionally with a title,
 * a leading icon per row and a cancel row. Calls must follow the order constructor, build(), then
 * setters and addItem calls, then show(): build() creates the dialog and finds the views that
 * every setter touches. show() turns the stored SheetItem list into views, using the hasTitle flag
 * as it stands at that moment. Items are only recorded until show(), which picks each row's
 * background from its position and reports taps through the item's own listener.
 */
package seldelor.com.seldelor.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;

/**
 * 仿iOS弹出的ActionSheet控件
 */
public class ActionSheet {
    private Context context;
    private Dialog dialog;
    private LinearLayout contentLayout;
    private TextView titleView;
    private TextView cancelView;
    private List<SheetItem> items;
    /**
     * Default display, read once in the constructor and used by build() to stretch the content to
     * the screen width.
     */
    private Display display;
    /**
     * Set by setTitle and read by buildItems to choose row backgrounds, so the title must be set
     * before show() for the backgrounds to match.
     */
    private boolean hasTitle = false;

    /**
     * Text colour choices; each hex string is handed to Color.parseColor, and buildItems falls
     * back to Blue when an item's colour is null.
     */
    public static enum SheetItemColor {
        Blue("#037BFF"),
        Red("#FD4A2E"),
        Gray("#878787");

        private String hex;

        private SheetItemColor(String hex) {
            this.hex = hex;
        }

        public String getHex() {
            return hex;
        }
    }

    public interface OnSheetItemClickListener {
        void onItemClick(int which);
    }

    /**
     * One pending row: its text, colour, tap listener, whether a tap handler is wired at all, and
     * an icon resource where 0 means no icon.
     */
    public class SheetItem {
        String text;
        SheetItemColor color;
        OnSheetItemClickListener listener;
        boolean dismissOnClick;
        int iconRes;

        public SheetItem(String text, SheetItemColor color,
                         OnSheetItemClickListener listener, boolean dismissOnClick, int iconRes) {
            this.text = text;
            this.color = color;
            this.listener = listener;
            this.dismissOnClick = dismissOnClick;
            this.iconRes = iconRes;
        }
    }

    public ActionSheet(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any setter, addItem-dependent show() or title call, since it assigns
     * contentLayout, titleView, cancelView and dialog. The window gravity is bottom-left with zero
     * offsets, and the content's minimum width equals the display width, so the sheet sits along
     * the bottom of the screen.
     */
    public ActionSheet build() {
        // 获取自定义Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_actionsheet, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        cancelView = (TextView) view.findViewById(R.id.txt_cancel);
        // The cancel row only dismisses the dialog; no item listener is called.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Needs build() first, because titleView is assigned there.
     */
    public ActionSheet setTitle(String title) {
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public ActionSheet setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheet setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Only hides the cancel row; passing true leaves its current visibility unchanged.
     */
    public ActionSheet setCancelButtonVisible(boolean visible) {
        if (!visible) {
            cancelView.setVisibility(View.GONE);
        }
        return this;
    }

    public ActionSheet addItem(String strItem, SheetItemColor color,
                               OnSheetItemClickListener listener, boolean dismissOnClick) {
        return addItemWithIcon(strItem, color, listener, dismissOnClick, 0);
    }

    /**
     * Creates the list on first use and appends, so rows appear in call order; addItem forwards
     * here with iconRes 0.
     */
    public ActionSheet addItemWithIcon(String strItem, SheetItemColor color,
                               OnSheetItemClickListener listener, boolean dismissOnClick, int iconRes) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(new SheetItem(strItem, color, listener, dismissOnClick, iconRes));
        return this;
    }

    /**
     * Turns each stored item into a RelativeLayout holding a 45dp TextView and an optional icon,
     * and appends it to contentLayout. The loop counter i is 1-based, and that value is what the
     * item's listener receives.
     */
    private void buildItems() {
        // 添加选项
        if (items != null && items.size() > 0) {
            int size = items.size();

            for (int i = 1; i <= size; i++) {
                SheetItem item = items.get(i - 1);
                final String strItem = item.text;
                final SheetItemColor color = item.color;
                final int index = i;
                final OnSheetItemClickListener listener = item.listener;

                TextView textView = new TextView(context);
                textView.setText(strItem);
                textView.setTextSize(18);
                textView.setGravity(Gravity.CENTER);

                RelativeLayout layout = new RelativeLayout(context);
                layout.setBackgroundColor(ColorUtils.getTransparent(context));
                layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.addView(textView);

                // The icon is pinned to the left edge, centred vertically and inset by
                // padding_medium, while the text stays centred across the full row.
                if (item.iconRes != 0) {
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(item.iconRes);
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    rl.addRule(RelativeLayout.CENTER_VERTICAL);

                    rl.setMargins(
                            (int)context.getResources().getDimension(R.dimen.padding_medium),
                            0,
                            0,
                            0
                    );

                    imageView.setLayoutParams(rl);
                    layout.addView(imageView);
                }

                // 背景图片
                if (size == 1) {
                    if (hasTitle) {
                        textView
                                .setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    } else {
                        textView
                                .setBackgroundResource(R.drawable.actionsheet_single_selector);
                    }
                } else {
                    if (hasTitle) {
                        if (i >= 1 && i < size) {
                            textView
                                    .setBackgroundResource(R.drawable.actionsheet_middle_selector);
                        } else {
                            textView
                                    .setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                        }
                    } else {
                        if (i == 1) {
                            textView
                                    .setBackgroundResource(R.drawable.actionsheet_top_selector);
                        } else if (i < size) {
                            textView
                                    .setBackgroundResource(R.drawable.actionsheet_middle_selector);
                        } else {
                            textView
                                    .setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                        }
                    }
                }

                // 字体颜色
                if (color == null) {
                    textView.setTextColor(Color.parseColor(SheetItemColor.Blue.getHex()));
                } else {
                    textView.setTextColor(Color.parseColor(color.getHex()));
                }

                // 高度
                float scale = context.getResources().getDisplayMetrics().density;
                // Converts 45dp to pixels with rounding; at density 2.0 this gives (int)(90 + 0.5)
                // = 90, at density 1.5 it gives (int)(67.5 + 0.5) = 68.
                int height = (int) (45 * scale + 0.5f);
                textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

                // 点击事件
                if (item.dismissOnClick) {
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onItemClick(index);
                            dialog.dismiss();
                        }
                    });
                }

                contentLayout.addView(layout);
            }
        }
    }

    /**
     * Rows are built here rather than in addItem, so setTitle and every addItem call must come
     * before this.
     */
    public void show() {
        buildItems();
        dialog.show();
    }
}
